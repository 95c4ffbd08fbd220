/*
 * Builds SegmentsForCategoryProvider over new SegmentViewModel and TrafficViewModel instances that
 * have loaded nothing. It asks for category 0, whose favourite and today lists together must be
 * empty.
 */
package app.segment

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

/** A traffic tab asked for before the lines have loaded shows no lines. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SegmentsForCategoryProviderTest {
    @Test
    fun aCategoryOfLinesNotYetLoadedHasNone() {
        val category = SegmentsForCategoryProvider(SegmentViewModel(), TrafficViewModel()).getSegmentsForCategory(0)
        // The two list sizes are summed, so a line in either list fails the test.
        assertEquals(0, category.favorite.size + category.today.size)
    }
}
