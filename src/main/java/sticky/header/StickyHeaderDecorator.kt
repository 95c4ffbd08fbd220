/*
 * Keeps a separate header view in step with the section a RecyclerView is scrolled through.
 * setItems stores the list and hooks a scroll listener; each scroll runs updateHeader, which finds
 * the nearest header-type item at or above the first visible row, binds it through viewWrapper,
 * and slides the header up as the next header arrives. items is only set in setItems, before any
 * update can run.
 */
package sticky.header

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecorator(
    private val headerView: View,
    private val recyclerView: RecyclerView,
    private val headersType: ArrayList<Int>,
    private val viewWrapper: HeaderBinder<StickyItem>
) {
    private var items: List<StickyItem>? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateHeader(recyclerView)
        }
    }

    fun setItems(items: List<StickyItem>) {
        this.items = items
        // Before the header is attached, the update is queued with post instead of running now.
        if (ViewCompat.isAttachedToWindow(headerView))
            updateHeader(recyclerView)
        else headerView.post { updateHeader(recyclerView) }
        // Removing first keeps repeated setItems calls from adding the same listener twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun updateHeader(recyclerView: RecyclerView) {
        if (items!!.isNotEmpty()) {
            headerView.visibility = View.VISIBLE
            recyclerView.getChildAt(0)?.let {
                val position = recyclerView.getChildAdapterPosition(it)
                if (!isValidPosition(position)) return
                // With the list at its very top and the first row flush against the top padding,
                // the header is hidden.
                if (position == 0 && it.top == recyclerView.paddingTop) {
                    headerView.visibility = View.GONE
                } else {
                    headerView.visibility = View.VISIBLE
                    var header: StickyItem? = items!![position]
                    if (headersType.contains(header!!.type)) headerView.translationY = 0F
                    else {
                        // For an ordinary row, the nearest header-type item above it is shown; if
                        // there is none, header is null and no bind happens.
                        header = findHeaderAtOrBefore(position)
                        if (isValidPosition(position + 1)) {
                            if (headersType.contains(items!![position + 1].type))
                                recyclerView.getChildAt(1)?.let { adjustHeaderOffset(it) }
                            else headerView.translationY = 0F
                        }
                    }
                    header?.let { viewWrapper.bind(it) }
                }
            }
        } else headerView.visibility = View.GONE
    }

    private fun findHeaderAtOrBefore(position: Int): StickyItem? {
        for (i in position downTo 0) if (headersType.contains(items!![i].type)) return items!![i]
        return null
    }

    private fun isValidPosition(position: Int) = position != RecyclerView.NO_POSITION
            && position < items!!.size

    // Pushes the sticky header up while the next header overlaps it
    private fun adjustHeaderOffset(view: View) {
        // Example: header height 40 and bottom 40, next header top at 25, gives translationY -15,
        // pushing the header up by the overlap.
        if (view.top <= headerView.bottom)
            headerView.translationY = (view.top - headerView.height).toFloat()
        else headerView.translationY = 0F
    }
}
