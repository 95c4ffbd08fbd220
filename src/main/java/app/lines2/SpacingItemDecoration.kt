package app.lines2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * With three items, the right offsets are spacing, spacing, edgeSpacing, and only the first item
 * gets a left offset of edgeSpacing.
 */
class SpacingItemDecoration(private val spacing: Int, private val edgeSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Edge spacing after the last item and before the first one, regular spacing elsewhere
        outRect.right = if (position != (parent.adapter?.itemCount ?: 0) - 1) spacing else edgeSpacing
        if (position == 0) outRect.left = edgeSpacing
    }
}
