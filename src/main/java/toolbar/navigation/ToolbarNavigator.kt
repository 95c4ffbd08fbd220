/*
 * Applies navigation destination changes to a Toolbar through the inherited listener logic. The
 * toolbar is held only weakly, so this listener does not keep it alive. Once the toolbar has been
 * collected, the next destination change unregisters this listener from the controller instead of
 * updating anything.
 */
package toolbar.navigation

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import java.lang.ref.WeakReference

import ui.ToolbarUtils

import navigation.NavController
import navigation.NavDestination

class ToolbarNavigator(toolbar: Toolbar, configuration: AppBarConfiguration) :
    ToolbarDestinationListener(toolbar.context, configuration) {

    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        if (toolbarRef.get() == null) {
            controller.removeOnDestinationChangedListener(this)
        } else {
            super.onDestinationChanged(controller, destination, arguments)
        }
    }

    override fun setNavigationIcon(drawable: Drawable?, contentDescription: Int) {
        val toolbar = toolbarRef.get()
        if (toolbar != null) {
            // Computed before the icon is replaced, because only removing an existing icon
            // triggers ToolbarUtils.refreshNavigation afterwards.
            val shouldRestoreToolbarPosition = drawable == null && toolbar.navigationIcon != null
            toolbar.navigationIcon = drawable
            toolbar.setNavigationContentDescription(contentDescription)
            if (shouldRestoreToolbarPosition) {
                ToolbarUtils.refreshNavigation(toolbar)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        val toolbar = toolbarRef.get()
        // A collected toolbar makes this a no-op.
        toolbar?.title = title
    }
}
