/*
 * Lets a no-argument lambda act as an up-navigation listener, returning its result from each
 * onNavigateUp call; equality and hashing both rest on the wrapped function.
 */
package app.di.fragment

import kotlin.jvm.internal.FunctionAdapter
import androidx.navigation.ui.AppBarConfiguration

// Adapts a Boolean-returning function to the listener interface; adapters wrapping the same function are equal
class BooleanFunctionAdapter : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private val function: () -> Boolean
    constructor(function: () -> Boolean) { this.function = function }
    override fun getFunctionDelegate(): Function<*> = function
    override fun onNavigateUp(): Boolean {
        return function()
    }
    override fun equals(other: Any?): Boolean {
        return when {
            other !is AppBarConfiguration.OnNavigateUpListener -> false
            // Listeners that expose no delegate are never equal; otherwise the delegates' own
            // equals decides.
            other !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.getFunctionDelegate()
        }
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
