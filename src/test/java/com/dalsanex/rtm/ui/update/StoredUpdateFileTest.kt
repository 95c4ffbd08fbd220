package com.dalsanex.rtm.ui.update

import app.common.AppPreferences
import app.ui.MenuItem
import backend.TransitBackend
import com.dalsanex.rtm.data.provider.network.model.rtm.updatefile.AppAvailableUpdateWs
import com.dalsanex.rtm.data.provider.network.model.rtm.updatefile.UpdateFileWs
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import facilities.UpdateRepository
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The update file that a start stores is what later starts read: stored again over itself, then read when the back-end can't be reached. */
@RunWith(RobolectricTestRunner::class)
class StoredUpdateFileTest {
    @get:Rule val app = StartedApp(TransitBackend(appUpdate = "5.9.0"))

    @Test
    fun laterStartsReadTheStoredFile() {
        AppPreferences.setNewFirstTimeAppOpened(false, RuntimeEnvironment.getApplication())
        app.launch()
        // the same file stored over the first: each of its sections still reads back as one row
        app.launch()
        // the back-end out of reach, the start keeps what the earlier ones stored
        app.backend.stop()
        app.launch()
        app.awaitText(app.fromDrawer(MenuItem.FourthSectionSecondItem, UpdateActivity::class.java), "5.9.0")
    }

    @Test
    fun aFileThatFailsToStoreKeepsTheStoredOne() {
        AppPreferences.setNewFirstTimeAppOpened(false, RuntimeEnvironment.getApplication())
        app.launch()
        // a later file whose offered update has no name is refused whole
        runCatching { UpdateRepository().saveProfile(UpdateFileWs(androidAppAvailableUpdate = AppAvailableUpdateWs(build = 600))) }
        app.awaitText(app.fromDrawer(MenuItem.FourthSectionSecondItem, UpdateActivity::class.java), "5.9.0")
    }
}
