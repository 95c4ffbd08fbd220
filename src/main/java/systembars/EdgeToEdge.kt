package systembars

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Lays an activity's content out behind its status and navigation bars, and colours those bars.
 */
object EdgeToEdge {

    fun enable(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun applyStatusBarColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    fun setBarsColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }

    /** Light bars carry dark icons. */
    fun setLightBars(activity: Activity, light: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).run {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }

    /** Light icons over the coloured status bar. */
    fun applyColoredStatusBar(activity: Activity) = setLightBars(activity, false)

    /** Dark icons over the content seen through the transparent status bar. */
    fun applyTransparentStatusBar(activity: Activity) = setLightBars(activity, true)
}
