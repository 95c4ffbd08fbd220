package app.work.constraints

import androidx.work.impl.model.WorkSpec as v_2

interface WorkConstraintsReceiver {
    /**
     * Accepts any Iterable, so callers can pass either sets or lists of work specs.
     */
    fun setTrackedWork(workSpecs: Iterable<v_2>)

    fun reset()
}
