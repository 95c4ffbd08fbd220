/*
 * Draws page indicator dots under a horizontally scrolling RecyclerView. getItemOffsets reserves
 * bottom space under each item. onDraw centres one inactive dot per adapter item in that space,
 * then draws the active dot over them. The active dot's place comes from the first visible item
 * and how far it has scrolled past the left edge, eased by an accelerate-decelerate curve so the
 * dot slides between positions.
 */
package app.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes

class PageDotsDecoration(private val mContext: Context) : RecyclerView.ItemDecoration() {

    /**
     * Sizes are converted from dp with the system display density, not the context's resources.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val dotStrokeWidth = (1 * density)

    private val dotColor = 0xFF0000
    private val selectedDotColor = 0xFF0000

    private val dotSize = (6 * density)
    private val bottomPadding = (64 * density).toInt()
    private val dotSpacing = (12 * density)

    private val interpolator = AccelerateDecelerateInterpolator()

    private val inactivePaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dotStrokeWidth
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val activePaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dotStrokeWidth
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // offset is the already interpolated scroll progress of the active page
    private fun drawActiveDot(canvas: Canvas, startX: Float, y: Float, position: Int, offset: Float) {
        activePaint.color = ContextCompat.getColor(mContext, ColorRes.pageDotSelected)

        val dotOuterRadius = dotSize
        val dotTotalSpace = dotSpacing + dotOuterRadius
        var translateX = startX
        // Both branches place the centre at startX + (position + offset) × dotTotalSpace. Example
        // at density 2: space is 36 px, so position 1 with offset 0.5 lands 54 px from startX.
        val distanceToMove = if (offset == 0f) {
            dotTotalSpace * position
        } else {
            translateX += position * dotTotalSpace
            dotTotalSpace * offset
        }

        canvas.drawCircle(
            translateX + distanceToMove,
            y,
            dotOuterRadius / 2,
            activePaint
        )
    }

    private fun drawInactiveDots(canvas: Canvas, startX: Float, y: Float, itemCount: Int) {
        inactivePaint.color = ContextCompat.getColor(mContext, ColorRes.pageDotUnselected)

        val dotTotalSpace = dotSize + dotSpacing
        var currentX = startX

        for (i in 0 until itemCount) {
            canvas.drawCircle(currentX, y, dotSize / 2, inactivePaint)
            currentX += dotTotalSpace
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomPadding
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val adapter = parent.adapter ?: return

        val itemCount = adapter.itemCount
        // Full diameters plus one spacing between neighbours. Example: 3 dots at density 2 span
        // 3×12 + 2×24 = 84 px.
        val totalLength = dotSize * itemCount + maxOf(0, itemCount - 1) * dotSpacing

        val startX = (parent.width - totalLength) / 2f
        val y = parent.height - (bottomPadding / 2f)

        drawInactiveDots(canvas, startX, y, itemCount)

        // Requires a LinearLayoutManager; any other manager makes the cast throw.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()

        if (activePosition == RecyclerView.NO_POSITION) return

        val activeDotView = layoutManager.findViewByPosition(activePosition)!!
        // Progress of the first visible page, normalised by its own width. Example: left −250 on a
        // 1000 px page gives 0.25, which the interpolator eases to about 0.15.
        val offset = -activeDotView.left
        val offsetNormalized = offset.toFloat() / activeDotView.width

        drawActiveDot(canvas, startX, y, activePosition, interpolator.getInterpolation(offsetNormalized))
    }
}
