/*
 * Lays out a 500 by 500 px RecyclerView over the adapter, scrolls to a row, and calls
 * StickyHeaderDecoration's onDrawOver. The adapter records each position whose header the
 * decoration binds. Layout is forced by hand with exact measure specs, since no window lays the
 * list out.
 */
package traffic.ui

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickyHeaderDecorationTest {

    /** 20 rows of 100 px; rows 0 and 10 are headers. */
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        StickyHeaderDecoration.StickyHeaderAdapter {
        val bound = mutableListOf<Int>()

        override fun getItemCount() = 20
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun isHeader(position: Int) = position % 10 == 0
        override fun getHeaderLayoutId(position: Int) = android.R.layout.simple_list_item_1
        override fun bindHeader(view: View?, position: Int) {
            bound += position
        }
        /**
         * Every row takes the id of its section's first row: 12 gives 12 - 2 = 10, and 3 gives 0.
         */
        override fun getHeaderId(position: Int): Int = position - position % 10
    }

    @Test
    fun drawsTheHeaderOfTheFirstVisibleRowsSection() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        val adapter = Adapter()
        val layoutManager = LinearLayoutManager(list.context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        val decoration = StickyHeaderDecoration(list)
        list.addItemDecoration(decoration)
        fun layout() {
            list.measure(
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
            )
            list.layout(0, 0, 500, 500)
        }
        layout()

        // With row 12 at the top, rows 12 to 16 fill the 500 px. The first visible row's section
        // header is therefore row 10.
        layoutManager.scrollToPositionWithOffset(12, 0)
        layout()
        decoration.onDrawOver(Canvas(), list, RecyclerView.State())
        // Back at row 3, section 0 is on top, so row 0 is bound next. The asserted order follows
        // the two draws.
        layoutManager.scrollToPositionWithOffset(3, 0)
        layout()
        decoration.onDrawOver(Canvas(), list, RecyclerView.State())

        assertEquals(listOf(10, 0), adapter.bound)
    }
}
