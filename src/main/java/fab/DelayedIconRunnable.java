package fab;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Extends or shrinks the button once its new text and icon are laid out. */
public final class DelayedIconRunnable implements Runnable {
    public final boolean extend;
    public final ExtendedFloatingActionButton button;

    public DelayedIconRunnable(boolean extend, boolean animate, ExtendedFloatingActionButton button) {
        this.extend = extend;
        this.button = button;
    }

    @Override
    public void run() {
        if (extend) {
            button.extend();
        } else {
            button.shrink();
        }
    }
}
