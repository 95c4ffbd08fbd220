/*
 * Keeps one pending WorkManager job that purges events once they stop being valid.
 * scheduleNextPurgeIfNeeded compares a given time with the cached next-expiry time and re-plans
 * only when needed. scheduleNextPurge reads the next expiry from LocalEventManager, caches it, and
 * enqueues a one-time job that runs only while charging, using REPLACE. When that job runs, doWork
 * purges and then schedules again, so the chain goes on until LocalEventManager reports 0.
 */
package com.veldalia.localeventmgr

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.util.concurrent.TimeUnit

class PurgeInvalidEventsWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    companion object
    {
        private const val WORK_NAME = "PurgeInvalidEventsWork"
        // Expiry time of the currently planned purge, where 0 means none is planned; both
        // companion methods are synchronized on the companion, so they share it under one lock.
        private var nextNoMoreValidEventsDateTime: Long = 0L

        @Synchronized
        private fun scheduleNextPurge()
        {
            nextNoMoreValidEventsDateTime =
                LocalEventManager.get().nextNoMoreValidEventsDateTime

            // Worked delay: an expiry 5 minutes ahead gives 300000 + 60000 = 360000 ms, while an
            // expiry already passed is clamped to 0 and gives 60000 ms.
            val msg = if (nextNoMoreValidEventsDateTime != 0L) {
                val constraints = Constraints.Builder()
                    // ensure we are charging
                    .setRequiresCharging(true)
                    .build()

                // delay until that time + 1 minute as a buffer
                val delay = (nextNoMoreValidEventsDateTime - System.currentTimeMillis())
                    .coerceAtLeast(0L) + 60 * 1000

                val purgeSdsEventWork =
                    OneTimeWorkRequest.Builder(PurgeInvalidEventsWorker::class.java)
                        .setConstraints(constraints)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .addTag(WORK_NAME)
                        .build()

                // replace any previously planned work
                WorkManager.getInstance(VeldaLiaAppContext.getContext()!!)
                    .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, purgeSdsEventWork)

                "scheduleNextPurge() : next purge in $delay ms"
            } else {
                "scheduleNextPurge() : no events to purge"
            }
            VeldaLiaLog.d(msg)
        }

        @JvmStatic
        @Synchronized
        fun scheduleNextPurgeIfNeeded(dateTime: Long)
        {
            // A time earlier than the planned one, or no plan at all, triggers re-planning; an
            // equal or later time keeps the current job. Example: with 1000 planned, a dateTime of
            // 900 reschedules and 1200 does nothing.
            if (dateTime < nextNoMoreValidEventsDateTime || nextNoMoreValidEventsDateTime == 0L)
                scheduleNextPurge()
        }

    }

    override fun doWork(): Result {

        VeldaLiaLog.d("doWork()")
        // nothing more to do beside purging invalid events
        LocalEventManager.get().purgeNoMoreValidEvents()

        // Scheduling after the purge reads the next expiry with the purged events already gone,
        // which keeps the chain going.
        scheduleNextPurge()

        return Result.success()
    }
}
