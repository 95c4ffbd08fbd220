package app.di.fragment

import kotlin.jvm.internal.FunctionAdapter
import toolbar.navigation.b_2

// Adapts a Boolean-returning function to the listener interface; adapters wrapping the same function are equal
class BooleanFunctionAdapter : b_2.b_3, FunctionAdapter {
    private val function: () -> Boolean
    constructor(function: () -> Boolean) { this.function = function }
    override fun getFunctionDelegate(): Function<*> = function
    override fun b(): Boolean {
        return function()
    }
    override fun equals(other: Any?): Boolean {
        return when {
            other !is b_2.b_3 -> false
            // Both interfaces are required; a listener that is not also a FunctionAdapter never
            // equals this one.
            other !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.getFunctionDelegate()
        }
    }
    /**
     * Hashing the wrapped function keeps hashCode consistent with equals, so equal adapters hash
     * alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
