package traffic.ui

import androidx.navigation.ui.AppBarConfiguration

/** The activity that holds the toolbar, the menu and the messages of its fragments. */
interface ToolbarHost {

    fun getAppBarConfiguration(): AppBarConfiguration?

    fun openMenu()

    fun showBanner(text: String)
}
