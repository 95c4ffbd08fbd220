package com.dalsanex.rtm.ui.interstitial

import analytics.AnalyticsManager
import android.content.Intent
import android.view.ViewGroup
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.download.FileDownloader
import app.preferences.PreferenceDataSourceSp
import app.repository.FileRepositoryImpl
import app.store.PreferenceStore
import app.userdata.SaveUserDataUseCase
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import com.dalsanex.rtm.ui.InjectingApp
import com.dalsanex.rtm.ui.injected
import interstitial.InterstitialActivityBinder
import interstitial.InterstitialNavigation
import interstitial.InterstitialPresenterFactory
import interstitial.InterstitialView
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import usecase.FileUseCase
import usecase.SetLastInterstitialDisplayUseCase

/** A tap on the interstitial opens its link and closes it; a back press after that closes nothing more. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApp::class)
class InterstitialActivityTest {
    @Test
    fun aTapOpensTheLinkAndClosesTheInterstitialOnce() {
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        AnalyticsManager.getInstance().init(app)
        AppDatabaseManager.initDatabaseApp(DbArgs(app))
        val opened = mutableListOf<String>()
        val router = object : InterstitialNavigation {
            override fun openWebView(view: InterstitialView?, interstitialVo: InterstitialVo) { opened += interstitialVo.redirect!! }
            override fun openDeepLink(view: InterstitialView?, redirectUrl: String) { opened += redirectUrl }
            override fun openFacebook(view: InterstitialView?) { opened += "facebook" }
            override fun closeView(view: InterstitialView?) { opened += "closed" }
        }
        app.inject = {
            val activity = it as InterstitialActivity
            val presenter = InterstitialPresenterFactory.newInstance(activity,
                SetLastInterstitialDisplayUseCase(SaveUserDataUseCase(PreferenceStore())),
                FileUseCase(FileRepositoryImpl(FileDownloader(app), PreferenceDataSourceSp(app))), router).injected()
            presenter.interstitialSingleton.updateInterstitialImage(File("image"))
            InterstitialActivityBinder.injectPresenter(activity, presenter)
        }
        val now = Calendar.getInstance()
        val intent = Intent(app, InterstitialActivity::class.java)
            .putExtra("interstitial", InterstitialVo("1", "Horaires d'ete", now, now, 1, 0, "u", "https://transit.example/ete"))
        val activity = Robolectric.buildActivity(InterstitialActivity::class.java, intent).also { it.get().setTheme(R.style.Theme_Rtm) }.setup().get()
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        activity.onBackPressed()
        assertEquals(listOf("closed", "https://transit.example/ete"), opened)
    }
}
