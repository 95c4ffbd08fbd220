/*
 * Starts the application process: it installs MultiDex, builds the injection component, and in
 * onCreate sets up the shared instance, logging, analytics, Firebase, the databases, the distance
 * calculator, reminders, endpoints and push managers. It also implements ReminderStore by keeping
 * reminders in ReminderRegistry and scheduling or cancelling their alarms through
 * NotificationReminderReceiver, with the registry index linking the two. The order in onCreate
 * matters, because other components read sharedInstance and the injected interstitialSingleton.
 */
package com.dalsanex.rtm

import android.content.Context
import android.location.Location
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import app.bootstrap.ForegroundTracker
import app.bootstrap.ReminderStore as ReminderRegistry
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.di.AppComponent
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.format.AppVersion
import app.format.DistanceCalculator
import app.format.ItineraryTracker
import app.format.LocationHelper
import app.reminder.ReminderStore
import app.vellevex.CopyAssetDatabaseUseCase
import app.status.AppContextHolder
import analytics.AnalyticsManager
import appbase.InjectableApplication
import com.gu.toolargetool.TooLargeTool
import com.dalsanex.rtm.data_android.provider.network.pushpixl.BatchManager
import com.dalsanex.rtm.data_android.provider.network.pushpixl.PushPixlManager
import com.dalsanex.rtm.receiver.NotificationReminderReceiver
import androidx.multidex.MultiDex as DexInstaller
import injection.FragmentInjector
import interstitial.InterstitialSingleton
import java.util.Date
import javax.inject.Inject
import logging.Logger
import com.google.firebase.FirebaseApp as ContextInitializer

class RtmApplication : InjectableApplication(), ReminderStore, Configuration.Provider {

    @Inject
    lateinit var interstitialSingleton: InterstitialSingleton

    override fun save(date: Date, parameters: String) {
        // The index returned by the registry identifies the alarm, so the same index must reach
        // cancelReminder when the reminder is deleted.
        val reminderIndex = ReminderRegistry.add(parameters, date)
        NotificationReminderReceiver.addReminder(applicationContext, date, reminderIndex)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex has to be installed in attachBaseContext, before code in secondary dex files is
        // loaded.
        DexInstaller.install(this)
    }

    override fun contains(date: Date, parameters: String): Boolean {
        return ReminderRegistry.matches(parameters, date)
    }

    /**
     * Removal uses only the parameters, and the date is ignored.
     */
    override fun delete(date: Date, parameters: String) {
        val reminderIndex = ReminderRegistry.remove(parameters)
        NotificationReminderReceiver.cancelReminder(applicationContext, reminderIndex)
    }

    private fun initAnalytics() {
        AnalyticsManager.getInstance().init(this)
    }

    private fun initLogging() {
        Logger.plant(object : Logger.Tree() {
            override fun log(
                priority: Int, tag: String?,
                message: String, t: Throwable?
            ) {
                // Discards all log output
            }
        })
    }

    /**
     * WorkManager, which the safety SDK schedules its workers with, is set up on first use with
     * this default configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun createComponent(): FragmentInjector<out InjectableApplication> {
        // Builds the component that performs injection
        return AppComponent.builder().application(this)
            .appVersion(AppVersion("5.8.2", 5343, "release"))
            .reminderStore(this).build()
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first, because NotificationService.onCreate reads this lateinit property.
        sharedInstance = this

        AppContextHolder.context = applicationContext
        // interstitialSingleton is lateinit, so this line throws unless injection has already
        // filled it during super.onCreate().
        registerActivityLifecycleCallbacks(ForegroundTracker(interstitialSingleton))

        initLogging()
        initAnalytics()

        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        ContextInitializer.initializeApp(applicationContext)
        AppDatabaseManager.initMainDatabase(DbArgs(this))
        TooLargeTool.startLogging(this)

        // inject the Android-specific LocationHelper
        ItineraryTracker.setLocationHelper(LocationHelper(object : DistanceCalculator {
            // Location.distanceTo returns the distance in metres. The provider names are only
            // labels.
            override fun computeDistance(
                sourceLat: Double,
                sourceLng: Double,
                destLat: Double,
                destLng: Double
            ): Float {
                val source = Location("point A")
                source.setLatitude(sourceLat)
                source.setLongitude(sourceLng)
                val destination = Location("point B")
                destination.setLatitude(destLat)
                destination.setLongitude(destLng)
                return source.distanceTo(destination)
            }
        }))

        // load reminders
        ReminderRegistry.load(applicationContext)

        // The database is chosen in this order. If new_database_rtm.db exists it overrides the
        // default. Otherwise an existing database_rtm.db is opened. Failing both, the bundled
        // database is copied from the assets and then opened. If the copy or the open throws, the
        // stack trace is printed and no RTM database is initialised.
        val f = applicationContext.getDatabasePath("new_database_rtm.db")
        val sharedDatabaseFile = applicationContext.getDatabasePath("database_rtm.db")

        if (f.exists()) {
            AppDatabaseManager.initOverrideRtmDatabase(
                DbArgs(
                    this,
                    "new_database_rtm.db"
                )
            )
        } else if (sharedDatabaseFile.exists()) {
            AppDatabaseManager.initRtmDatabase(DbArgs(this))
        } else {
            try {
                CopyAssetDatabaseUseCase(applicationContext).executeSync(null)
                AppDatabaseManager.initRtmDatabase(DbArgs(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ProviderHolder.setProvider(ProdEndpoints.INSTANCE)

        PushPixlManager.updateConfig()
        BatchManager.init()
        // Batch's lifecycle helper is registered after BatchManager.init().
        registerActivityLifecycleCallbacks(BatchManager.lifecycleHelper)
    }

    companion object {
        /**
         * Assigned only in onCreate; the private setter stops other classes from replacing it.
         */
        lateinit var sharedInstance: RtmApplication
            private set
    }
}
