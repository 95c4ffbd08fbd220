package com.dalsanex.rtm.ui.permissions.list

import analytics.AnalyticsManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPreferences
import app.res.ViewIds2
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.InjectingApp
import com.dalsanex.rtm.ui.injected
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import permissions.PermissionRouterFactory
import permissions.PermissionRouterImpl
import permissions.PermissionsActivityInjector

/** On the permissions list, the cookies row's switch withdraws the audience-measure consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApp::class)
class PermissionsActivityTest {
    @Test
    fun theCookiesSwitchWithdrawsTheConsent() {
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        AnalyticsManager.getInstance().init(app)
        app.inject = {
            val activity = it as PermissionsActivity
            PermissionsActivityInjector.injectPresenter(activity, PermissionRouterFactory.create(activity, PermissionRouterImpl()).injected())
        }
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).also { it.get().setTheme(R.style.Theme_Rtm) }.setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertTrue(AppPreferences.getCookiesConsent(app))
        // the cookies row is the last of the five
        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(ViewIds2.toggleButton)!!.performClick()
        assertFalse(AppPreferences.getCookiesConsent(app))
    }
}
