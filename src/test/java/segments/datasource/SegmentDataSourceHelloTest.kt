/*
 * Subscribes to a line through SegmentDataSourceHello against the test back-end, then checks two
 * effects. The line list marks M1 as subscribed, and BatchManager's tags for the installation
 * include M1. BatchManager is initialised before anything else.
 */
package segments.datasource

import android.app.Application
import android.os.Looper
import backend.withBackend
import com.dalsanex.rtm.data_android.provider.network.pushpixl.BatchManager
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

/** Subscribing to a line's channel tags the installation with the line for its push alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SegmentDataSourceHelloTest {

    /** Retrofit answers on the main looper, so the call runs aside while the looper turns. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // Starts the call on the IO dispatcher, leaving this thread free to turn the main looper
        // in 10 ms steps until the call completes. getCompleted then returns its value or rethrows
        // its failure.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return result.getCompleted()
    }

    @Test
    fun subscribingToALineTagsItForPush() {
        withBackend {
            BatchManager.init()
            val source = SegmentDataSourceHello(RuntimeEnvironment.getApplication())

            onMainLooper { source.subscribe("RTM:LNE:M1") }

            val segments = onMainLooper { source.getAll() }
            assertEquals(listOf("M1"), segments.filter { it.isSubscribed }.map { it.lineRef })
            var tags: List<String>? = null
            // Tags arrive through the callback; if it has not run by the next line, tags stays
            // null and the !! fails the test.
            BatchManager.tags(RuntimeEnvironment.getApplication(), { tags = it }, {})
            assertEquals(true, tags!!.contains("M1"))
        }
    }
}
