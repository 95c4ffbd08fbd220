package backend

import api2.DravetorApi
import api2.JcdecauxBikeApi
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.vellevex.CopyAssetDatabaseUseCase
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Runs [block] with the app's endpoints on a stand-in back-end started for it, stopped after. */
fun <T> withBackend(block: (TransitBackend) -> T): T {
    val backend = TransitBackend().start()
    try {
        pointAt(backend)
        return block(backend)
    } finally {
        leave(backend)
    }
}

/** Points the app's endpoints at [backend] (the application chose them before the test ran). */
fun pointAt(backend: TransitBackend) {
    System.setProperty("rtm.backend", backend.url())
    ProviderHolder.setProvider(ProdEndpoints.INSTANCE)
    // the operators' clients read their base URL once per process, and each test's stand-in has a port of its own
    mapOf(DravetorApi to ProviderHolder.provider.getDravetorUrl(), JcdecauxBikeApi to ProviderHolder.provider.getJcdecauxUrl()).forEach { (api, url) ->
        val field = api.javaClass.getDeclaredField("baseUrl")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), url)
    }
}

fun leave(backend: TransitBackend) {
    System.clearProperty("rtm.backend")
    backend.stop()
}

/** Copies the transport database from the assets, as the splash screen does, and opens it. */
fun openRtmDatabase() {
    val context = RuntimeEnvironment.getApplication()
    runBlocking { CopyAssetDatabaseUseCase(context).executeSuspend(null) }
    AppDatabaseManager.initRtmDatabase(DbArgs(context))
}
