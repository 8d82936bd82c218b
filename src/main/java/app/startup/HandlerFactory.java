/*
 * Wraps Handler.createAsync, whose posted messages are not held back by synchronization barriers.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;


public abstract class HandlerFactory {
    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
