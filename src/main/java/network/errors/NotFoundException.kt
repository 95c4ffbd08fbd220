/*
 * Fixed HTTP 404 failure for a URL, using HttpException's message.
 */
package network.errors

class NotFoundException(url: String) : HttpException(404, "Not found", url)
