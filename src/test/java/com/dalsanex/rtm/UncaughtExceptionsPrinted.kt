package com.dalsanex.rtm

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler that an Android process always has. Crashlytics, which
 * RtmApplication starts, hands uncaught exceptions on to the handler it found and fails on none. Under Robolectric the
 * map's markers can't be drawn (Google Maps is not initialised without Play services), so such an exception, which a
 * device never meets, is printed as the JVM prints any uncaught exception.
 */
class UncaughtExceptionsPrinted : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }
}
