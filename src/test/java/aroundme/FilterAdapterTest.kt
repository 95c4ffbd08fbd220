/*
 * Checks FilterAdapter's click handling in a laid-out RecyclerView. Tapping the items at positions
 * 3 and 4 must pass PARKING and then BICYCLE to the callback, in tap order.
 */
package aroundme

import android.app.Application
import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterAdapterTest {

    @Test
    fun aTappedFilterPicksItsKindOfPoints() {
        val picked = mutableListOf<FilterType>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.Theme_Rtm) }
        val list = RecyclerView(activity)
        list.layoutManager = GridLayoutManager(activity, 5)
        // The callback records each FilterType it receives, so the list keeps both the taps and
        // their order.
        list.adapter = FilterAdapter({ picked += it })
        activity.setContentView(list)
        // Idling the main looper runs the pending layout pass. Without it,
        // findViewHolderForAdapterPosition finds no holder and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()

        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()

        assertEquals(listOf(FilterType.PARKING, FilterType.BICYCLE), picked)
    }
}
