package app.download2

import java.io.File

interface FileDownloader {
    /** The file at url, kept on the device under fileName. */
    suspend fun download(url: String, fileName: String): File
}
