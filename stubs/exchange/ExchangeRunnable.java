// Stand-in for Firebase App Check's debug-token exchange call (App Check, an attestation service,
// is not served and not rebuilt): there is no App Check server, so every exchange fails.
package exchange;

import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.debug.internal.ExchangeDebugTokenRequest;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ExchangeRunnable implements Callable<Object> {
    public ExchangeRunnable(DebugAppCheckProvider provider, ExchangeDebugTokenRequest request) {
    }

    @Override
    public Object call() throws IOException {
        throw new IOException("No App Check server to exchange the debug token with");
    }
}
