package ui.splashscreen

import android.os.Bundle

/**
 * What the splash screen asks of its presenter.
 */
interface SplashscreenContract {

    fun onRestoreState(bundle: Bundle?) {}

    fun onActivityResult()

    fun onDestroyView()

    fun onRetry()

    fun continueLoading()

    fun onFirstAppLaunch()
}
