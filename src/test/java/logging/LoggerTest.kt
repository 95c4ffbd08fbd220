/*
 * Plants a tree that records each priority and message, then checks the level each Logger call
 * sends: log as info, debug as debug, and error and fail as error.
 */
package logging

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LoggerTest {

    @Test
    fun sendsEachMessageWithItsLevelToThePlantedTreesAndFailThrows() {
        val logged = mutableListOf<Pair<Int, String>>()
        Logger.plant(object : Logger.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += priority to message
            }
        })

        Logger.log("a")
        Logger.debug(null, "b")
        Logger.error("c")
        // The message "d" still reaches the tree, so fail logs before it throws.
        assertThrows(NotImplementedError::class.java) { Logger.fail("d") }

        assertEquals(listOf(Log.INFO to "a", Log.DEBUG to "b", Log.ERROR to "c", Log.ERROR to "d"), logged)
    }
}
