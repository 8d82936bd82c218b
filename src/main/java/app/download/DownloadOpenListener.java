/*
 * Called with a snackbar, it sets the open label as the snackbar's action, with a
 * PopupActionClickListener built from the owner, the URI and the file, and returns Unit so Kotlin
 * code can use it as a function of one argument.
 */
package app.download;

import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;
import com.zennolix.app.glassifydark.R;

import app.widget.actions.PopupActionClickListener;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Gives the download's snackbar its "open" action: the file opens in an app that views it. */
public final class DownloadOpenListener implements Function1<Snackbar, Unit> {
    public final Uri uri;
    public final DownloadFragment owner;
    public final File file;

    public DownloadOpenListener(Uri uri, DownloadFragment owner, File file, int kind) {
        this.uri = uri;
        this.owner = owner;
        this.file = file;
    }

    @Override
    public Unit invoke(Snackbar snackbar) {
        // The listener is always built with 2 as its last argument, whatever kind the constructor
        // received.
        snackbar.setAction(R.string.viewer_open, new PopupActionClickListener(owner, uri, file, 2));
        return Unit.INSTANCE;
    }
}
