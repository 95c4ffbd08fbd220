package app.common

import androidx.navigation.PopUpToBuilder as h0_2

internal object DeepLinkPopUpConfig {
    /**
     * Passed by function reference to popUpTo in navigateToDeepLink. It always sets inclusive.
     */
    fun configurePopUpTo(popUpTo: h0_2) {
        popUpTo.inclusive = true
    }
}
