package text.codec

import java.nio.charset.MalformedInputException

/**
 * A [MalformedInputException] carrying a custom message.
 */
public open class CodecMessageException(override val message: String) : MalformedInputException(0)
