/*
 * Fixed HTTP 401 failure for a URL, using HttpException's message.
 */
package network.errors

class UnauthorizedException(url: String) : HttpException(401, "Unauthorized", url)
