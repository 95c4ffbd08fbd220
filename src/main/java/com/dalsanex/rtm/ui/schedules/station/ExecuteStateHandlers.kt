package com.dalsanex.rtm.ui.schedules.station

import coroutineusecase.CoroutineUseCase

internal class ExecuteStateHandlers(private val presenter: StationSchedulesPresenter) :
    Function1<CoroutineUseCase.Callbacks<Boolean>, Unit> {

    override fun invoke(it: CoroutineUseCase.Callbacks<Boolean>) = bindStateHandlers(it)

    /**
     * All three outcomes are bound, so that only success touches the view and cancellation and
     * error end silently.
     */
    fun bindStateHandlers(callbacks: CoroutineUseCase.Callbacks<Boolean>) {
        callbacks.setOnSuccess(OnSuccessHideDialog(presenter))
        callbacks.setOnCancel(IgnoreCancellation)
        callbacks.setOnError(IgnoreError)
    }
}
