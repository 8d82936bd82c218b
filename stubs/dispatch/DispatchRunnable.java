// Stand-in for Firebase App Check's scheduled token refresh (App Check is not served): kind 10 runs
// the refresher's token fetch again, after its back-off.
package dispatch;

import com.google.firebase.appcheck.internal.DefaultTokenRefresher;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((DefaultTokenRefresher) target).refresh.run();
        }
    }
}
