package actions;

import android.Manifest;
import app.permissions.PermissionSupport;
import android.view.View;

import app.ui4.AppsFragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Click of a page's snackbar action; kind 7 is the components page's storage snackbar: it
 * closes and the permission is asked again, for the requests already made.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ClickDispatcher(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        ((Snackbar) arg).dismiss();
        AppsFragment fragment = (AppsFragment) owner;
        PermissionSupport.permissionFragment(fragment.requireActivity())
                .requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
