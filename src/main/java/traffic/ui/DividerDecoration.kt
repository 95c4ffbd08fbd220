/*
 * Draws a horizontal divider under each visible RecyclerView row, with left and right insets
 * chosen per row. The adapter opts in by implementing DividerListener. onDraw asks it for a
 * DividerStyle at each child's adapter position and maps that style to a pair of insets loaded in
 * init. Adapters without the interface get no dividers.
 */
package traffic.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.R

open class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    interface DividerListener {
        fun getSectionType(position: Int): DividerStyle
    }

    enum class DividerStyle {
        SMALL,
        NORMAL,
        RIGHT_SPACE,
        LEFT_ICON,
        MANAGER,
        SCHEDULE_MANAGER,
        FULL,
        NONE
    }

    private val dividerPaint : Paint = Paint()
    private var dividerHeight: Int = 0
    /**
     * Never assigned again, so FULL dividers run the child's full width with 0 on both sides.
     */
    private var fullInset = 0
    private var smallInset: Int
    private var leftIconInset: Int
    private var normalInset: Int
    private var managerInset = 0
    private var rightInset: Int

    /**
     * Every size is a pixel value resolved once here from dimension resources.
     */
    init {
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider)
        dividerHeight = context.resources.getDimensionPixelSize(R.dimen.dividerHeight)
        rightInset = context.resources.getDimensionPixelSize(R.dimen.rightInset)
        normalInset = context.resources.getDimensionPixelSize(R.dimen.normalInset)
        smallInset = context.resources.getDimensionPixelSize(R.dimen.smallInset)
        leftIconInset = context.resources.getDimensionPixelSize(R.dimen.leftIconInset)
        managerInset = context.resources.getDimensionPixelSize(R.dimen.managerInset)
    }

    /**
     * Left & right offsets keep the dividers inset from the edge of the recyclerview.
     *
     * @param view       being used to draw the divider.
     * @param canvas     being used to draw the divider.
     * @param leftOffset used to keep the divider properly inset from the left edge.
     * @param rightOffset used to keep the divider properly inset from the right edge.
     */
    private fun drawDivider(view: View, canvas: Canvas, leftOffset: Int, rightOffset: Int) {
        // The bar starts at the child's bottom edge and extends dividerHeight pixels downward. It
        // spans from leftOffset to the child's right edge minus rightOffset. Example: right 1080
        // with offsets 72 and 16 gives a bar from x=72 to x=1064.
        val bottom = view.bottom
        canvas.drawRect(
            leftOffset.toFloat(),
            bottom.toFloat(),
            view.right.toFloat() - rightOffset, (dividerHeight + bottom).toFloat(), dividerPaint
        )
    }

    // Draws a divider under each child, styled by the adapter's DividerStyle for its position
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // This can be RecyclerView.NO_POSITION (-1) for a child that is being removed, and
            // that value is passed on to getSectionType unchanged.
            val itemPosition = parent.getChildAdapterPosition(child)
            val parentAdapter = parent.adapter

            val dividerType: DividerStyle = if (parentAdapter is DividerListener) {
                (parentAdapter as DividerListener).getSectionType(itemPosition)
            } else {
                DividerStyle.NONE
            }

            // Each style picks a (left, right) inset pair; NONE falls into the empty else and
            // draws nothing.
            when (dividerType) {
                DividerStyle.FULL -> drawDivider(child, canvas, fullInset, fullInset)

                DividerStyle.LEFT_ICON -> drawDivider(
                    child,
                    canvas,
                    leftIconInset,
                    normalInset
                )

                DividerStyle.RIGHT_SPACE -> drawDivider(
                    child,
                    canvas,
                    normalInset,
                    rightInset
                )

                DividerStyle.SMALL -> drawDivider(child, canvas, smallInset, smallInset)

                DividerStyle.NORMAL -> drawDivider(child, canvas, normalInset, normalInset)

                DividerStyle.MANAGER -> drawDivider(
                    child,
                    canvas,
                    managerInset,
                    normalInset
                )

                DividerStyle.SCHEDULE_MANAGER -> drawDivider(
                    child,
                    canvas,
                    managerInset,
                    smallInset
                )

                else -> {
                }
            }
        }
        canvas.restore()
    }

    /**
     * Lets subclasses replace the resource value; insets are read on every onDraw, so the change
     * shows on the next draw.
     */
    protected fun setLeftIconInset(inset: Int) {
        leftIconInset = inset
    }
}
