package aroundme

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterAdapterTest {

    @Test
    fun aTappedFilterPicksItsKindOfPoints() {
        val picked = mutableListOf<FilterType>()
        val list = RecyclerView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Rtm))
        list.layoutManager = GridLayoutManager(list.context, 5)
        list.adapter = FilterAdapter({ picked += it })
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick()

        assertEquals(listOf(FilterType.PARKING, FilterType.SELLER), picked)
    }
}
