package actions;

import android.widget.ImageView;

/**
 * A view action posted for later; kind 3 fades the image in.
 */
public final class DelayedViewAction implements Runnable {

    private final int kind;
    private final ImageView view;

    public DelayedViewAction(int kind, ImageView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 3) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(150L).start();
        }
    }
}
