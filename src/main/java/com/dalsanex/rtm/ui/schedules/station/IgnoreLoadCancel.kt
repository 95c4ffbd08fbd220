/*
 * Stateless singleton, so one instance can serve any number of use case calls; the exception is
 * neither logged nor rethrown.
 */
package com.dalsanex.rtm.ui.schedules.station

import java.util.concurrent.CancellationException

/**
 * Callback: ignora [CancellationException]
 */
internal object IgnoreLoadCancel : Function1<CancellationException, Unit> {
    override fun invoke(it: CancellationException) = onLoadCancelled(it)

    fun onLoadCancelled(cancellation: CancellationException) {
        /* No op */
    }
}
