/*
 * Dialog button listener with an empty body, used for the cancel button.
 */
package app.ui4;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
