package traffic.ui

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Implements sticky headers using the RecyclerView's [RecyclerView.ItemDecoration] system.
 *
 * The sticky headers are [View] instances painted directly on to the decoration [Canvas].
 */
class HeaderItemDecoration(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration() {

    init {
        // This listener never intercepts, so touches still reach list items.
        recyclerView.addOnItemTouchListener(HeaderTouchListener())
    }

    private var measuredHeaderHeight = 0


    /**
     * Renders the header of the topmost visible item at the top of the list, unless the item
     * right below that header is itself a header, in which case the current header is drawn
     * pushed up by it.
     */
    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(c, parent, state)

        // An empty list has nothing to draw.
        val topChild = parent.getChildAt(0) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A child being removed or not yet bound has no adapter position.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // The header is inflated and bound again on each draw. A null result means the top item
        // has no header.
        val headerView = createHeaderView(topChildPosition, parent) ?: return

        if (headerView.visibility == View.VISIBLE) {

            measureAndLayout(parent, headerView)

            // Based on the current position and the next view in the list, we'll need to shift the
            // header view so that the current header remains in place - unless there's a new header
            // coming into view, in which case we move the current header view off-screen.
            val childInContact = findChildUnder(parent, headerView.getBottom()) ?: return

            // Here the adapter must implement StickyHeaderInterface, because this cast is not a
            // safe cast.
            if ((recyclerView.adapter as StickyHeaderInterface).isHeader(parent.getChildAdapterPosition(childInContact))) {
                drawStickyHeader(c, headerView, childInContact)
                return
            }

            drawChild(c, headerView)
        } else {
            // Reset when the header is not visible.
            measuredHeaderHeight = 0
        }
    }

    private fun drawChild(c: Canvas, headerChild: View) {
        c.save()
        // Draws at the canvas origin, ignoring the list's padding.
        c.translate(0f, 0f)
        headerChild.draw(c)
        c.restore()
    }

    /**
     * Inflates and binds the header of the item at [pos], or returns null when the adapter
     * gives it no header.
     */
    private fun createHeaderView(pos: Int, parent: RecyclerView): View? {
        val headerId =
            (recyclerView.adapter as? StickyHeaderInterface)?.getHeaderId(pos)
                ?: return null
        val headerLayoutId = (recyclerView.adapter as StickyHeaderInterface).getHeaderLayoutId(headerId)

        val v = LayoutInflater.from(parent.context)
            .inflate(headerLayoutId, parent, false)

        (recyclerView.adapter as StickyHeaderInterface).bindHeader(v, headerId)

        return v
    }

    private fun measureAndLayout(parent: RecyclerView, header: View) {
        // Width matches the list minus horizontal padding. Height is unconstrained, so a
        // wrap_content header takes its natural height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            header.layoutParams.height
        )

        header.measure(childWidthSpec, childHeightSpec)

        measuredHeaderHeight = header.measuredHeight

        // Laid out at the origin; drawing positions it through canvas translation.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    private fun findChildUnder(parent: RecyclerView, @Px position: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Top is inclusive and bottom exclusive, so a child starting exactly at the header's
            // bottom edge counts as touching it.
            if (child.bottom > position && child.top <= position) {
                return child
            }
        }
        return null
    }

    /**
     * [nextChild] is the header coming into view, so ours is drawn at
     * `nextChild.top - header.height`, effectively moving it off-screen.
     */
    private fun drawStickyHeader(c: Canvas, header: View, nextChild: View) {
        c.save()
        // E.g. next header top 30 and header height 80 give a translation of -50, leaving the old
        // header's last 30 px visible.
        c.translate(0f, nextChild.top - header.height.toFloat())
        header.draw(c)
        c.restore()
    }


    interface StickyHeaderInterface {
        /**
         * Return null when the item at this position has no sticky header.
         */
        fun getHeaderId(parent: Int): Int?

        @LayoutRes
        fun getHeaderLayoutId(headerPosition: Int): Int


        fun bindHeader(headerView: View, headerPosition: Int)

        fun isHeader(position: Int): Boolean
    }


    private class HeaderTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = false

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}


    }


}
