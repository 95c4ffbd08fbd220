package swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets rows be swiped (and dragged, with dragDirs) and hands each move and swipe to the listener.
 * A row swiped to the left shows the background colour and the delete icon in the space it
 * leaves.
 */
class SwipeCallback(
    context: Context,
    backgroundColor: Int,
    deleteDrawableRes: Int,
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: Listener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface Listener {
        fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean
        fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int)
    }

    private val background = ColorDrawable(ContextCompat.getColor(context, backgroundColor))
    private val deleteIcon = ContextCompat.getDrawable(context, deleteDrawableRes)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        listener.onMove(recyclerView, viewHolder, target)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = listener.onSwiped(viewHolder, direction)

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        if (dX < 0) {
            background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
            background.draw(c)
            deleteIcon?.let {
                // The icon is centred vertically, with the same margin from the row's right edge.
                val margin = (item.height - it.intrinsicHeight) / 2
                val top = item.top + margin
                it.setBounds(item.right - margin - it.intrinsicWidth, top, item.right - margin, top + it.intrinsicHeight)
                it.draw(c)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
