/*
 * Wraps ApiClient for callers that hold an Android Context: string fetches pass straight through,
 * while both file downloads hand over the context stored at construction.
 */
package app.download

import android.content.Context
import api.ApiClient
import java.io.File

class FileDownloader(private val context: Context) {

    suspend fun fetchString(url: String): String? {
        return ApiClient.fetchString(url)
    }

    suspend fun downloadFile(url: String, path: String): File {
        return ApiClient.downloadFile(context, url, path)
    }

    suspend fun downloadCachedFile(url: String, path: String): File {
        return ApiClient.downloadCachedFile(context, url, path)
    }

}
