/*
 * Stateless singleton shared across calls; the AppError is dropped without logging, so failures
 * stay silent.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.error.AppError

/**
 * Callback: ignora [AppError]
 */
internal object IgnoreLoadError : Function1<AppError, Unit> {
    override fun invoke(it: AppError) = onLoadFailed(it)

    fun onLoadFailed(it: AppError) {
        /* No op */
    }
}
