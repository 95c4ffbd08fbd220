/*
 * Pairs a suspending load with success and failure lambdas; succeed and fail forward to them
 * unless a subclass overrides.
 */
package data.repository

abstract class DataCallback<T>(private val success: (data: T) -> Unit,
                               private val failure: (message: Throwable) -> Unit) {

    internal abstract suspend fun load(): T

    internal open suspend fun fail(e: Throwable) {
        failure(e)
    }

    internal open suspend fun succeed(data: T) {
        success(data)
    }

}
