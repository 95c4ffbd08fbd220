package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Conversions from density-independent pixels to the screen's pixels. */
object DensityUtils {
    fun toPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
