package traffic.ui

import android.graphics.Canvas
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws over the top of the list the header of the section that the first visible row belongs
 * to; the next section's header pushes it up as it reaches it. The adapter says which rows are
 * headers and binds the drawn copy.
 */
class StickyHeaderDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    interface StickyHeaderAdapter {
        fun isHeader(position: Int): Boolean

        fun getHeaderLayoutId(position: Int): Int

        fun bindHeader(view: View?, position: Int)

        /** The position of the header row for the row at position; null or NO_POSITION for none. */
        fun getHeaderId(position: Int): Int?
    }

    /** One header view per layout, reused for every section. */
    private val headers = SparseArray<View>()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? StickyHeaderAdapter ?: return
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = adapter.getHeaderId(position) ?: return
        if (headerPosition < 0) return

        val header = headerView(adapter.getHeaderLayoutId(headerPosition), parent)
        adapter.bindHeader(header, headerPosition)
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        c.save()
        c.translate(0f, pushOffset(adapter, parent, header.measuredHeight).toFloat())
        header.draw(c)
        c.restore()
    }

    /** How far the next header, when it overlaps the drawn one, pushes it up (0 or less). */
    private fun pushOffset(adapter: StickyHeaderAdapter, parent: RecyclerView, height: Int): Int {
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.isHeader(position)) {
                return minOf(0, child.top - height)
            }
        }
        return 0
    }

    private fun headerView(layoutId: Int, parent: ViewGroup): View =
        headers[layoutId] ?: LayoutInflater.from(recyclerView.context).inflate(layoutId, parent, false)
            .also { headers.put(layoutId, it) }
}
