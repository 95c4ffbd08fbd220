/*
 * Downloads a file only when its remote id has changed, and otherwise reads it from cache. The
 * remote id comes from fetchString(fileName) and is compared with the id stored in preferences
 * under "file" + fileKey.
 */
package app.repository

import app.download.FileDownloader
import java.io.File
import datasource.PreferenceDataSource

class FileRepositoryImpl(
    private val fileDownloadDataSource: FileDownloader,
    private val preferenceDataSource: PreferenceDataSource)
    : app.download2.FileDownloader {

    override suspend fun download(fileName: String, fileKey: String) : File{
        val newFileId = fileDownloadDataSource.fetchString(fileName)
        // A null remote id gives nothing to compare against, so the file is downloaded fresh and
        // no id is stored.
        if(newFileId == null)
            return fileDownloadDataSource.downloadFile(fileName, fileKey)
        else {
            // A stored id that is missing or differs means the file has to be downloaded again
            val existingFileName = preferenceDataSource.getPreference("file$fileKey", "")
            return if(existingFileName.isBlank() || existingFileName != newFileId){
                val file = fileDownloadDataSource.downloadFile(fileName, fileKey)
                // The id is saved only after downloadFile returns. If the download throws, the old
                // id stays stored and the next call tries again. For fileKey "7" the preference
                // key is "file7".
                preferenceDataSource.put("file$fileKey", newFileId)
                file
            } else fileDownloadDataSource.downloadCachedFile(fileName, fileKey)
        }
    }
}
