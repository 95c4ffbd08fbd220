/*
 * Base Throwable for HTTP failures; message reads "Error code description : url".
 */
package network.errors

open class HttpException(
    private val code: Int, private val description: String, url: String
) : Throwable("Error $code $description : $url")
