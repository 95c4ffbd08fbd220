package com.veldalia.sostriggermgr.util

class MultipleActionSOSUtil(private val numberOfNeededActions: Int) {

    companion object {
        private const val MAX_DELAY_BETWEEN_EACH_ACTION = 1500
    }

    private var count: Int = 0
    var lastActionTimeMs: Long = 0

    /**
     * The method returns true when the user has clicked several times between each MAX_DELAY_BETWEEN_EACH_ACTION
     *
     * @param nbAction number of times the user pressed the button
     * @return true when nb actions have been done. False otherwise.
     */
    fun isActionHasBeenCalledMultipleTimes(nbAction: Int = 1): Boolean {

        // The gap is measured from the previous call, not from the first action of the series. A
        // longer gap starts a new series. The first action of a series counts as 1 whatever
        // nbAction is.
        if (count > 0 && System.currentTimeMillis() - lastActionTimeMs < MAX_DELAY_BETWEEN_EACH_ACTION) {
            count += nbAction
        } else {
            count = 1
        }

        lastActionTimeMs = System.currentTimeMillis()

        // With numberOfNeededActions = 3 and calls 1000 ms apart, the calls return false, false,
        // true. Any value of 1 or less makes every call return true.
        val shouldBeDone = count >= numberOfNeededActions
        if (shouldBeDone) {
            // Resetting the count here makes the next call start a fresh series.
            count = 0
        }
        return shouldBeDone
    }
}
