package base;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/** A screen that shows one snackbar at a time: a new one dismisses activeSnackbar first. */
public abstract class SnackbarHost extends FileOpenerActivity {
    public BaseTransientBottomBar activeSnackbar;
}
