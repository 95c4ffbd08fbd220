/*
 * Adapts a no-argument callback to a Unit handler; each call runs the callback once, discarding
 * the argument.
 */
package com.dalsanex.rtm.ui.schedules.station

internal class ForwardFailureAction(private val callback: () -> Unit) :
    Function1<Unit, Unit> {

    override fun invoke(nothing: Unit) = invokeFailureCallback(nothing)

    fun invokeFailureCallback(nothing: Unit) = callback.invoke()
}
