/*
 * Shows the safety guide fragment with an injected presenter, clicks three rows in turn and checks
 * that each starts the web view activity at its own URL fragment.
 */
package com.dalsanex.rtm.ui.security.information

import android.app.Application
import android.view.View
import app.security2.InformationSecurityFragmentMembersInjector
import app.security2.InformationSecurityNavigator
import app.security2.InformationSecurityPresenterFactory
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.injected
import com.dalsanex.rtm.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The safety guide's rows open their help pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InformationSecurityFragmentTest {
    @Test
    fun eachStepOpensItsHelpPage() {
        val fragment = InformationSecurityFragment()
        val view = InjectingHost.show(fragment) {
            InformationSecurityFragmentMembersInjector.injectPresenter(it, InformationSecurityPresenterFactory.newInstance(it, InformationSecurityNavigator()).injected())
        }
        // The rows are clicked in this order, and the expected list at the end is matched to them
        // index by index.
        val anchors = listOf(R.id.headerLayout, R.id.footerLayout, R.id.contentLayout).map { row ->
            view.requireViewById<View>(row).performClick()
            // Reading the next started activity takes it off the queue, so each click's intent is
            // read only once.
            val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            // For example, a URL ending in "#anchor-6103" gives "anchor-6103"; a URL with no '#'
            // is kept whole and fails the comparison.
            page.extras!!.getString("extraURL")!!.substringAfter('#')
        }
        // Header opens anchor-6103, footer anchor-6101, content anchor-6100.
        assertEquals(listOf("anchor-6103", "anchor-6101", "anchor-6100"), anchors)
    }
}
