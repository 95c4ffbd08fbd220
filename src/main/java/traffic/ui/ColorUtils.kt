/*
 * Turns a colour into a SRC_ATOP filter, which paints the colour over a drawable's visible pixels
 * and keeps its transparent ones, so a shape is tinted whole.
 */
package traffic.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/** Tints drawables (line colours, markers) with a colour. */
object ColorUtils {

    fun toColorFilter(color: Int): ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

    /**
     * Each of the three other names returns a new filter of the same kind.
     */
    fun colorFilter(color: Int): ColorFilter = toColorFilter(color)

    fun createColorFilter(color: Int): ColorFilter = toColorFilter(color)

    fun tintFilter(color: Int): ColorFilter = toColorFilter(color)
}
