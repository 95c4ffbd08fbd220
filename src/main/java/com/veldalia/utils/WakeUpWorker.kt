/*
 * Schedules and cancels one uniquely named periodic job that runs doWork every 15 minutes. Each
 * run hands the wake-up to a new SystemStateHandler and reports success. Both scheduling calls
 * return silently when no application context is available.
 */
package com.veldalia.utils

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veldalia.state.statemgr.SystemStateHandler
import java.util.concurrent.TimeUnit

/**
 * Wakes the SDK in the background every 15 minutes while a session is open, so that the state
 * machine reconnects a lost or sleeping gateway link.
 */
class WakeUpWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    companion object {
        private const val WORK_NAME = "WakeUpWork"

        @JvmStatic
        fun scheduleWakeUp() {
            val context = VeldaLiaAppContext.getContext() ?: return
            val request = PeriodicWorkRequest.Builder(WakeUpWorker::class.java, 15, TimeUnit.MINUTES)
                .addTag(WORK_NAME)
                .build()
            // KEEP leaves an already enqueued job and its period untouched, so calling
            // scheduleWakeUp again adds no second job; 15 minutes is also WorkManager's shortest
            // periodic interval.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
            VeldaLiaLog.d("scheduleWakeUp()")
        }

        @JvmStatic
        fun cancelWakeUp() {
            val context = VeldaLiaAppContext.getContext() ?: return
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            VeldaLiaLog.d("cancelWakeUp()")
        }
    }

    override fun doWork(): Result {
        VeldaLiaLog.d("doWork()")
        SystemStateHandler().onBackgroundWakeUp()
        return Result.success()
    }
}
