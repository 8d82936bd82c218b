/*
 * Invokes block with receiver as its receiver and returns whatever the block returns.
 */
package coroutine.runners

internal suspend fun RunnerBlock(receiver: Any?, block: suspend Any?.() -> Any?): Any? {
    return block(receiver)
}
