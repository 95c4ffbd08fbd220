package app.common

import android.content.Context

/**
 * Converts density-independent units to pixels with the screen density of the context.
 */
object UnitsConverter {
    fun toPixels(dp: Float, context: Context?): Float =
        dp * (context?.resources?.displayMetrics?.density ?: 1f)
}
