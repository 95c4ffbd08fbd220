/*
 * Singleton error handler that accepts any AppError and ignores it.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.error.AppError

internal object NoOpErrorHandler : (AppError) -> Unit {

    override fun invoke(it: AppError) {
        // No op
    }

}
