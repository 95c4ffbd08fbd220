/*
 * Downloads the file at the given URL through the downloader under a name that is padded when
 * short, and throws MissingParams when no parameters are given.
 */
package usecase

import app.error.AppError as Failure
import app.common.usecase.UseCase
import app.download2.FileDownloader
import java.io.File

class FileUseCase(private val fileRepository : FileDownloader) : UseCase<FileUseCase.FileParams, File?>() {

    class FileParams( val url: String, val name: String)

    override suspend fun doRun( params: FileParams?): File? {
        if (params == null)
            throw Failure.MissingParams
        var name = params.name
        // Short names are padded to at least three characters
        if (params.name.length < 3)
            /**
             * For example "ab" becomes "ab_app", while "abc" stays as it is.
             */
            name += "_app"
        return fileRepository.download(params.url, name)
    }



}
