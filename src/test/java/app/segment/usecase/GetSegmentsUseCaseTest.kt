/*
 * Opens the transport database and, inside withBackend, runs GetSegmentsUseCase with a repository
 * over SegmentDataSourceHello and a SegmentMapper that looks lines up through GetLineBySearch. It
 * checks that the line segments carry their lines in the expected order. A second test checks the
 * grey colour of a segment built with an empty string.
 */
package app.segment.usecase

import android.app.Application
import android.graphics.Color
import android.os.Looper
import app.line.GetLineBySearch
import app.repository.SegmentRepositoryImpl
import app.repository2.LineRepositoryImpl
import backend.openRtmDatabase
import backend.withBackend
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import segment.SegmentMapper
import segments.datasource.SegmentDataSourceHello
import viewmodel.SegmentViewModel

/** The traffic tabs' line channels each find their line in the transport database by the channel's line ref. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetSegmentsUseCaseTest {
    @Test
    fun eachLineChannelKeepsItsLine() {
        val context = RuntimeEnvironment.getApplication()
        openRtmDatabase()
        withBackend {
            // The mapper finds each channel's line through GetLineBySearch over
            // LineRepositoryImpl.
            val useCase = GetSegmentsUseCase(SegmentRepositoryImpl(SegmentDataSourceHello(context)),
                SegmentMapper(GetLineBySearch(LineRepositoryImpl())), SegmentViewModel())

            // Retrofit answers on the main looper, so the use case runs aside while the looper turns.
            val result = GlobalScope.async(Dispatchers.IO) { useCase.executeSync() }
            // Each turn moves the paused main looper's clock on by 10 ms and runs whatever is due,
            // until the IO job completes.
            while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))

            // getCompleted is only valid once isCompleted is true, which the loop ensured;
            // segments that are not lines are dropped.
            val lines = result.getCompleted().filterIsInstance<LineSegmentVo>()
            // The !! requires every line segment to have found its line; refs are compared in the
            // order returned.
            assertEquals(listOf("M1", "M2", "T1", "B21", "LER-50", "AUB-8"), lines.map { it.line!!.ref })
        }
    }

    @Test
    fun aChannelWithoutColourIsGrey() {
        // Only one string argument is empty, and with it androidColor is Color.GRAY.
        assertEquals(Color.GRAY, SegmentVo("M1", "M1", "M", "", 1, 1, false, true, false, false, "M1").androidColor)
    }
}
