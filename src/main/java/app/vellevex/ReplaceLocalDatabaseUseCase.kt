/*
 * Copies a given temporary file into the database folder under a second name; the existing
 * database file is not written here.
 */
package app.vellevex

import android.content.Context
import app.common.usecase.UseCase
import kotlinx.coroutines.withContext
import app.error.AppError
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ReplaceLocalDatabaseUseCase(
    private val context: Context
) :
    UseCase<ReplaceLocalDatabaseUseCase.Params, Unit>() {

    data class Params(val tempFile: File)

    override suspend fun doRun(params: Params?) {
        /**
         * Null params fail at once, before any file is opened.
         */
        params ?: throw AppError.NullParamHolder
        val tmpfile = params.tempFile
        val dataBasePath = context.getDatabasePath("database_rtm.db")
        /**
         * This is null when the database path has no parent, and then nothing is written.
         */
        val replacementFile =
            dataBasePath.parentFile?.absolutePath?.let { File("$it/new_database_rtm.db") }

        // Copy the temporary file next to the database on a separate dispatcher
        withContext(Dispatchers.IO) {
            // The temp file is opened even when replacementFile is null, so a missing file still
            // throws; use closes both streams on exit or error.
            FileInputStream(tmpfile).use { input ->
                replacementFile?.let { file ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
            }
        }
    }
}
