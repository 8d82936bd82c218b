/*
 * Loads remote config only when the device is online. The network fetch runs on the IO dispatcher,
 * and a non-null result is passed to the callback. A null result calls neither callback method,
 * and only exceptions that escape the fetch reach onError.
 */
package app.config.remote

import android.content.Context
import android.util.Log
import app.compat.ContextResources
import app.startup.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class RemoteConfigLoader(context: Context, flags: Int) {
    /**
     * A flags value of 1 keeps the application context, and any other value keeps the given
     * context.
     */
    val appContext: Context =
        if (flags == 1) context.applicationContext else context

    suspend fun fetchConfig(callback: ResponseCallback) {
        if (!ContextResources.isConnected(appContext)) {
            // Not connected, do nothing
            return
        }
        try {
            val response = withContext(Dispatchers.IO) {
                FetchResponseJob(this@RemoteConfigLoader).fetchResponse()
            }
            if (response != null) {
                Log.d("WebClient", "Response: $response")
                callback.onResult(response)
            }
        } catch (e: Exception) {
            callback.onError("Failure: ${e.message}")
        }
    }
}
