/*
 * Handles the click on a snackbar's action button; only the kind passed at construction decides
 * what happens.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A snackbar's action; kind 1 (OK) dismisses the snackbar. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Snackbar snackbar;

    public SnackbarActionListener(Object owner, int kind, Snackbar snackbar) {
        this.owner = owner;
        this.kind = kind;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        // Any other kind leaves the click without effect and the snackbar on screen; owner is kept
        // but not read here.
        if (kind == 1) {
            snackbar.dismiss();
        }
    }
}
