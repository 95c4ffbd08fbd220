/*
 * Applies the given typeface to both drawing and measuring, so measured widths match the drawn
 * glyphs. A null typeface leaves the paint unchanged.
 */
package app.ui.widget

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        typeface?.let { applyTypeface(ds, it) }
    }

    override fun updateMeasureState(paint: TextPaint) {
        typeface?.let { applyTypeface(paint, it) }
    }

    companion object {

        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            paint.typeface = typeface
        }
    }
}
