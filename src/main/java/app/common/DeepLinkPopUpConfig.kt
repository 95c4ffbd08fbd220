package app.common

import androidx.navigation.PopUpToBuilder

internal object DeepLinkPopUpConfig {
    /**
     * Passed by function reference to popUpTo in navigateToDeepLink. It always sets inclusive.
     */
    fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
