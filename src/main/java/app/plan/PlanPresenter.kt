/*
 * Declares the plan screen's presenter, which takes a plan through onPlanClicked.
 */
package app.plan

import com.dalsanex.rtm.domain_android.model.plan.PlanVo
import traffic.ui.BaseActivityUtils

interface PlanPresenter : BaseActivityUtils {
    fun onPlanClicked(plan: PlanVo)
}
