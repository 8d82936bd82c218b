/*
 * After a 50 ms pause, submits a count-limited request to the loader's limiter, using -1 in place
 * of limit when hasLimit is false.
 */
package app.scan

import kotlinx.coroutines.delay
import limits.LimitRequest
import limits.LimitType

internal suspend fun DelayedLimitReset(
    loader: AppLoader,
    hasLimit: Boolean,
    limit: Int
) {
    delay(50L)
    // With no limiter, nothing is submitted.
    loader.limiter?.submit(
        LimitRequest(
            LimitType.COUNT_LIMITED,
            if (hasLimit) limit else -1
        ),
        false
    )
}
