/*
 * After 50 ms, hands the loader's limiter a count-limited request whose value is limit when
 * hasLimit holds, else -1.
 */
package app.scan

import kotlinx.coroutines.delay
import limits.LimitRequest
import limits.LimitType

internal suspend fun DelayedLimitSetterAlt(
    loader: AppLoader,
    hasLimit: Boolean,
    limit: Int
) {
    delay(50L)
    // Nothing is sent when the limiter is null.
    loader.limiter?.submit(
        LimitRequest(
            LimitType.COUNT_LIMITED,
            if (hasLimit) limit else -1
        ),
        false
    )
}
