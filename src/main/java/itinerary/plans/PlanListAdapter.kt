/*
 * Shows plan sections in a RecyclerView as one flat list of header rows and plan rows, and
 * supplies sticky headers to StickyHeaderDecoration. setSections flattens the sections into items,
 * which every other method reads by position. View types are PlanItemType ordinals, so
 * getItemViewType and onCreateViewHolder must stay in step. Binding hides a row's divider before a
 * header or at the end, and clicks go to onPlanClick, with analytics for some global plans.
 */
package itinerary.plans

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.error.AppError
import app.res.R
import app.ui.binding.IconTextBinding2
import app.ui.binding.ItemRowBinding
import app.ui.binding.TextItemBinding
import app.util.UiUtils
import com.dalsanex.rtm.domain_android.model.plan.GlobalPlanType
import com.dalsanex.rtm.domain_android.model.plan.PlanVo
import com.dalsanex.rtm.domain_android.model.plan.SectionPlanVo
import traffic.ui.StickyHeaderDecoration
import traffic.ui.toColorFilter

class PlanListAdapter(
    private val onPlanClick: (PlanVo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.StickyHeaderAdapter {

    companion object {
        /**
         * Ordinals serve as view type ids on both the item and holder side.
         */
        enum class PlanItemType {
            ITEM_TYPE_SECTION,
            ITEM_TYPE_GLOBAL,
            ITEM_TYPE_LINE,
        }
    }

    /**
     * Rows in display order, each section header directly before its plans; rebuilt only by
     * setSections.
     */
    private val items = ArrayList<PlanListItem>()

    fun setSections(sections: List<SectionPlanVo>) {
        items.clear()
        sections.forEach { item ->
            items.add(PlanListItem.SectionViewType(item.type.sectionName))
            item.plans.forEach { plan ->
                when (plan) {
                    is PlanVo.GlobalPlanVo -> {
                        items.add(PlanListItem.GlobalPlanViewType(plan))
                    }
                    is PlanVo.LinePlanVo -> {
                        // Subsidiary lines are skipped, so a section holding only subsidiary lines
                        // shows as a header alone.
                        if (!plan.line.isSubsidiary) {
                            items.add(PlanListItem.LinePlanViewType(plan))
                        }
                    }
                }
            }
        }

        // Full refresh, since the whole list is rebuilt.
        notifyDataSetChanged()
    }

    /**
     * Used by the decoration and by getHeaderId; position must lie within items.
     */
    override fun isHeader(itemPosition: Int): Boolean = items[itemPosition] is PlanListItem.SectionViewType

    override fun getHeaderLayoutId(position: Int): Int {
        // Every header uses the same layout, matching the binding SectionViewHolder wraps.
        return R.layout.text_item
    }

    override fun bindHeader(view: View?, position: Int) {
        view?.let {
            // A fresh holder is made on each call; if the item at position is not a section,
            // bindSection leaves the view unchanged.
            val sectionViewHolder = SectionViewHolder(TextItemBinding.bind(it))
            bindSection(sectionViewHolder, items[position])
        }
    }

    // Walks back to the closest section header, falling back to 0 when none is found
    override fun getHeaderId(position: Int): Int? {
        // Example: for items [S0, G1, G2, S3, L4], position 4 checks 4 then 3 and returns 3, while
        // position 2 checks 2, 1, 0 and returns 0; an empty list gives null.
        if (items.isNotEmpty()) {
            var itemPosition = position
            var headerPosition = 0
            do {
                if (isHeader(itemPosition)) {
                    headerPosition = itemPosition
                    break
                }
            } while (--itemPosition >= 0)
            return headerPosition
        }
        return null
    }

    /**
     * Positions outside items give -1, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.itemType?.ordinal ?: -1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PlanItemType.ITEM_TYPE_SECTION.ordinal -> SectionViewHolder(
                TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            PlanItemType.ITEM_TYPE_GLOBAL.ordinal -> GlobalPlanViewHolder(
                IconTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            PlanItemType.ITEM_TYPE_LINE.ordinal -> LinePlanViewHolder(
                ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw AppError.NullParamHolder.invalidViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are not bound.
        when (holder) {
            is SectionViewHolder -> bindSection(holder, items[position])
            is GlobalPlanViewHolder -> bindGlobalPlan(holder, items[position])
            is LinePlanViewHolder -> bindLinePlan(holder, items[position])
        }
    }

    /**
     * For items [S0, G1, G2, S3, L4], G1 shows its divider, G2 hides it because S3 follows, and L4
     * hides it as the last row.
     */
    private fun getSeparatorVisibility(planListItem: PlanListItem): Int {
        return if (planListItem == items.last()) {
            View.GONE
        } else {
            val currentPosition = items.indexOf(planListItem)

            if (items[currentPosition + 1] is PlanListItem.SectionViewType) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Does nothing when the item is not a section.
     */
    private fun bindSection(holder: SectionViewHolder, viewType: PlanListItem) {
        (viewType as? PlanListItem.SectionViewType)?.let { section ->
            with (holder) {
                sectionName.text = section.name
            }
        }
    }

    private fun bindGlobalPlan(holder: GlobalPlanViewHolder, viewType: PlanListItem) {
        (viewType as? PlanListItem.GlobalPlanViewType)?.let { globalPlan ->
            with (holder) {
                // This when has no else, so the four branches cover every GlobalPlanType.
                planIcon.setImageResource(
                    when (globalPlan.plan.type) {
                        GlobalPlanType.GLOBAL_PLAN -> R.drawable.ic_plan_general
                        GlobalPlanType.DOWNTOWN_PLAN -> R.drawable.ic_plan_centre_ville
                        GlobalPlanType.NIGHT_SHIFT_PLAN -> R.drawable.ic_plan_nuit
                        GlobalPlanType.SCHOOL_SUPPORT_PLAN -> R.drawable.ic_plan_scolaire
                    }
                )
                planName.setText(globalPlan.plan.type.planName)
                planSeparator.visibility = getSeparatorVisibility(globalPlan)
                // The listener is set again on every bind because holders are recycled across
                // rows.
                itemView.setOnClickListener { onGlobalPlanClicked(globalPlan, it) }
            }
        }
    }

    private fun bindLinePlan(holder: LinePlanViewHolder, viewType: PlanListItem) {
        (viewType as? PlanListItem.LinePlanViewType)?.let { linePlan ->
            with (holder) {
                linePlan.plan.line.let {
                    lineNameCommercial.text = it.commercialLineName
                    // Tints the divider's existing background drawable through a color filter
                    // built from the line color.
                    lineColor.background.setColorFilter(UiUtils.parseColorOrDefault(it.color).toColorFilter())
                    lineOrigin.text = it.terminus1
                    lineDestination.text = it.terminus2
                }
                lineSeparator.visibility = getSeparatorVisibility(linePlan)
                itemView.setOnClickListener { onLinePlanClicked(linePlan, it) }
            }
        }
    }


    /**
     * The callback fires before tracking; SCHOOL_SUPPORT_PLAN reaches else and returns, so it is
     * the only global type sent without an event.
     */
    private fun onGlobalPlanClicked(globalPlan: PlanListItem.GlobalPlanViewType, view: View) {
        onPlanClick(globalPlan.plan)

        AnalyticsManager.getInstance().track(when(globalPlan.plan.type) {
            GlobalPlanType.GLOBAL_PLAN -> TrackingEvent.CustomEvent("plan_general", "Plans")
            GlobalPlanType.DOWNTOWN_PLAN -> TrackingEvent.CustomEvent("plan_centreville", "Plans")
            GlobalPlanType.NIGHT_SHIFT_PLAN -> TrackingEvent.CustomEvent("plan_nuit", "Plans")
            else -> return
        })
    }

    /**
     * Line plans are passed on without any analytics event.
     */
    private fun onLinePlanClicked(linePlan: PlanListItem.LinePlanViewType, view: View) {
        onPlanClick(linePlan.plan)
    }
}
