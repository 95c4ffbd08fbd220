/*
 * Like DataCallback, but load yields no value, so succeed calls its lambda with no argument.
 */
package data.repository

abstract class UnitCallback(private val success: () -> Unit,
                            private val failure: (message: Throwable) -> Unit) {

    internal abstract suspend fun load()

    internal open suspend fun fail(e: Throwable) {
        failure(e)
    }

    internal open suspend fun succeed() {
        success()
    }

}
