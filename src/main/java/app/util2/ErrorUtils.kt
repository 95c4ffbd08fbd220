/*
 * Throws IllegalStateException to mark code paths that must not run.
 */
package app.util2

import kotlin.jvm.functions.Function0
import java.util.concurrent.ConcurrentHashMap

object ErrorUtils {

    /**
     * Returning Nothing lets a call sit in expression positions, such as after an elvis operator.
     */
    fun fail(message: String = "should not be called"): Nothing {
        throw IllegalStateException(message)
    }

    private val cache = ConcurrentHashMap<Function0<*>, Any>()
}
