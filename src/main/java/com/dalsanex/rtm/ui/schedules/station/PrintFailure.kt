/*
 * Error handler that prints the AppError's stack trace and otherwise leaves view and presenter
 * untouched.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.error.AppError

internal object PrintFailure : Function1<AppError, Unit> {

    override fun invoke(failure: AppError) = onFailed(failure)

    fun onFailed(failure: AppError) {
        failure.printStackTrace()
    }
}
