package app.work.constraints

import androidx.work.impl.model.WorkSpec as v_2

/**
 * Implementations are told which work specs have their constraints met and which do not.
 */
interface WorkConstraintsListener {
    fun onConstraintsMet(workSpecs: List<v_2>)

    fun onConstraintsNotMet(workSpecs: List<v_2>)
}
