/*
 * A callback pair that reports which tracked work specs now meet or fail their constraints.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec

interface WorkConstraintsListener {
    fun onConstraintsMet(workSpecs: List<WorkSpec>)

    fun onConstraintsNotMet(workSpecs: List<WorkSpec>)
}
