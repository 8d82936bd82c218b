/*
 * Dialog button listener that opens the app store details page for its stored package name through
 * ContextResources.openLink.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;

import app.compat.ContextResources;

import kotlin.jvm.internal.Intrinsics;

public final class OpenStoreListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String packageName;

    public OpenStoreListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both captured values are null-checked first, so a null context or package name throws
        // instead of opening a link.
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$contxt");
        String packageName = this.packageName;
        Intrinsics.checkNotNullParameter(packageName, "$itemPkg");
        ContextResources.openLink(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }
}
