/*
 * Drives WebViewActivity under Robolectric with intents from its createIntent, each started from a
 * plain host activity that serves as context. The checks read three things: the WebView's shadow
 * for the URL it last loaded, the activity's shadow for the result it set, and the log for the
 * tracker's event. One test sends a second intent to a screen that is already running. Another
 * gives the page's WebViewClient a mail link while Robolectric refuses activities that nothing
 * resolves.
 */
package com.dalsanex.rtm.ui.webview

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import analytics.AnalyticsManager
import app.common.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A partner page opens in the web view; its redirection is tracked and hands the partner's filter back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    @Test
    fun partnerPageLoadsAndItsRedirectionReturnsTheFilter() {
        // Analytics and cookie consent are set up before the activity is built, because the click
        // below is checked for a tracker line in the log.
        AnalyticsManager.getInstance().init(RuntimeEnvironment.getApplication())
        AppPreferences.setCookiesConsent(true, RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = WebViewActivity.createIntent(host, "Abri vélo", "https://transit.example/abrivelo", filterType = FilterType.BICYCLE_SHELTERS)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(com.dalsanex.rtm.R.id.webView)
        // The URL passed to createIntent is the one the WebView loaded on start.
        assertEquals("https://transit.example/abrivelo", shadowOf(webView).lastLoadedUrl)

        // The non-null assertion makes the test fail outright if the layout has no contentLayout
        // view.
        activity.findViewById<android.view.View>(com.dalsanex.rtm.R.id.contentLayout)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // getIntExtra falls back to 0, so a missing extra fails this check unless the filter's
        // number is itself 0.
        assertEquals(FilterType.BICYCLE_SHELTERS.number, shadowOf(activity).resultIntent.getIntExtra("filterNumber", 0))
        assertTrue(ShadowLog.getLogsForTag("Matomo:Tracker Data").any { it.msg.contains("e_n=labrivelo_voircarte") })
    }

    @Test
    fun aSecondPageSentToTheOpenScreenLoads() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(host, "A", "https://transit.example/a")).setup()
        // newIntent runs the live activity's onNewIntent; the check shows the second URL replaced
        // the first instead of being dropped.
        screen.newIntent(WebViewActivity.createIntent(host, "B", "https://transit.example/b"))
        assertEquals("https://transit.example/b", shadowOf(screen.get().findViewById<WebView>(com.dalsanex.rtm.R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aMailLinkOnThePageWithNoMailAppKeepsTheScreenOpen() {
        // With activity checks on, Robolectric throws ActivityNotFoundException when no activity
        // resolves a started intent, which models a device with no mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(host, "Contact", "https://transit.example/contact")).setup().get()
        val webView = activity.findViewById<WebView>(com.dalsanex.rtm.R.id.webView)
        val mailLink = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:contact@transit.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the WebView does not load the link itself; the open screen shows that the
        // missing mail app neither finished the activity nor escaped as an exception.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, mailLink))
        assertFalse(activity.isFinishing)
    }
}
