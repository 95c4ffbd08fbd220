package com.dalsanex.rtm

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.util.getColorCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The compiled code, aapt's R classes and the resource APK that Robolectric loads work together. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {
    @Test
    fun readsAColourOfTheResourceApkThroughTheAppsCode() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(0xFF0A3D91.toInt(), getColorCompat(context, R.color.primary))
    }
}
