package statusbar

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status and navigation bars of an activity's window.
 */
object SystemBars {

    /**
     * With decorFitsSystemWindows the content is laid out inside the bars; without it, behind them.
     */
    fun enable(activity: Activity, decorFitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, decorFitsSystemWindows)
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
