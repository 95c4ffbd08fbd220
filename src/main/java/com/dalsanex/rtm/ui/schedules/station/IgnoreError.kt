/*
 * Error handler that swallows the AppError without logging it or updating the view.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.error.AppError

internal object IgnoreError : Function1<AppError, Unit> {

    override fun invoke(it: AppError) = onFailed(it)

    fun onFailed(it: AppError) {
        /* No op */
    }
}
