/*
 * Cancellation handler that does nothing: a cancelled use case leaves the view unchanged and logs
 * nothing.
 */
package com.dalsanex.rtm.ui.schedules.station

import java.util.concurrent.CancellationException

internal object IgnoreCancellation : Function1<CancellationException, Unit> {

    override fun invoke(it: CancellationException) = onCancelled(it)

    fun onCancelled(it: CancellationException) {
        /* No op */
    }
}
