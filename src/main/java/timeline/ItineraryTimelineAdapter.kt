/*
 * Feeds a RecyclerView with route rows: a list of RouteItem is held, and each row's integer type
 * picks one of four view holders. Itinerary rows draw a timeline scaled so that about 40 minutes
 * span the given width. updateItems swaps the list and resets the sticky labels. Binding an
 * itinerary row measures its duration label after layout and, when the timeline is wider than the
 * width, registers that label in stickyItems so that updateStickyMargins can move it with the
 * horizontal scroll offset. getSectionType tells the divider decoration which style to draw under
 * each row.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdsDelta
import app.ui.binding.BlankItemBinding
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.ContentBinding
import app.ui.binding.TimeLineBinding
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo
import itinerary.ContentViewHolder
import itinerary.EmptyViewHolder
import itinerary.ItineraryViewHolder
import itinerary.SectionHeaderViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import traffic.ui.DividerDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel

class ItineraryTimelineAdapter(private val trafficSingleton:TrafficViewModel, private val width : Int, private val density : Float, private val onItineraryClick : (ScrollablePlanVo) -> Unit) :
    TrafficAdapter<RecyclerView.ViewHolder>(),
    DividerDecoration.DividerListener {
    private  val unitsPerHour:Int = 10
    private  val rowCount = 4
    /**
     * Integer division by rowCount * unitsPerHour comes first, then division by density. The
     * result is dp per minute, and updateDurationPosition multiplies by density again. For
     * example, width 1000 gives 1000 / 40 = 25, and density 2.625 gives 9.52, which rounds to 10.
     */
    private var pixelsPerMinute = ((width / (rowCount * unitsPerHour)) / density).roundToInt()
    /**
     * Formats departure times such as 14h05.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH'h'mm", Locale.FRANCE)
    /**
     * Holds only the duration labels whose timeline is wider than the width, together with the
     * pixel sizes needed to reposition them on scroll.
     */
    private val stickyItems = ArrayList<ScrollableItem>()
    private var items: MutableList<RouteItem>? = ArrayList()

    /* ********** Rendering ********** */

    override fun getItemCount(): Int {
        // Creating the list here means the adapter never reports zero rows. A null list gets one
        // RouteItem built with 3, and an empty list gets one built with 1.
        if (items == null) {
            items = ArrayList<RouteItem>()
            items?.add(RouteItem(3, 0, 0, isFake = false, isWalking = false, itineraryJsonObj =  null))
        } else if (items!!.isEmpty()) {
            // The list from updateItems is kept by reference, so this placeholder is appended to
            // the caller's list as well.
            items?.add(RouteItem(1, 0, 0, isFake = false, isWalking = false, itineraryJsonObj =  null))
        }

        return if (items != null) items!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the end return -1. getSectionType relies on this when it asks for
        // position + 1 on the last row, which then gets NONE.
        return (if (position < (if (items != null) items!!.size else 0)) (if (items != null) items!![position]?.type() else 0)!! else -1)!!
    }

    /* ********** Divider ********** */

    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        // Looking one row ahead picks the divider under each row. With types [4, 2, 2, 4],
        // position 1 gives NORMAL, position 2 gives FULL, and position 3 gives NONE because the
        // next type is -1.
        val isNextTypeTwo = isTypeTwo(getItemViewType(position + 1))
        val isTypeTwo = isTypeTwo(getItemViewType(position))
        val isNextTypeFour = isTypeFour(getItemViewType(position + 1))

        return if ((isTypeTwo && isNextTypeTwo)) {
            DividerDecoration.DividerStyle.NORMAL
        } else if ((isTypeTwo && isNextTypeFour)) {
            DividerDecoration.DividerStyle.FULL
        } else {
            DividerDecoration.DividerStyle.NONE
        }
    }

    /* ********** None-Public ********** */

    private fun isTypeTwo(type: Int): Boolean {
        return type == 2
    }

    private fun isTypeFour(type: Int): Boolean {
        return type == 4
    }

    /**
     * Updates the duration margins of the sticky items on scroll
     */
    fun updateStickyMargins(totalScroll: Int) {

        for (stickyItem in stickyItems) {
            stickyItem.stickyTextView?.run {
                val params: ConstraintLayout.LayoutParams = this.layoutParams as ConstraintLayout.LayoutParams

                // While the visible right edge (width + totalScroll) is short of the timeline end,
                // the label stays 8dp inside that edge. For example, width 1080, scroll 200, label
                // 150 and density 3 give 1106. Once the edge passes the timeline end, the label
                // rests at the end of its timeline.
                params.marginStart = if ((this@ItineraryTimelineAdapter.width + totalScroll) < stickyItem.timeLineWidth) {
                    ((this@ItineraryTimelineAdapter.width + totalScroll - stickyItem.textViewDurationWidth) - 8 * density).toInt()

                } else {
                    (stickyItem.timeLineWidth - stickyItem.textViewDurationWidth).toInt()
                }

                this.layoutParams = params
            }
        }

    }

    fun updateItems(newItems: ArrayList<RouteItem>?) {
        // The sticky entries point at views bound to the old list, so they are dropped before the
        // rebind refills them.
        stickyItems.clear()
        items = newItems
        notifyDataSetChanged()
    }

    /* ********** View Holders ********** */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return EmptyViewHolder(BlankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else if (viewType == 3) {
            return ContentViewHolder(
                    ContentBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        } else if (viewType == 4) {
            return SectionHeaderViewHolder(
                    CapsHeaderBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        } else {
            // Any type other than 1, 3 or 4 falls through to an itinerary row.
            return ItineraryViewHolder(
                    trafficSingleton,
                    pixelsPerMinute, TimeLineBinding.inflate(LayoutInflater.from(parent.context), parent, false), density)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ContentViewHolder rows receive no binding here.
        val itemObj: RouteItem? = items?.get(position)
        if (holder is EmptyViewHolder) {
            // Nothing to do
        }
        else if (holder is SectionHeaderViewHolder && itemObj != null) {
            bindMessage(holder, itemObj)
        }

        else if (holder is ItineraryViewHolder && itemObj != null) {
            bindItineraryItem(holder, itemObj, position)
        }
    }

    private fun bindItineraryItem(holder: ItineraryViewHolder, item:RouteItem, position: Int) {
        // Only the first has margin
        val params = holder.itineraryLayout.layoutParams as RecyclerView.LayoutParams
        params.topMargin = if (position == 0) (12 * density).roundToInt() else 0
        holder.itineraryLayout.layoutParams = params
        val plan:ScrollablePlanVo? = (items?.get(position))?.plan()

        // When there is no plan, only the top margin is updated, and the recycled views keep their
        // previous contents.
        if (plan == null) {
            return
        }

        val isWalking = item.isWalking()

        holder.timeLineLayout.bindPlan(
                plan,
                isWalking,
                true,
                pixelsPerMinute.toFloat(), holder.itemView,
                trafficSingleton
        )

        holder.bind(plan,item,width)

        holder.durationView.text = plan.formattedDuration
        // The result is rounded to whole minutes. For example, 25 min 40 s gives 26 and the text
        // "Partez dans 26 min". Differences under 30 seconds either way round to 0. Negative
        // values, and values above 60, show the clock time instead.
        val requestDurationInMinutes: Int =
                (((plan.departureTimeInMillisecond - plan.requestTimeInMillisecond) / 60000.0f).roundToInt())

        val departureText: String = if (isWalking) {
            "Marche"
        } else if (requestDurationInMinutes == 0) {
            "Partez maintenant"
        } else {
            StringBuilder().apply {
                if (requestDurationInMinutes in 1..60) {
                    append("Partez dans ")
                    append(requestDurationInMinutes)
                    append(" min")
                } else {
                    append("Partez à ")
                    append(timeFormat.format(Date(plan.departureTimeInMillisecond)))
                }
            }.toString()
        }


        // This is called before the departure text is set, but its measuring runs in posted
        // callbacks, which read the label widths on a later main-thread pass.
        updateDurationPosition(plan, holder.durationView, holder.departureTimeView)
        holder.departureTimeView.text = departureText

        // A tap hands the plan captured for this bind to the constructor callback.
        holder.itemView.setOnClickListener { onItineraryClick.invoke(plan) }
    }

    private fun bindMessage(holder:SectionHeaderViewHolder, item:RouteItem) {
        // The checks are ordered: a walking item gets the walking title whatever its type or
        // subtype.
        when {
            item.isWalking() ->
                holder.sectionNameView.setText(ResourceIdsDelta.walkingSectionTitle)
            item.type() == 4 ->
                holder.sectionNameView.setText(ResourceIdsDelta.sectionTitle)
            item.subtype() == 1 ->
                holder.sectionNameView.setText(ResourceIdsDelta.subtypeSectionTitle)
            else ->
                holder.sectionNameView.setText(ResourceIdsDelta.defaultSectionTitle)
        }
    }

    /* ********** Item Helpers ********** */

    private fun updateDurationPosition(
        plan: ScrollablePlanVo,
        tvDuration: TextView,
        tvDeparture: TextView
    ) {

        // The plan's minutes from startTime to arrival, plus startMarginMinutes, are converted to
        // pixels. For example, with 10 dp per minute and density 3, each minute adds 30 px.
        val timelineWidth = ((plan.arrivalTimeInMillisecond - plan.startTime.time) / 60000.0f + ScrollablePlanVo.startMarginMinutes) * pixelsPerMinute * density

        tvDuration.post {
            tvDeparture.post {
                ViewUtils.show(tvDuration)
                // Recycled holders rebind the same TextView, so an earlier entry for it is removed
                // by identity before one may be added again.
                stickyItems.removeAll { it.stickyTextView === tvDuration }
                val params: ConstraintLayout.LayoutParams = tvDuration.layoutParams as ConstraintLayout.LayoutParams

                if (timelineWidth < width) {
                    // Setting -1 clears the start-to-start constraint so that the label is chained
                    // after the departure view.
                    params.startToStart = -1
                    params.startToEnd = tvDeparture.id

                    // This places the duration label near the end of the timeline, leaving 16dp
                    // for the gaps. If the labels do not fit, the margin falls back to 8dp.
                    var margin = (timelineWidth - tvDuration.width - tvDeparture.width - 16 * density).toInt()
                    if (margin < 0) {
                        margin = (8 * density).toInt()
                    }
                    params.marginStart = margin

                } else {
                    // The width is recorded now, so a later change in the label's width is not
                    // seen by updateStickyMargins.
                    stickyItems.add(ScrollableItem(tvDuration, timelineWidth, tvDuration.width))

                    // This matches what updateStickyMargins computes at scroll 0, so the label
                    // does not jump on the first scroll.
                    params.marginStart =
                            (width - tvDuration.width - 8 * density).toInt()
                }

                tvDuration.layoutParams = params
            }

        }

    }


    /**
     * To update the duration textView on scroll
     */
    data class ScrollableItem(
            var stickyTextView: TextView?,
            val timeLineWidth: Float,
            val textViewDurationWidth: Int
    )
}
