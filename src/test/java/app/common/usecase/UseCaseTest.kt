/*
 * Checks that a use case whose doRun throws delivers an AppError.Failure carrying that very
 * throwable to the callback set with setOnError.
 */
package app.common.usecase

import android.os.Looper
import app.error.AppError
import org.junit.Assert.assertSame
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseCaseTest {

    private class Failing(private val error: Throwable) : UseCase<Unit, String>() {
        override suspend fun doRun(params: Unit?): String = throw error
    }

    /**
     * Registers a callback, then pumps the main looper every 10 ms for up to 5 s until it has
     * stored a value; if none arrives, result!! throws NullPointerException and the test fails.
     */
    private fun <T> awaitOnMain(block: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        block { result = it }
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun anyFailureReachesOnErrorAsAnAppErrorWithItsCause() {
        val cause = IllegalStateException("boom")
        val error = awaitOnMain<AppError> { done -> Failing(cause).execute { setOnError(done) } }
        assertSame(cause, (error as AppError.Failure).cause)
    }

}
