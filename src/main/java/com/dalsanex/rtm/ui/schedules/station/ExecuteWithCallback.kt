/*
 * Binds a no-argument callback to the success handler of a Unit use case through
 * ForwardCallbackAction; no error or cancel handler is set.
 */
package com.dalsanex.rtm.ui.schedules.station

import usecase2.UseCase

internal class ExecuteWithCallback(private val callback: () -> Unit) :
    Function1<UseCase.Callbacks<Unit>, Unit> {

    override fun invoke(it: UseCase.Callbacks<Unit>) = bindCallback(it)

    fun bindCallback(callbacks: UseCase.Callbacks<Unit>) {
        callbacks.setOnSuccess(ForwardCallbackAction(callback))
    }
}
