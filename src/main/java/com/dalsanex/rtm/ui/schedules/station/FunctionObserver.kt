/*
 * Adapts a plain Kotlin function to an androidx Observer, exposing it as the function delegate.
 */
package com.dalsanex.rtm.ui.schedules.station

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer forwarding every value to a function; equality follows the wrapped function.
internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Both sides must be Observer and FunctionAdapter, so two wrappers around the same
        // function compare equal.
        return (other is Observer<*> && other is FunctionAdapter) && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Hashes the same delegate that equals compares, keeping the two consistent.
        return this.getFunctionDelegate().hashCode()
    }
}
