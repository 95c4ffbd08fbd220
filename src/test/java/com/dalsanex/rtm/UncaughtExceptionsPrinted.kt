package com.dalsanex.rtm

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler that an Android process always has. Crashlytics, which
 * RtmApplication starts, hands uncaught exceptions on to the handler it found and fails on none, so an exception that
 * a background thread or coroutine meets is printed as the JVM prints any uncaught exception.
 */
class UncaughtExceptionsPrinted : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }
}
