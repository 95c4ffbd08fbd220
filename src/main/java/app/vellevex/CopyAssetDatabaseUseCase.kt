/*
 * Copies the bundled database_rtm.db asset over the app database file of the same name. The
 * blocking stream copy runs on the IO dispatcher.
 */
package app.vellevex

import android.content.Context
import app.common.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

class CopyAssetDatabaseUseCase(
    private val context: Context
) : UseCase<CopyAssetDatabaseUseCase.Params, Unit>() {

    override suspend fun doRun(params: Params?) {

        // FileOutputStream creates or truncates this file, so any existing database is
        // overwritten.
        val outFile = context.getDatabasePath("database_rtm.db")
        withContext(Dispatchers.IO) {
            // use closes both streams even when the copy throws.
            context.assets.open("database_rtm.db").use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            }
        }
    }

    class Params
}
