/*
 * Dispatches a click to one of five actions chosen by kind: opening a popup's color configuration,
 * acting on a permission result from a snackbar, viewing a file through an ACTION_VIEW intent, or
 * passing a wallpaper or an icon to a two-argument callback. The three Object fields hold the
 * inputs for each kind and are cast in onClick, so a wrong type fails only when the view is
 * clicked.
 */
package app.widget.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import base.FileOpenerActivity;
import base.PermissionActivity;
import base.PermissionResult;

import com.app.dashboard.glassify.widgets.PopupConfigActivity;
import com.google.android.material.snackbar.Snackbar;

import dev.ralvirex.frames.data.models.Wallpaper;

import kotlin.jvm.functions.Function2;

import icons.IconItem;

import java.io.File;

import wallpapers.WallpaperViewHolder;

public final class PopupActionClickListener implements View.OnClickListener {
    public final Object data;
    public final Object extra;
    public final Object owner;
    public final int kind;


    public PopupActionClickListener(Object owner, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PopupConfigActivity activity = (PopupConfigActivity) this.owner;
                PopupConfigActivity.openColorConfig(activity, (Integer) this.data, (String) this.extra, view);
                return;

            case 1:
                PermissionResult permissions = (PermissionResult) this.owner;
                PermissionActivity permissionActivity = (PermissionActivity) this.data;
                Snackbar snackbar = (Snackbar) this.extra;
                // Only a granted result calls onPermissionsGranted, and in both cases the snackbar
                // is dismissed afterwards.
                if (permissions.granted) {
                    permissionActivity.onPermissionsGranted();
                } else {
                    String notificationsText = (String) permissionActivity.notificationsText.getValue();
                }
                snackbar.dismiss();
                return;

            case 2:
                Uri contentUri = (Uri) this.data;
                Context context = (FileOpenerActivity) this.owner;
                File outputFile = (File) this.extra;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The data is the content URI, while the MIME type is derived from the output
                    // file.
                    intent.setDataAndType(contentUri, app.util.Extensions.mimeTypeOf(outputFile));
                    intent.addFlags(1);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, 2131951779, 0).show();
                }
                return;

            case 3:
                Function2 onClick = (Function2) this.owner;
                Wallpaper wallpaper = (Wallpaper) this.data;
                WallpaperViewHolder holder = (WallpaperViewHolder) this.extra;
                // The callback receives the wallpaper together with its view holder.
                onClick.invoke(wallpaper, holder);
                return;

            // Any kind other than 0 to 3 lands here and treats owner as a callback taking the icon
            // and its drawable.
            default:
                IconItem icon = (IconItem) this.data;
                ((Function2) this.owner).invoke(icon, (Drawable) this.extra);
                return;


        }
    }
}
