/*
 * Sealed row model for PlanListAdapter: a section name, a global plan or a line plan. Each
 * subclass defaults itemType to its own PlanItemType, whose ordinal the adapter uses as the view
 * type. Data-class equality compares the name or plan together with itemType.
 */
package itinerary.plans

import com.dalsanex.rtm.domain_android.model.plan.PlanVo

sealed class PlanListItem(open val itemType: PlanListAdapter.Companion.PlanItemType) {
    data class SectionViewType(
        val name: String,
        override val itemType: PlanListAdapter.Companion.PlanItemType = PlanListAdapter.Companion.PlanItemType.ITEM_TYPE_SECTION
    ) : PlanListItem(itemType)

    data class GlobalPlanViewType(
        val plan: PlanVo.GlobalPlanVo,
        override val itemType: PlanListAdapter.Companion.PlanItemType = PlanListAdapter.Companion.PlanItemType.ITEM_TYPE_GLOBAL
    ) : PlanListItem(itemType)

    data class LinePlanViewType(
        val plan: PlanVo.LinePlanVo,
        override val itemType: PlanListAdapter.Companion.PlanItemType = PlanListAdapter.Companion.PlanItemType.ITEM_TYPE_LINE
    ) : PlanListItem(itemType)
}
