/*
 * Draws the drawer arrow icon and then, unless hidden, a filled circle near the top-right with an
 * optional centred text label. Paints are set up once in init; each setter changes one colour, the
 * visibility flag or the label, and calls invalidateSelf only when the value differs, so repeating
 * a value causes no redraw.
 */
package app.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import app.res.ViewIds

class BadgeDrawable(context: Context) : DrawerArrowDrawable(context) {
    private val circlePaint = Paint()
    private val textPaint = Paint()
    private var visible = true
    private var label: String? = null

    init {
        circlePaint.color = Color.RED
        circlePaint.isAntiAlias = true

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.typeface = ResourcesCompat.getFont(context, ViewIds.badgeFont)
        textPaint.textAlign = Paint.Align.CENTER
        // Size follows the intrinsic height read once at construction, so later bounds changes
        // leave the text size unchanged.
        textPaint.textSize = intrinsicHeight * 0.41599998f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (!visible) {
            return
        }

        // The badge circle sits near the top-right corner of the bounds
        val bounds = bounds
        // For 100x100 bounds the centre is (84, 16) and the radius 32, so the circle reaches
        // beyond the top and right edges.
        val cx = bounds.width() * 0.84000003f
        val cy = bounds.height() * 0.16f
        canvas.drawCircle(cx, cy, bounds.width() * 0.32f, circlePaint)

        val text = label
        // A null or empty label draws the circle only.
        if (!text.isNullOrEmpty()) {
            val textBounds = Rect()
            // The halving below is integer division, so an 11 px tall label shifts by 5 px.
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // Shift the baseline down so the text is roughly centred on the circle
            canvas.drawText(text, cx, cy + textBounds.height() / 2, textPaint)
        }
    }

    fun setCircleColor(color: Int) {
        if (circlePaint.color != color) {
            circlePaint.color = color
            invalidateSelf()
        }
    }

    fun setTextColor(color: Int) {
        if (textPaint.color != color) {
            textPaint.color = color
            invalidateSelf()
        }
    }

    fun setBadgeVisible(show: Boolean) {
        if (visible != show) {
            visible = show
            invalidateSelf()
        }
    }

    fun setLabel(text: String?) {
        if (label != text) {
            label = text
            invalidateSelf()
        }
    }

    companion object
}
