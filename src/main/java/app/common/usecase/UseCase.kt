/*
 * Runs a subclass's doRun in one of three ways. execute first lets the caller's block fill in a
 * UseCaseCallback. It then launches on a fresh Job in a scope built from the main launch context,
 * switches to the work context and reports the outcome to the matching handler. executeSuspend and
 * executeSync call doRun directly, with no callback, no context switch and no catching. The job
 * field is the shared state: each execute call replaces it, and cancelRunning cancels whichever
 * job is current, so with cancelPrevious true a new call cancels the prior one. Debug logging
 * happens only when Logger.count() is above zero.
 */
package app.common.usecase

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.error.AppError
import app.error.AppWarning as WarningException
import logging.Logger

/**
 * Base class for use cases: [doRun] runs on the work context and the outcome
 * is reported through a [UseCaseCallback].
 */
abstract class UseCase<in Params, T> {

    /**
     * Replaced on every execute call, so only the latest launch can be reached through
     * cancelRunning; earlier launches kept alive with cancelPrevious false can no longer be
     * cancelled here.
     */
    private var job: Job = Job()

    private var workContext: CoroutineContext = Dispatchers.Default
    private var launchContext: CoroutineContext = Dispatchers.Main

    fun execute(
        params: Params? = null,
        cancelPrevious: Boolean? = true,
        block: (UseCaseCallback<T>.() -> Unit) = {}
    ) {
        val useCaseClass = this::class.java
        val className = useCaseClass.simpleName
        when {
            Logger.count() > 0 -> Logger.debug(null, "start execute $className\n\twith params: $params")
        }
        val useCaseCallback: UseCaseCallback<T> =
                UseCaseCallback()
        // The block runs before the launch, so every handler is in place before any notify call
        // can fire.
        useCaseCallback.block()

        when {
            // Only true cancels; false and null both leave the previous job running. This must
            // come before job is replaced on the next line, or the fresh Job would be the one
            // cancelled.
            cancelPrevious == true -> cancelRunning()
        }
        job = Job()

        // The scope uses the main launch context, so the notify calls after withContext run back
        // on that dispatcher.
        CoroutineScope(launchContext + job).launch {
            try {
                when {
                    Logger.count() > 0 -> Logger.debug(null, "start run $className")
                }
                val coroutine = withContext(getWorkContext()) {
                    doRun(params)
                }
                when {
                    Logger.count() > 0 -> Logger.debug(null, "end run $className")
                }

                useCaseCallback.notifySuccess(coroutine)
            } catch (err: CancellationException) {
                when {
                    Logger.count() > 0 -> Logger.debug(null, "cancelled  $className")
                }
                useCaseCallback.notifyCancel(err)
            } catch (err: WarningException) {
                when {
                    Logger.count() > 0 -> Logger.debug(null, "warning  $className")
                }
                // The cast is unchecked under erasure, so the type of obj is not verified at this
                // point.
                @Suppress("UNCHECKED_CAST")
                useCaseCallback.notifyWarning(err.obj as T, err.failure)
            } catch (err: Throwable) {
                when {
                    Logger.count() > 0 -> Logger.error(err, "error  $className ${params?.let { "with params: $params" } ?: ""}")
                }
                // Any other failure from doRun is wrapped in AppError.Failure before reaching
                // onError.
                useCaseCallback.notifyError(AppError.Failure(err))
            }
            when {
                Logger.count() > 0 -> Logger.debug(null, "end execute  $className")
            }
        }
    }

    /**
     * Runs in the caller's coroutine and context, is not tied to job (cancelRunning has no effect
     * on it), and lets exceptions propagate.
     */
    suspend fun executeSuspend(params: Params? = null) : T {
        val useCaseClass = this::class.java
        val className = useCaseClass.simpleName
        when {
            Logger.count() > 0 -> Logger.debug(null, "start execute suspend $className\n\twith params: $params")
        }

        return doRun(params)
    }

    /**
     * Blocks the calling thread until doRun returns; doRun starts on that thread and any exception
     * is rethrown to the caller.
     */
    fun executeSync(params: Params? = null) : T {
        return runBlocking {
            val useCaseClass = this@UseCase::class.java
            val className = useCaseClass.simpleName
            when {
                Logger.count() > 0 -> Logger.debug(null, "start execute runBlocking $className\n\twith params: $params")
            }
            doRun(params)
        }
    }

    fun getWorkContext() : CoroutineContext {
        return workContext
    }

    protected abstract suspend fun doRun(params: Params?): T

    /**
     * The launched coroutine is a child of job, so it is cancelled and receives
     * CancellationException at its next suspension point, such as withContext.
     */
    fun cancelRunning() {
        job.cancelChildren()
        job.cancel()
    }

    /**
     * Each handler can be set as a property (`onSuccess = { }`) or through a function (`onSuccess { }`,
     * `setOnSuccess { }`, `withSuccess { }`); the last one set wins.
     */
    class UseCaseCallback<T> {

        /**
         * The JvmName on the setter avoids a JVM signature clash with the setOnSuccess function
         * below; the same applies to onError and onCancel.
         */
        @set:JvmName("assignOnSuccess")
        var onSuccess: ((T) -> Unit)? = null

        /**
         * Private, so it can only be set through setOnWarning, onWarning or withWarning; the
         * result is passed as the receiver.
         */
        private var onWarning: (T.(error: AppError) -> Unit)? = null

        @set:JvmName("assignOnError")
        var onError: ((error: AppError) -> Unit)? = null

        @set:JvmName("assignOnCancel")
        var onCancel: ((error: CancellationException) -> Unit)? = null

        /**
         * Each notify method does nothing when its handler is null.
         */
        fun notifySuccess(result: T) {
            onSuccess?.let { it(result) }
        }

        fun notifyWarning(result: T, warning: AppError) {
            onWarning?.let { it(result, warning) }
        }

        fun notifyCancel(error: CancellationException) {
            onCancel?.let { it(error) }
        }

        fun notifyError(error: AppError) {
            onError?.let { it(error) }
        }

        fun setOnCancel(block: (error: CancellationException) -> Unit) {
            onCancel = block
        }

        fun setOnSuccess(block: (T) -> Unit) {
            onSuccess = block
        }

        fun setOnError(block: (error: AppError) -> Unit) {
            onError = block
        }

        fun setOnWarning(block: T.(error: AppError) -> Unit) {
            onWarning = block
        }

        fun onSuccess(block: (T) -> Unit) = setOnSuccess(block)
        fun onError(block: (error: AppError) -> Unit) = setOnError(block)
        fun onCancel(block: (error: CancellationException) -> Unit) = setOnCancel(block)
        fun withSuccess(block: (T) -> Unit) = setOnSuccess(block)
        fun withError(block: (error: AppError) -> Unit) = setOnError(block)
        fun withCancel(block: (error: CancellationException) -> Unit) = setOnCancel(block)
        fun onWarning(block: T.(error: AppError) -> Unit) = setOnWarning(block)
        fun withWarning(block: T.(error: AppError) -> Unit) = setOnWarning(block)
    }
}
