/*
 * Fixed HTTP 400 failure for a URL, using HttpException's message.
 */
package network.errors

class BadRequestException(url: String) : HttpException(400, "Bad Request", url)
