package com.veldalia.panicbutton.executor

import com.veldalia.utils.VeldaLiaLog
import java.util.concurrent.LinkedBlockingQueue

/**
 * Runs the queued GATT operations one after the other: Android's GATT client accepts one
 * outstanding operation at a time, so each is given time to complete before the next.
 */
class ProcessQueueExecutor : Thread("ProcessQueueExecutor") {

    companion object {
        private const val OPERATION_DELAY_MS = 300L
        private val queue = LinkedBlockingQueue<ReadWriteCharacteristic>()

        @JvmStatic
        fun addProcess(process: ReadWriteCharacteristic) {
            queue.add(process)
        }
    }

    override fun run() {
        try {
            while (!isInterrupted) {
                val process = queue.take()
                if (!process.execute()) VeldaLiaLog.w("ProcessQueueExecutor - operation ${process.type} not started")
                sleep(OPERATION_DELAY_MS)
            }
        } catch (e: InterruptedException) {
            VeldaLiaLog.d("ProcessQueueExecutor stopped")
        }
    }
}
