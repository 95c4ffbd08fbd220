/*
 * Wires the three outcome handlers of a Boolean use case: success goes to OnSuccessHideDialog,
 * while cancellation and errors are dropped.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.common.usecase.UseCase

internal class ExecuteStateHandlers(private val presenter: StationSchedulesPresenter) :
    Function1<UseCase.UseCaseCallback<Boolean>, Unit> {

    override fun invoke(it: UseCase.UseCaseCallback<Boolean>) = bindStateHandlers(it)

    fun bindStateHandlers(callbacks: UseCase.UseCaseCallback<Boolean>) {
        callbacks.setOnSuccess(OnSuccessHideDialog(presenter))
        // Neither outcome is reported.
        callbacks.setOnCancel(IgnoreCancellation)
        callbacks.setOnError(IgnoreError)
    }
}
