package usecase2

import app.error.AppError
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UseCaseTest {

    private class Failing(private val error: Throwable) : UseCase<Unit, String>() {
        override suspend fun doExecute(params: Unit?): String = throw error
    }

    @Test
    fun aFailureThatIsNoAppErrorReachesOnErrorAsMissingEntryExceptionWithItsCause() {
        val errors = ArrayBlockingQueue<AppError>(1)
        Failing(IllegalStateException("boom")).execute { onError { errors.put(it) } }

        val error = errors.poll(5, TimeUnit.SECONDS)
        assertTrue(error is AppError.MissingEntryException)
        // Coroutines may hand on a copy of the failure, so its type and message are compared.
        assertTrue(error!!.cause is IllegalStateException)
        assertEquals("boom", error.cause?.message)
    }
}
