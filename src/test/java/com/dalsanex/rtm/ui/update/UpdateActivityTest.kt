/*
 * Runs UpdateActivity under a test Application that implements HasAndroidInjector, so each
 * injection request is answered by a lambda that builds the activity's presenter by hand from
 * preference, update and tricks objects. The test opens the main database and analytics first,
 * starts the activity, polls the main looper until the title has text, then checks the version
 * string and that the right panel is gone.
 */
package com.dalsanex.rtm.ui.update

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.preferences.PreferenceDataSourceSp
import app.repository.PreferenceRepositoryImpl
import app.update.mapper.AppAvailableUpdateMapper
import app.updatefile.AvailableUpdateRepository
import backend.withBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.injected
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import mapper2.TrickMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preference.usecase.GetPreferenceUseCase
import preference.usecase.SetPreferenceUseCase
import tricks.TricksByVersionQuery
import tricks.UpdateTricks
import tricks.VersionComparator
import update.help.HelpNavigator
import update.help.UpdateActivityBinder
import update.help.UpdatePresenterFactory

/** The back-end's update file offers no app update: the update screen states the version in use and shows no update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UpdateActivityTest.App::class)
class UpdateActivityTest {

    /** Injects the screen as the app's component does. */
    class App : Application(), HasAndroidInjector {
        /**
         * Every injection request comes here; the cast to UpdateActivity throws ClassCastException
         * for any other type.
         */
        override fun androidInjector() = AndroidInjector<Any> { activity ->
            val preferences = PreferenceRepositoryImpl(PreferenceDataSourceSp(this))
            // One preferences repository backs both the get and the set use cases, so values set
            // are read back.
            UpdateActivityBinder.injectPresenter(activity as UpdateActivity, UpdatePresenterFactory.newInstance(activity, HelpNavigator(),
                AvailableUpdateRepository(AppAvailableUpdateMapper()), VersionComparator(),
                TricksByVersionQuery(VersionComparator(), UpdateTricks(), TrickMapper()),
                GetPreferenceUseCase(preferences), SetPreferenceUseCase(preferences)).injected())
        }
    }

    @Test
    fun statesTheVersionInUseWhenNoUpdateIsOffered() {
        withBackend {
            // Set up before the activity is built, because setup() creates it right away.
            AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
            AnalyticsManager.getInstance().init(RuntimeEnvironment.getApplication())
            // setup() drives the activity through create, start and resume.
            val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()

            val title = activity.requireViewById<TextView>(R.id.titleText)
            val deadline = System.currentTimeMillis() + 5_000
            // 20 ms steps for up to 5 s; an empty title means the presenter has not filled it yet.
            while (title.text.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // The title's text is the failure message, so a failure shows what was drawn.
            assertTrue(title.text.toString(), title.text.contains("5.8.2"))
            // GONE, not INVISIBLE: the panel is expected to take no space.
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.rightPanel).visibility)
        }
    }
}
