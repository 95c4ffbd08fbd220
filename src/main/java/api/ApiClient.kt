package api

import android.content.Context
import java.io.File

/**
 * Plain downloads from any URL: the file's id (its ETag, if the server gives one), a file always
 * fetched again (downloadFile), or a file kept once fetched.
 */
object ApiClient : BaseApi() {

    suspend fun fetchString(url: String): String? = getETag(url)

    suspend fun downloadCachedFile(context: Context, url: String, path: String): File = getFile(context, url, path)
}
