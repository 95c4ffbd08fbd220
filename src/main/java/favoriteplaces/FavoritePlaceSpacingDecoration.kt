/*
 * Adds space only at the two ends of the list: a top offset for the first adapter item and a
 * bottom offset for the last, with items in between untouched.
 */
package favoriteplaces

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FavoritePlaceSpacingDecoration : RecyclerView.ItemDecoration(){

    private var spacing:Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val index = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no extra offset.
        if (index != RecyclerView.NO_POSITION) {
            if (index == 0) {
                outRect.top = spacing
            }
            val adapter = parent.adapter
            // In a one-item list index 0 is also the last index, so that item gets both the top
            // and the bottom offset.
            if (adapter != null && index == adapter.itemCount - 1) {
                outRect.bottom = spacing
            }
        }
    }
}
