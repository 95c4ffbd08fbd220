package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's logger: each message goes, with its priority ([Log] levels), to every planted [Tree].
 * With no tree planted nothing is logged.
 */
object Logger {

    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    private val trees = CopyOnWriteArrayList<Tree>()

    fun plant(tree: Tree) {
        trees.add(tree)
    }

    /** The number of planted trees. */
    fun count(): Int = trees.size

    fun d(message: String, t: Throwable? = null) = dispatch(Log.DEBUG, message, t)

    fun debug(t: Throwable?, message: String) = dispatch(Log.DEBUG, message, t)

    fun i(message: String) = dispatch(Log.INFO, message, null)

    fun log(message: String) = dispatch(Log.INFO, message, null)

    fun error(message: String) = dispatch(Log.ERROR, message, null)

    fun error(t: Throwable?, message: String) = dispatch(Log.ERROR, message, t)

    /** Logs an error and throws [NotImplementedError]: for a case the code does not handle. */
    fun fail(message: String): Nothing {
        dispatch(Log.ERROR, message, null)
        throw NotImplementedError(message)
    }

    /** As [fail], at the highest priority. */
    fun fatal(message: String): Nothing {
        dispatch(Log.ASSERT, message, null)
        throw NotImplementedError(message)
    }

    private fun dispatch(priority: Int, message: String, t: Throwable?) {
        trees.forEach { it.log(priority, null, message, t) }
    }
}

fun fail(message: String): Nothing = Logger.fail(message)
