/*
 * Creates a Handler on the calling thread's looper, or on the main looper when that thread has
 * none.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
	public MainHandler() {
		super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
	}
}
