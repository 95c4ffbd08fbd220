/*
 * Singleton cancellation handler that accepts the exception and does nothing with it.
 */
package com.dalsanex.rtm.ui.schedules.station

import java.util.concurrent.CancellationException

internal object NoOpCancelHandler : (CancellationException) -> Unit {

    override fun invoke(it: CancellationException) {
        // No op
    }

}
