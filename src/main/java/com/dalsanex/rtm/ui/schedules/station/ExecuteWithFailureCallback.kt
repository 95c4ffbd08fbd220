/*
 * Binds a no-argument callback, via ForwardFailureAction, to the success handler of a Unit use
 * case; only that handler is set.
 */
package com.dalsanex.rtm.ui.schedules.station

import usecase2.UseCase

internal class ExecuteWithFailureCallback(private val callback: () -> Unit) :
    Function1<UseCase.Callbacks<Unit>, Unit> {

    override fun invoke(it: UseCase.Callbacks<Unit>) = bindFailureCallback(it)

    fun bindFailureCallback(callbacks: UseCase.Callbacks<Unit>) {
        callbacks.setOnSuccess(ForwardFailureAction(callback))
    }
}
