package api

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.head
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.isSuccess
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import logging.Logger as AppLogger
import network.errors.BadRequestException
import network.errors.ForbiddenException
import network.errors.HttpException
import network.errors.NotFoundException
import network.errors.UnauthorizedException
import java.io.File
import java.io.IOException
import java.net.URL

abstract class BaseApi {
    // Client shared by the API calls of this class; subclasses may supply their own.
    open val client: HttpClient = HttpClient {}

    /**
     * Only these statuses get a dedicated exception in getAsFile.
     */
    enum class HttpStatus(val code: Int) {
        BAD_REQUEST(400),
        UNAUTHORIZED(401),
        FORBIDDEN(403),
        NOT_FOUND(404)
    }

    /**
     * Sends a HEAD request to [url] with the optional [headers] and returns the response.
     */
    private suspend fun head(url: String, headers: Map<String, String>? = null): HttpResponse {
        AppLogger.log("--> HEAD $url")

        val response = client.head<HttpStatement>(url) {
            headers {
                // A null map adds no headers, which is how getETag calls this.
                if (null != headers) {
                    for (header in headers) {
                        append(header.key, header.value)
                    }
                }
            }
        }.execute()

        AppLogger.log("--> END HEAD")
        AppLogger.log("<-- ${response.status.value} ${response.status.description}")

        return response
    }

    /**
     * Downloads the file at [url] and stores it under [path] in the app's files directory.
     */
    suspend fun getAsFile(client: HttpClient, context: Context, url: String, path: String): File {
        AppLogger.log("FILE -- get remote file")
        // The path is appended to the files directory without a separator, so it must begin with
        // one: "/data/files" + "/a.bin" gives "/data/files/a.bin".
        val file = File(context.filesDir.absolutePath + path)

        when {
            file.exists() -> AppLogger.log("FILE -- replace existing file")
            else -> AppLogger.log("FILE -- create new file")
        }

        // create the file if it doesn't exist
        try {
            file.createNewFile()
        } catch (e: IOException) {
            // A creation failure is only printed; the request below still runs.
            e.printStackTrace()
        }

        // get the remote file, create a file channel, and write the remote file to the local file
        val response = try {
            client.get<HttpResponse>(URL(url))
        } catch (e: Exception) {
            // An empty file left here would be returned by getFile instead of being downloaded.
            if (file.length() == 0L) file.delete()
            throw e
        }
        if (!response.status.isSuccess() && file.length() == 0L) file.delete()
        when {
            // 400, 401, 403 and 404 each raise their own exception; any other non-success status
            // raises HttpException with its code, description and URL.
            !response.status.isSuccess() -> when (response.status.value) {
                HttpStatus.BAD_REQUEST.code ->
                    throw BadRequestException(url)
                HttpStatus.UNAUTHORIZED.code ->
                    throw UnauthorizedException(url)
                HttpStatus.FORBIDDEN.code ->
                    throw ForbiddenException(url)
                HttpStatus.NOT_FOUND.code ->
                    throw NotFoundException(url)
                else -> throw HttpException(response.status.value, response.status.description, url)
            }
            else -> {
                val channelRemote = response.content
                val channelFile = file.writeChannel()
                // The file channel is closed once the body has been copied.
                channelRemote.copyAndClose(channelFile)
                AppLogger.log("FILE -- file created")
            }
        }

        return file
    }

    /**
     * Returns the ETag header of the resource at [url], if present.
     */
    suspend fun getETag(url: String): String? = head(url).headers["ETag"]

    /**
     * Check if a file already exists; if it does, then simply return that file. If not, then hit the
     * API and get the file from the server.
     */
    protected suspend fun getFile(context: Context, url: String, fileName: String): File {
        AppLogger.log("FILE -- get local file")
        val file = File(context.filesDir.absolutePath + fileName)

        when {
            // Only existence is checked, so a stored file is returned even if the remote copy has
            // changed; downloadFile always fetches again.
            file.exists() -> {
                AppLogger.log("FILE -- return existing file")
                return file
            }
            else -> {
                AppLogger.log("FILE -- file does not exist, get remote")
                // This uses the class's client, which subclasses may replace.
                return getAsFile(client, context, url, fileName)
            }
        }
    }

    /**
     * Always download the file from the server.
     */
    suspend fun downloadFile(context: Context, url: String, fileName: String): File {
        return getAsFile(client, context, url, fileName)
    }

}
