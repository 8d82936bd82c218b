/*
 * Runs the suspend block with receiver as its receiver and returns the block's result unchanged.
 */
package coroutine.runners

internal suspend fun InterceptedRunner(receiver: Any?, block: suspend Any?.() -> Any?): Any? {
    return block(receiver)
}
