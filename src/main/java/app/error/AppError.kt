package app.error

/**
 * The errors that use cases, mappers and repositories throw; use cases hand them to their error
 * callbacks. Errors without a detail are single objects.
 */
sealed class AppError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /** A lookup found no entry; wraps the failure that caused it, if any. */
    class MissingEntryException(cause: Throwable? = null) : AppError(cause?.message, cause)

    object NullParamHolder : AppError("Null parameter") {
        val invalidViewType: AppError = InvalidData
    }

    object MissingParams : AppError("Missing parameters")
    object MissingParamsException : AppError("Missing parameters")
    object MissingParameters : AppError("Missing parameters")
    object NoParams : AppError("No parameters")
    object InvalidParams : AppError("Invalid parameters")
    object InvalidParameters : AppError("Invalid parameters")
    object InvalidParameter : AppError("Invalid parameter")
    object InvalidData : AppError("Invalid data")
    object InvalidId : AppError("Invalid id")
    object NetworkPointMissing : AppError("Network point missing")
    object Empty : AppError("Empty")
    object DistanceError : AppError("Distance error")

    open class NotFound(message: String? = null) : AppError(message) {
        /** `throw AppError.NotFound` without a message. */
        companion object : NotFound()
    }

    /** Nothing matched what was asked: the screens read it as NotFound. */
    object NoResult : NotFound("No result")

    class NotFoundException(message: String? = null) : AppError(message)
    class NotImplemented(message: String? = null) : AppError(message)
    class MissingValue(message: String? = null) : AppError(message)
    class MergeFailed(message: String? = null) : AppError(message)
    class LocationException(message: String? = null) : AppError(message)
    class Generic(message: String? = null) : AppError(message)

    /** Any other failure, by its message or by the exception that caused it. */
    open class Failure(message: String?, cause: Throwable? = null) : AppError(message, cause) {
        constructor(cause: Throwable) : this(cause.message, cause)
    }
}

/** Logs and throws: for a conversion that has no mapping. */
fun notImplemented(message: String): Nothing = logging.Logger.fail(message)

/** A result delivered with an error: the use case still has [obj] to show. */
abstract class AppWarning(open val obj: Any?, open val failure: AppError) : Exception(failure.message, failure)
