/*
 * Acts as a Kotlin function object with two roles, chosen by which constructor set mode. The
 * (launcher, context) constructor sets mode 0, which fills a MaterialAlertDialogBuilder with a
 * not-installed title and message for the launcher. The (context, launcher) constructor sets mode
 * 1, which handles the positive button by opening a store page for the launcher's first package
 * name. Each click on the mode-0 dialog's OK button builds a fresh mode-1 instance and invokes it
 * with the dialog.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;

import app.compat.ContextResources;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;

import launchers.LauncherHandle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LauncherDialogFactory implements Function1 {
    /**
     * Mode 0 configures the dialog builder, and every other value takes the click-handler branch.
     */
    public final int mode;
    public final Context context;
    public final LauncherHandle launcher;

    public LauncherDialogFactory(Context context, LauncherHandle launcher) {
        this.mode = 1;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                MaterialAlertDialogBuilder materialAlertDialogBuilder = (MaterialAlertDialogBuilder) obj;
                LauncherHandle launcherHandle = this.launcher;
                Intrinsics.checkNotNullParameter(launcherHandle, "$launcher");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$this_showLauncherNotInstalledDialog");
                Intrinsics.checkNotNullParameter(materialAlertDialogBuilder, "$this$mdDialog");
                materialAlertDialogBuilder.setTitle(launcherHandle.name);
                // The launcher name fills the format argument of the message string resource.
                String string = context.getString(2131951867, launcherHandle.name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                materialAlertDialogBuilder.setMessage(string);
                materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> new LauncherDialogFactory(context, launcherHandle).invoke(dialog));
                // Cancel has no listener, so it only dismisses the dialog.
                materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                return materialAlertDialogBuilder;
            default:
                // Positive button: open the launcher's store page.
                DialogInterface dialogInterface = (DialogInterface) obj;
                Context clickContext = this.context;
                Intrinsics.checkNotNullParameter(clickContext, "$this_showLauncherNotInstalledDialog");
                LauncherHandle clickLauncher = this.launcher;
                Intrinsics.checkNotNullParameter(clickLauncher, "$launcher");
                Intrinsics.checkNotNullParameter(dialogInterface, "it");
                // packageNames must have at least one entry, or indexing element 0 throws
                // ArrayIndexOutOfBoundsException.
                ContextResources.openUrl(clickContext, "https://play.google.com/store/apps/details?id=" + clickLauncher.packageNames[0]);
                return Unit.INSTANCE;
        }
    }

    /**
     * Only the order of the arguments tells this constructor apart from the other one, and this
     * order selects mode 0.
     */
    public LauncherDialogFactory(LauncherHandle launcher, Context context) {
        this.mode = 0;
        this.launcher = launcher;
        this.context = context;
    }
}
