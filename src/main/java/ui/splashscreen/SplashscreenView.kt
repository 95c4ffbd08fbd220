package ui.splashscreen

import traffic.ui.BaseView

/**
 * The splash screen as its presenter drives it.
 */
interface SplashscreenView : BaseView {

    fun setStatusText(message: Int)

    /**
     * Loading is over: the screen goes on to the first-run screens or to the app.
     */
    fun proceedAfterSplash()

    fun showErrorDialog()
}
