package app.plan

import com.dalsanex.rtm.domain_android.model.plan.SectionPlanVo
import traffic.ui.BaseView

/**
 * The network plans, by section.
 */
interface PlanView : BaseView {
    fun showSections(sections: List<SectionPlanVo>)
}
