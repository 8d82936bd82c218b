package screens;

import android.view.View;

/** A page whose floating button is kept above the page's bottom view (TaskRunnable's default kind). */
public interface FloatingButtonHost {
    View getFloatingButton();

    View getView();
}
