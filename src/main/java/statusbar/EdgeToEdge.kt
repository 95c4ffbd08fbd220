package statusbar

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status and navigation bars of an activity's window.
 */
object EdgeToEdge {

    /**
     * With decorFitsSystemWindows the content is laid out inside the bars; without it, behind them.
     */
    fun enable(activity: Activity, decorFitsSystemWindows: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, decorFitsSystemWindows)
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun applyStatusBarColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    /**
     * Dark icons on light bars when light is true.
     */
    fun setLightBars(activity: Activity, light: Boolean) {
        controller(activity).run {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }

    /**
     * Below a coloured status bar the content starts under the bar, with light icons on it.
     */
    fun applyColoredStatusBar(activity: Activity) {
        enable(activity, true)
        controller(activity).isAppearanceLightStatusBars = false
    }

    /**
     * Behind a transparent status bar the content draws up to the screen's top, with dark icons.
     */
    fun applyTransparentStatusBar(activity: Activity) {
        enable(activity)
        controller(activity).isAppearanceLightStatusBars = true
    }

    /**
     * The hidden bars come back for a moment on a swipe from the screen's edge.
     */
    fun hideSystemBars(activity: Activity) {
        controller(activity).run {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun showSystemBars(activity: Activity) {
        controller(activity).show(WindowInsetsCompat.Type.systemBars())
    }

    private fun controller(activity: Activity) =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
}
