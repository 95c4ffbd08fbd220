/*
 * Adapts a no-argument callback to a Unit-taking success handler, ignoring the Unit value.
 */
package com.dalsanex.rtm.ui.schedules.station

internal class ForwardCallbackAction(private val callback: () -> Unit) : Function1<Unit, Unit> {

    override fun invoke(nothing: Unit) = invokeCallback(nothing)

    fun invokeCallback(nothing: Unit) = callback.invoke()
}
