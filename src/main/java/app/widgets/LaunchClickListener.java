/*
 * On click, forwards the stored launcher handle and flag to the callback, or does nothing if no
 * callback was given; the clicked view is ignored.
 */
package app.widgets;

import android.view.View;

import model.LauncherHandle;
import callback.ItemClickCallback;

public final class LaunchClickListener implements View.OnClickListener {

    public final ItemClickCallback target;
	public final LauncherHandle launcher;  
    public final boolean flag;

public LaunchClickListener(ItemClickCallback target, LauncherHandle LaunchHandler, boolean flag) {

        this.target = target;
		this.launcher = LaunchHandler;
		this.flag = flag;
}

    @Override
    public final void onClick(final View view) {
        final LauncherHandle handle = launcher;
        final ItemClickCallback callback = target;
        if (callback != null) {
            // The boolean flag is boxed here, like the checked states sent by the other listeners.
            callback.invoke(handle, this.flag);
        }
    }
}
