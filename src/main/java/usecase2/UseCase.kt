package usecase2

import coroutines.CoroutineDispatchers
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger as AppLogger
import app.error.AppError

abstract class UseCase<Params, T> {

    /**
     * Does the work of this use case for the given [params].
     */
    protected abstract suspend fun doExecute(params: Params?): T

    /**
     * Holds at most one handler per outcome: registering again replaces the earlier handler, and
     * an outcome with no handler is dropped. A handler is set as a property (`onSuccess = { }`) or
     * through a function (`onSuccess { }`, `setOnSuccess { }`, `withSuccess { }`).
     */
    class Callbacks<T> {
        @set:JvmName("assignOnSuccess")
        var onSuccess: ((T) -> Unit)? = null
        @set:JvmName("assignOnError")
        var onError: ((AppError) -> Unit)? = null
        @set:JvmName("assignOnCancelled")
        var onCancelled: ((CancellationException) -> Unit)? = null

        fun notifySuccess(value: T) { onSuccess?.invoke(value) }
        fun notifyCancelled(error: CancellationException) { onCancelled?.invoke(error) }
        fun notifyError(error: AppError) { onError?.invoke(error) }

        fun onCancelled(onCancelledCallback: ((CancellationException) -> Unit)) = run { onCancelled = onCancelledCallback }
        fun onSuccess(onSuccessCallback: ((T) -> Unit)) = run { onSuccess = onSuccessCallback }
        fun onError(onErrorCallback: ((AppError) -> Unit)) = run { onError = onErrorCallback }
        fun setOnSuccess(onSuccessCallback: ((T) -> Unit)) = onSuccess(onSuccessCallback)
        fun setOnError(onErrorCallback: ((AppError) -> Unit)) = onError(onErrorCallback)
        fun withSuccess(onSuccessCallback: ((T) -> Unit)) = onSuccess(onSuccessCallback)
        fun withError(onErrorCallback: ((AppError) -> Unit)) = onError(onErrorCallback)
        fun withCancel(onCancelledCallback: ((CancellationException) -> Unit)) = onCancelled(onCancelledCallback)
    }


    private var job: Job = Job()
    val ioContext: CoroutineContext = CoroutineDispatchers.getIo()
    private val mainContext: CoroutineContext = Dispatchers.Main

    /**
     *
     * Executes the current use case.
     *
     * @param params Parameters (Optional) used to build/execute this use case.
     * @param block Configures the callbacks notified about the result of this execution.
     */
    fun execute(params: Params? = null, block: Callbacks<T>.() -> Unit) {
        val className = this::class.simpleName
        AppLogger.i("start execute CORE $className\n\twith params: $params")
        val callbacks = Callbacks<T>()
        callbacks.block()
        // Only one run per instance: the earlier run is told notifyCancelled, and its cancelled
        // Job cannot launch again, so a fresh one replaces it.
        cancel()
        job = Job()
        // Callbacks run on the main thread, as the screens touch their views in them; only
        // doExecute moves to the io context.
        CoroutineScope(mainContext + job).launch {
            try {
                AppLogger.i("start run CORE $className")
                val result = withContext(ioContext) { doExecute(params) }
                AppLogger.i("end run CORE $className")
                callbacks.notifySuccess(result)
            } catch (e: CancellationException) {
                AppLogger.i("cancelled CORE  $className")
                callbacks.notifyCancelled(e)
            } catch (e: Throwable) {
                AppLogger.d("catch exception CORE ${e::class.simpleName} in $className", e)
                AppLogger.d("catch exception CORE ${e::class.simpleName} : ${e.cause}")
                // Caught after CancellationException, so cancellation never reaches onError; any
                // non-AppError failure arrives wrapped in MissingEntryException.
                when (e) {
                    is AppError -> callbacks.notifyError(e)
                    else -> callbacks.notifyError(AppError.MissingEntryException(e))
                }
            }
            AppLogger.i("end execute CORE $className")
        }

    }

    /**
     * Executes the current use case synchronously.
     *
     * @param params Parameters (Optional) used to build/execute this use case.
     */
    fun executeSync(params: Params? = null): T = runBlocking {
        // Blocks the calling thread and runs outside job, so cancel() does not stop it, and
        // exceptions reach the caller unwrapped.
        val className = this@UseCase::class.simpleName
        AppLogger.i("start execute CORE runBlocking $className\n\twith params: $params")
        doExecute(params)
    }

    /** Cancels pending execution (if any). */
    fun cancel() {
        job.cancelChildren()
        job.cancel()
    }


}
