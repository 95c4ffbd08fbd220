/*
 * Receives a Unit use-case callback and installs no handler on it.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.common.usecase.UseCase

internal object NoOpResultHandler : (UseCase.UseCaseCallback<Unit>) -> Unit {

    override fun invoke(callback: UseCase.UseCaseCallback<Unit>) {
        // No op
    }

}
