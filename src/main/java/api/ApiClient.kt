package api

import android.content.Context
import io.ktor.client.request.get
import java.io.File

/**
 * Plain downloads from any URL: a text body, a file always fetched again (downloadFile), or a
 * file kept once fetched.
 */
object ApiClient : BaseApi() {

    suspend fun fetchString(url: String): String = client.get(url)

    suspend fun downloadCachedFile(context: Context, url: String, path: String): File = getFile(context, url, path)
}
