/*
 * Collects the device's logcat output into MsgClientLogCollectionReq messages, which are sent
 * through RxGateway to a log server or turned into text for an e-mail body. Each log path goes
 * through extractLogsFromProcess, which prepends an optional stack trace and trims the result to a
 * cap that depends on the destination. sendClientLogCollectionSingle reads the logs as soon as it
 * is called, before the returned Single is subscribed.
 */
package com.veldalia.utils

import android.util.Log
import com.veldalia.gtwinterface.RxGateway
import com.veldalia.gtwinterface.messages.team.MsgClientLogCollectionReq
import com.veldalia.gtwinterface.messages.team.MsgClientLogCollectionResp
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

object ClientLogCollectionUtils {
    /**
     * E-mail content is capped at half of what the log server receives.
     */
    private const val MAX_LOGS_LENGTH_FOR_MAIL = 500000
    private const val MAX_LOGS_LENGTH_FOR_LOG_SERVER = 1000000

    private fun appendSeparator(builder: StringBuilder): StringBuilder {
        return builder.append("\n\n")
            .append("\n ------------------------------------------------- \n")
            .append("\n\n")
    }

    // Lines tagged "WM-" come first, the rest of logcat after a separator; keeps only the last maxLogsLength chars.
    @Suppress("SameParameterValue")
    private fun extractLogsFromProcess(maxLogsLength: Int, stacktrace: String? = null): String {
        try {
            // The -d flag dumps the current buffer and exits, so the read loop below ends at end
            // of stream; *:D keeps debug level and above.
            val process = Runtime.getRuntime().exec("logcat -v time -d *:D")
            val bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream)
            )

            val result = StringBuilder()
            val veldaLiaLogs = StringBuilder()

            if (stacktrace != null) {
                result.append(stacktrace)
                appendSeparator(result)
            }

            try {
                while (true) {
                    val line = bufferedReader.readLine() ?: break
                    if (line.contains("WM-")) {
                        result.append(line).append('\n')
                    } else {
                        veldaLiaLogs.append(line).append('\n')
                    }
                }
            } finally {
                // The finally block runs even if reading throws, so the logcat process is
                // destroyed either way.
                bufferedReader.close()
                process.destroy()
            }

            appendSeparator(result).append(veldaLiaLogs)

            // Trimming keeps the tail: 1,200,000 characters with a 1,000,000 cap give
            // substring(200000, 1200000), which drops the front part holding the stack trace and
            // the WM- lines first.
            val logsLength = result.toString().length
            return if (logsLength > maxLogsLength)
                result.toString().substring(logsLength - maxLogsLength, logsLength)
            else
                result.toString()
        } catch (e: IOException) {
            // An IOException yields readable error text in place of the logs, so callers still
            // have something to send.
            VeldaLiaLog.e(e.message, e)
            return "Exception during logs extraction : \n " +
                    e.localizedMessage +
                    " \n\n " +
                    Log.getStackTraceString(e)
        }
    }


    fun sendClientLogCollection(destinationEmail: String) {
        sendClientLogCollectionSingle(destinationEmail).subscribe(SimpleSingleObserver())
    }

    /**
     * Sets only the log field and returns the request's toString, without sending anything.
     */
    fun sendClientLogCollectionByEmailContent(): String {
        return MsgClientLogCollectionReq().apply {
            log(extractLogsFromProcess(MAX_LOGS_LENGTH_FOR_MAIL))
        }.toString()
    }

    fun sendClientLogCollectionSingle(
        destinationEmail: String,
        stacktrace: String? = null,
    ): Single<Boolean> {

        val content = MsgClientLogCollectionReq()
        content.destinationEmail(destinationEmail)
        content.log(extractLogsFromProcess(MAX_LOGS_LENGTH_FOR_LOG_SERVER, stacktrace))

        // The 15-second timeout makes the Single fail; any result other than success maps to
        // false.
        return RxGateway
            .sendRequest(content, MsgClientLogCollectionResp::class.java)
            .timeout(15, TimeUnit.SECONDS)
            .map { it.result() == MsgClientLogCollectionResp.ClientLogCollectionResult.CLIENT_LOG_COLLECTION_RESULT_SUCCESS }
    }

    /**
     * The given stack trace is the whole log, with no logcat output and no length cap.
     */
    fun stackTraceByEmailContent(stackTrace: String): String {
        return MsgClientLogCollectionReq().apply {
            log(stackTrace)
        }.toString()
    }
}
