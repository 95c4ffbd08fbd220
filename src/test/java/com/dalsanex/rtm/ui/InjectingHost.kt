package com.dalsanex.rtm.ui

import analytics.AnalyticsManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.dalsanex.rtm.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import interstitial.InterstitialSingleton
import org.robolectric.Robolectric
import traffic.ui.BaseMembersInjector
import traffic.ui.InterstitialPresenter

/** Hosts one screen and injects it as the app's component does, with the screen's own injector. */
class InjectingHost : AppCompatActivity(), HasAndroidInjector {
    var inject: (Any) -> Unit = {}
    override fun androidInjector() = AndroidInjector<Any> { inject(it) }

    companion object {
        /** Shows [fragment] in a new host, [inject] setting its members; the screen's navigation goes nowhere. */
        fun <F : Fragment> show(fragment: F, inject: (F) -> Unit): View {
            val activity = Robolectric.buildActivity(InjectingHost::class.java).also { it.get().setTheme(R.style.Theme_Rtm) }.setup().get()
            // as the application does when it starts
            AnalyticsManager.getInstance().init(activity.application)
            @Suppress("UNCHECKED_CAST")
            activity.inject = { inject(it as F) }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            Navigation.setViewNavController(fragment.requireView(), NavHostController(activity))
            return fragment.requireView()
        }
    }
}

/** The presenter with the members that the component's presenter injector sets. */
fun <P : InterstitialPresenter<*>> P.injected(): P = apply { BaseMembersInjector.injectInterstitialSingleton(this, InterstitialSingleton()) }
