package usecase2

import android.app.Application
import android.os.Looper
import app.error.AppError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseCaseTest {

    private class Failing(private val error: Throwable) : UseCase<Unit, String>() {
        override suspend fun doExecute(params: Unit?): String = throw error
    }

    @Test
    fun aFailureThatIsNoAppErrorReachesOnErrorOnTheMainThreadAsMissingEntryExceptionWithItsCause() {
        var error: AppError? = null
        var thread: Thread? = null
        Failing(IllegalStateException("boom")).execute { onError { error = it; thread = Thread.currentThread() } }

        val deadline = System.currentTimeMillis() + 5000
        while (error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The screens touch their views in the callbacks, so these run on the main thread.
        assertSame(Looper.getMainLooper().thread, thread)
        assertTrue(error is AppError.MissingEntryException)
        // Coroutines may hand on a copy of the failure, so its type and message are compared.
        assertTrue(error!!.cause is IllegalStateException)
        assertEquals("boom", error!!.cause?.message)
    }
}
