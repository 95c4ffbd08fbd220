package com.dalsanex.rtm.ui.onboarding

import androidx.viewpager2.widget.ViewPager2
import app.res.ViewIds2
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.injected
import onboarding.OnboardingInjector
import onboarding.OnboardingPresenterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/** The onboarding shows the presenter's five pages: the introduction, three steps and the last one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingFragmentTest {
    @Test
    fun theOnboardingHasItsFivePages() {
        val view = InjectingHost.show(OnboardingFragment()) { OnboardingInjector.inject(it, OnboardingPresenterFactory.create(it).injected()) }
        assertEquals(5, view.findViewById<ViewPager2>(ViewIds2.viewPager)!!.adapter!!.itemCount)
    }
}
