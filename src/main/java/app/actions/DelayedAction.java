package app.actions;

import dev.ralvirex.kuper.ui.activities.KuperActivity;

/**
 * Work posted to run a little later; kind 2 shows the page of the item the bottom navigation has
 * selected by then (after the required-apps item was taken away).
 */
public final class DelayedAction implements Runnable {
    public final KuperActivity activity;
    public final int kind;

    public DelayedAction(KuperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && activity.bottomNavigation() != null) {
            activity.showPage(activity.bottomNavigation().getSelectedItemId());
        }
    }
}
