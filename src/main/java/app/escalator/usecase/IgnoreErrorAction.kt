/*
 * Error callback that discards any Throwable it receives.
 */
package app.escalator.usecase

object IgnoreErrorAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
