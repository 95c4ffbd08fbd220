/*
 * Gives every RecyclerView item, the last one included, the same bottom gap in pixels; only the
 * bottom offset is set.
 */
package traffic.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = bottomSpacing
    }
}
