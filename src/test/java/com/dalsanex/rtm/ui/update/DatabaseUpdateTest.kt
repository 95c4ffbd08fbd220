package com.dalsanex.rtm.ui.update

import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.di4.StationRepository
import app.transit.db.StationDb
import backend.TransitBackend
import com.dalsanex.rtm.startSplash
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The back-end's update file offers a newer transport database: the splash screen swaps it in, once for its date. */
@RunWith(RobolectricTestRunner::class)
class DatabaseUpdateTest {
    @get:Rule val app = StartedApp(TransitBackend(databaseUpdate = "2026-12-01"))

    @Test
    fun theSplashScreenSwapsInTheNewerDatabaseOnce() {
        assertNull(StationRepository().findStation("00000009"))
        try {
            startSplash()
            assertEquals("T1", (StationRepository().findStation("00000009") as StationDb).lineName)
            // a later start, offered the same date, keeps the database it has
            val updated = AppDatabaseManager.rtmDatabase
            startSplash()
            assertSame(updated, AppDatabaseManager.rtmDatabase)
        } finally {
            // the database manager is one per test process: the next test starts on the bundled database
            AppDatabaseManager.resetRtmDatabase(DbArgs(RuntimeEnvironment.getApplication(), "new_database_rtm.db"))
        }
    }
}
