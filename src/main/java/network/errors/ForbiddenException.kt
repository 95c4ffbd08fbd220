/*
 * Fixed HTTP 403 failure for a URL, using HttpException's message.
 */
package network.errors

class ForbiddenException(url: String) : HttpException(403, "Forbidden", url)
