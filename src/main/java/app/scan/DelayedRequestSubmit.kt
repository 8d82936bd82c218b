/*
 * Waits 50 ms, then passes the given request to the loader's limiter, if one exists.
 */
package app.scan

import kotlinx.coroutines.delay
import limits.LimitRequest

internal suspend fun DelayedRequestSubmit(
    loader: AppLoader,
    request: LimitRequest
) {
    delay(50L)
    loader.limiter?.submit(request, false)
}
