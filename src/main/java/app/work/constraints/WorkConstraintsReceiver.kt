/*
 * Takes the set of work specs to track, and can clear it.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec

interface WorkConstraintsReceiver {
    fun setTrackedWork(workSpecs: Iterable<WorkSpec>)

    fun reset()
}
