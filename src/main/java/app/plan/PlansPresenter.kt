/*
 * Loads every transport plan, groups the plans into titled sections and opens the chosen plan for
 * the user. On restore it runs the plans use case, and on success buildSections splits the list by
 * kind and line type before passing it to the view. Each group comes from one filter method: the
 * line groups are sorted by compareNames, while global plans keep the order they arrived in. A
 * click turns the plan into a title and hands it with its PDF URL to the router, which is also the
 * callback.
 */
package app.plan

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.plan.PlanVo
import com.dalsanex.rtm.domain_android.model.plan.SectionPlanType
import com.dalsanex.rtm.domain_android.model.plan.SectionPlanVo
import app.plan.list.GetPlansUseCase
import traffic.ui.InterstitialPresenter
import app.util.compareNatural

internal class PlansPresenter(view: PlanView, private val router: PlanLauncher, private val getPlansUseCase: GetPlansUseCase) : InterstitialPresenter<PlanView>(view), PlanPresenter {

    override val callback: PlanLauncher
        get() = router

    /**
     * The plans are fetched again on each restore, and the result only reaches the screen if a
     * view is still attached.
     */
    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(getHostActivity(), "plans"))
        getPlansUseCase.execute {
            onSuccess { view?.showSections(buildSections(it)) }
            onCancelled {
            }
            onError {
            }
        }
    }

    /**
     * The title depends on the plan kind: a line plan named "M1" tracks the event "plan_M1" and
     * gets the title "Plan M1", while any other kind gets an empty title.
     */
    override fun onPlanClicked(plan: PlanVo) {
        val planName = if (plan is PlanVo.GlobalPlanVo) {
            plan.type.planName
        } else if (plan is PlanVo.LinePlanVo) {
            AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Plans", "plan_%".replace("%", plan.line.commercialLineName)))
            "Plan " + plan.line.commercialLineName
        } else {
            ""
        }
        // The view can be null here; the launcher gets it as it stands.
        this.callback.openPlanViewer(view, planName, plan.pdfUrl)
    }


    /**
     * Sections are added in a fixed order (global, subway, tramway, bus, school bus, evening bus,
     * night bus), and a group with no plans adds no section. A line plan whose type matches none
     * of these groups appears in no section.
     */
    private fun buildSections(plans: List<PlanVo>): List<SectionPlanVo> {
        val sections = ArrayList<SectionPlanVo>()
        val globalPlans = filterGlobalPlans(plans)
        if (!globalPlans.isEmpty()) {
            sections.add(SectionPlanVo(SectionPlanType.GLOBAL_PLANS, globalPlans))
        }

        val subwayPlans = filterSubwayPlans(plans)
        if (!subwayPlans.isEmpty()) {
            sections.add(SectionPlanVo(SectionPlanType.SUBWAY, subwayPlans))
        }

        val tramwayPlans = filterTramwayPlans(plans)
        if (!tramwayPlans.isEmpty()) {
            sections.add(SectionPlanVo(SectionPlanType.TRAMWAY, tramwayPlans))
        }
        val busPlans = filterBusPlans(plans)
        if (!busPlans.isEmpty()) {
            sections.add(SectionPlanVo(SectionPlanType.BUS, busPlans))
        }

        val schoolPlans = filterSchoolBusPlans(plans)
        if (!schoolPlans.isEmpty()) {
            sections.add(SectionPlanVo(SectionPlanType.SCHOOL_BUS, schoolPlans))
        }

        val eveningBusPlans = filterEveningBusPlans(plans)
        if (!eveningBusPlans.isEmpty()) {
            sections.add(SectionPlanVo(SectionPlanType.EVENING_BUS, eveningBusPlans))
        }

        val nightBusPlans = filterNightBusPlans(plans)
        if (!nightBusPlans.isEmpty()) {
            sections.add(SectionPlanVo(SectionPlanType.NIGHT_SHIFT_BUS, nightBusPlans))
        }

        return sections
    }


    private fun filterGlobalPlans(plans: List<PlanVo>): List<PlanVo.GlobalPlanVo> {
        return plans.filterIsInstance<PlanVo.GlobalPlanVo>()
    }

    private fun filterSubwayPlans(plans: List<PlanVo>): List<PlanVo.LinePlanVo> {
        // findLineType maps the raw line type, so only plans mapped to SUBWAY are kept, and then
        // they are ordered by their commercial names.
        return plans.filterIsInstance<PlanVo.LinePlanVo>()
                .filter { LineType.findLineType(it.line.type) == LineType.SUBWAY }.sortedWith { s1: PlanVo.LinePlanVo, s2: PlanVo.LinePlanVo -> compareNames(s1.line.commercialLineName, s2.line.commercialLineName) }
    }

    private fun filterTramwayPlans(plans: List<PlanVo>): List<PlanVo.LinePlanVo> {
        return plans.filterIsInstance<PlanVo.LinePlanVo>()
                .filter { LineType.findLineType(it.line.type) == LineType.TRAMWAY }.sortedWith { s1: PlanVo.LinePlanVo, s2: PlanVo.LinePlanVo -> compareNames(s1.line.commercialLineName, s2.line.commercialLineName) }
    }

    private fun filterBusPlans(plans: List<PlanVo>): List<PlanVo.LinePlanVo> {
        // Bus lines run by the operator "lecar" are dropped, and no other filter picks them up, so
        // they are missing from every section.
        return plans.filterIsInstance<PlanVo.LinePlanVo>()
                .filter { LineType.findLineType(it.line.type) == LineType.BUS && (it.line.operator != "lecar") }
                .sortedWith { s1: PlanVo.LinePlanVo, s2: PlanVo.LinePlanVo -> compareNames(s1.line.commercialLineName, s2.line.commercialLineName) }
    }

    private fun filterSchoolBusPlans(plans: List<PlanVo>): List<PlanVo.LinePlanVo> {
        return plans.filterIsInstance<PlanVo.LinePlanVo>()
                .filter { LineType.findLineType(it.line.type) == LineType.SCHOOLBUS }
                .sortedWith { s1: PlanVo.LinePlanVo, s2: PlanVo.LinePlanVo -> compareNames(s1.line.commercialLineName, s2.line.commercialLineName) }
    }

    private fun filterEveningBusPlans(plans: List<PlanVo>): List<PlanVo.LinePlanVo> {
        return plans.filterIsInstance<PlanVo.LinePlanVo>()
                .filter { LineType.findLineType(it.line.type) == LineType.EVENINGBUS }
                .sortedWith { s1: PlanVo.LinePlanVo, s2: PlanVo.LinePlanVo -> compareNames(s1.line.commercialLineName, s2.line.commercialLineName) }
    }

    private fun filterNightBusPlans(plans: List<PlanVo>): List<PlanVo.LinePlanVo> {
        return plans.filterIsInstance<PlanVo.LinePlanVo>()
                .filter { LineType.findLineType(it.line.type) == LineType.NIGHTBUS }
                .sortedWith { s1: PlanVo.LinePlanVo, s2: PlanVo.LinePlanVo -> compareNames(s1.line.commercialLineName, s2.line.commercialLineName) }
    }

    // Names starting with a digit are sorted after the others
    private fun compareNames(name1: String, name2: String): Int {
        // Both names must be non-empty, because the first character of each is read.
        val isName1Number = name1.first().isDigit()
        val isName2Number = name2.first().isDigit()
        // For example, "T1" against "3" gives -1, so T1 comes first. Two names that both start
        // with a digit, or both with a non-digit, fall through to compareNatural.
        return when {
            isName1Number && !isName2Number -> 1
            !isName1Number && isName2Number -> -1
            else -> name1.compareNatural(name2, true)
        }
    }

}
