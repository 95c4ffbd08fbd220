package app.work.constraints

import p1.v_2

interface WorkConstraintsReceiver {
    /**
     * Accepts any Iterable, so callers can pass either sets or lists of work specs.
     */
    fun setTrackedWork(workSpecs: Iterable<v_2>)

    fun reset()
}
