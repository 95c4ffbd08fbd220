/*
 * Provides a base class for service APIs that sends HTTP GET and POST requests through one Ktor
 * client and decodes JSON responses into caller-supplied classes. The private get and post helpers
 * attach any optional headers, execute the request and log it, but they never check the status.
 * The typed methods then throw the exception that createException maps from any status outside
 * 200–299. Otherwise they read the body as UTF-8 and decode it with the class's serializer.
 * Subclasses supply getBaseUrl, and every request obtains its client through getClient.
 */
package api2

import logging.Logger as AppLogger
import network.errors.BadRequestException
import network.errors.ForbiddenException
import network.errors.HttpException
import network.errors.NotFoundException
import network.errors.UnauthorizedException
import io.ktor.client.HttpClient
import io.ktor.client.features.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readText
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.Parameters
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
abstract class BaseApi  {

    /**
     * ignoreUnknownKeys lets responses carry fields the target classes do not declare, while
     * isLenient false keeps strict JSON syntax, so unquoted string values fail to decode.
     */
    private val json: Json = Json { ignoreUnknownKeys = true; isLenient = false }

    /**
     * Each instance owns one client, but the request helpers reach it only through getClient, so
     * an override of that method replaces this field for all calls.
     */
    private val client = HttpClient() {
        install(HttpTimeout){
            requestTimeoutMillis = 30000
            connectTimeoutMillis    = 30000
            // Values are in milliseconds: 30 s for the whole request and for connecting, 40 s of
            // socket inactivity.
            socketTimeoutMillis     = 40000
        }
    }

    /**
     * Only these four codes get a dedicated exception type; every other code falls through to the
     * generic HttpException.
     */
    enum class HttpStatus(val code: Int) {
        BAD_REQUEST(400),
        UNAUTHORIZED(401),
        FORBIDDEN(403),
        NOT_FOUND(404);
    }

    /**
     * The message is used only in the generic branch: 404 yields NotFoundException(url) and drops
     * the description, while 500 yields HttpException(500, message, url).
     */
    private fun createException(responseCode: Int, message: String, url: String): HttpException {
        AppLogger.d("<-- response $responseCode")

        return when(responseCode) {
            HttpStatus.BAD_REQUEST.code -> BadRequestException(url)
            HttpStatus.UNAUTHORIZED.code -> UnauthorizedException(url)
            HttpStatus.FORBIDDEN.code -> ForbiddenException(url)
            HttpStatus.NOT_FOUND.code -> NotFoundException(url)
            else -> {
                HttpException(responseCode, message, url)
            }
        }
    }
    /**
     * The response comes back whatever its status, and a null headers map adds no headers.
     */
    private suspend fun get(url: String, headers: Map<String, String>?): HttpResponse {
        AppLogger.d("--> GET $url")
        val client = getClient()

        // get<HttpStatement> only prepares the request; execute() sends it and yields the
        // response.
        val response: HttpResponse = client.get<HttpStatement>(url){
            headers {
                headers?.forEach { header ->
                    append(header.key, header.value)
                }
            }
        }.execute()

        AppLogger.d("--> END GET")
        AppLogger.d("<-- ${response.status.value} ${response.status.description}")
        return response
    }

    private suspend fun <TYPE : Any> getList(url: String, headers: Map<String, String>?, clazz: KClass<TYPE>): List<TYPE> {
        val response = get(url, headers)
        val responseCode = response.status.value

        // A 302 or 404 throws here before the body is read, so decoding runs only for 2xx
        // responses.
        if (responseCode < 200 || responseCode >= 300) {
            throw createException(responseCode, response.status.description, url)
        }

        val json = response.readText(Charsets.UTF_8)
        // clazz.serializer() looks up the class's generated serializer at runtime, which is why
        // the class opts into InternalSerializationApi; the body must be a JSON array.
        return getJson().decodeFromString(ListSerializer(clazz.serializer()), json)
    }

    private suspend fun <TYPE : Any> getListWithHeader(url: String, headers: Map<String, String>?, clazz: KClass<TYPE>): Pair<Headers, List<TYPE>> {
        val response = get(url, headers)
        val responseCode = response.status.value

        if (responseCode < 200 || responseCode >= 300) {
            throw createException(responseCode, response.status.description, url)
        }

        // The response headers are returned beside the decoded list so callers can read metadata
        // sent with it.
        val headerResponse = response.headers
        val json = response.readText(Charsets.UTF_8)
        return Pair(headerResponse, getJson().decodeFromString(ListSerializer(clazz.serializer()), json))
    }

    private suspend fun <TYPE : Any> getObject(url: String, headers: Map<String, String>?, clazz: KClass<TYPE>): TYPE {
        val response = get(url,headers)
        val responseCode = response.status.value

        if (responseCode < 200 || responseCode >= 300) {
            throw createException(responseCode, response.status.description, url)
        }

        val json = response.readText(Charsets.UTF_8)
        // The body must be a single JSON object matching TYPE.
        return getJson().decodeFromString(clazz.serializer(),  json)
    }

    /**
     * The json string is sent verbatim as an application/json body, with no validation here.
     */
    private suspend fun post(url: String, json: String, headers: Map<String, String>?):HttpResponse {
        AppLogger.d("--> POST $url")
        val client = getClient()

        val response: HttpResponse = client.post<HttpStatement>(url) {
            headers {
                headers?.forEach() { header ->
                    append(header.key, header.value)
                }
            }
            body = TextContent(json, ContentType.Application.Json)
        }.execute()

        AppLogger.d("--> END POST")
        AppLogger.d("<-- ${response.status.value} ${response.status.description}")
        return response
    }

    /**
     * This overload is chosen when the second argument is a Map, and it sends a form-url-encoded
     * body instead of JSON.
     */
    private suspend fun post(url: String, formParams: Map<String,String>, headers: Map<String, String>?):HttpResponse {
        AppLogger.d("--> POST $url")
        val client = getClient()

        val response: HttpResponse = client.post<HttpStatement>(url) {
            headers {
                headers?.forEach() { header ->
                    append(header.key, header.value)
                }
            }
            // Each map entry becomes one form field; because the source is a Map, keys cannot
            // repeat.
            val formData = Parameters.build {
                formParams.forEach { entry ->
                    append(entry.key, entry.value)
                }
            }
            body = FormDataContent(formData)
        }.execute()

        AppLogger.d("--> END POST")
        AppLogger.d("<-- ${response.status.value} ${response.status.description}")
        return response
    }

    /**
     * The service's base URL, ending with a slash; each API reads it from the provider.
     */
    abstract fun getBaseUrl(): String

    suspend fun <TYPE : Any> accessGetObject(url: String, headers: Map<String, String>?, clazz: KClass<TYPE>): TYPE =
        getObject(url, headers, clazz)

    suspend fun <TYPE : Any> accessGetList(url: String, headers: Map<String, String>?, clazz: KClass<TYPE>): List<TYPE> =
        getList(url, headers, clazz)

    suspend fun <TYPE : Any> accessGetListWithHeader(url: String, headers: Map<String, String>?, clazz: KClass<TYPE>): Pair<Headers, List<TYPE>> =
        getListWithHeader(url, headers, clazz)

    /**
     * Unlike the other access methods, this one returns the raw response with no status check or
     * decoding.
     */
    suspend fun accessPostWithHeaders(url: String, formParams: Map<String, String>, headers: Map<String, String>?): HttpResponse =
        post(url, formParams, headers)

    /**
     * The exception that api's request would throw for this status.
     */
    fun buildErrorFromInstance(api: BaseApi, responseCode: Int, message: String, url: String): HttpException =
        api.createException(responseCode, message, url)

    /**
     * Subclasses may override this to supply another client, and the get and post helpers call it
     * on every request.
     */
    open fun getClient(): HttpClient {
        return client
    }

    fun getJson(): Json {
        return json
    }

    /**
     * After the status check, the raw body is logged and then decoded, and the decoded object is
     * logged through its toString.
     */
    suspend fun <TYPE : Any> postObject(url: String, json: String, headers: Map<String, String>?, clazz: KClass<TYPE>): TYPE {
        val response = post(url, json, headers)
        val responseCode = response.status.value

        if (responseCode < 200 || responseCode >= 300) {
            throw createException(responseCode, response.status.description, url)
        }

        val responseJson = response.readText(Charsets.UTF_8)
        AppLogger.d("<-- response brut $responseCode: $responseJson")
        val dto = getJson().decodeFromString(clazz.serializer(), responseJson)
        AppLogger.d("<-- response $responseCode: $dto")

        return dto
    }

    /**
     * This follows the same flow as postObject, but the response body must be a JSON array of
     * TYPE.
     */
    suspend fun <TYPE : Any> postObjectGetList(url: String, json: String, headers: Map<String, String>?, clazz: KClass<TYPE>): List<TYPE> {
        val response = post(url, json, headers)
        val responseCode = response.status.value

        if (responseCode < 200 || responseCode >= 300) {
            throw createException(responseCode, response.status.description, url)
        }

        val responseJson = response.readText(Charsets.UTF_8)
        AppLogger.d("<-- response brut $responseCode: $responseJson")
        val dto = getJson().decodeFromString(ListSerializer(clazz.serializer()), responseJson)
        AppLogger.d("<-- response $responseCode: $dto")

        return dto
    }
}
