/*
 * Callback with no arguments that does nothing when invoked.
 */
package app.escalator.usecase

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
