package app.common

import s0.h0_2

internal object DeepLinkPopUpConfig {
    /**
     * Passed by function reference to g in navigateToDeepLink. It always hands true to c.
     */
    fun configurePopUpTo(popUpTo: h0_2) {
        popUpTo.c(true)
    }
}
