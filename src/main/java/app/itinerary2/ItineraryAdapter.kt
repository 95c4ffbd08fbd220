/*
 * Feeds a RecyclerView with a trip plan. Row 0 is a plan header, and each later row shows one
 * entry of sections, so adapter position p maps to sections[p - 1]. updateSections must run before
 * rows are useful: it replaces the shown sections, the reference list allSections and the traffic
 * view model, clears the expansion state and redraws everything. getItemViewType picks a layout
 * from the section's class, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * hands each holder to a bind method. Clicks report a section's index in allSections through
 * onSectionClick, and the header's alert toggle reports the rounded departure time through
 * onNotifyItineraryStartClicked.
 */
package app.itinerary2

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.format.DisplayFormats
import app.res.PluralsRes
import app.res.ResourceIds
import app.res.ResourceIdsAlpha
import app.res.ResourceIdsDelta
import app.res.ViewIds
import app.ui.binding.CardTextBinding
import app.ui.binding.IncludedPanelBinding
import app.ui.binding.ProfileBinding
import app.ui.binding.TimelineSettingsBinding
import app.ui.widget.TypefaceSpan
import app.util.CalendarFactory
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo
import com.dalsanex.rtm.domain_android.model.itinerary.triplan.GroupedWalkingStep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import traffic.ui.ColorUtils
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel

/**
 * scrollablePlanVo supplies the header's overall times and the timeline plan. scale multiplies the
 * padding of generated rows and divides the timeline's pixels per minute.
 */
class ItineraryAdapter(
    private val scrollablePlanVo: ScrollablePlanVo,
    private val scale: Float,
    private val onSectionClick: (Int) -> Unit,
    private val onNotifyItineraryStartClicked: (Date, Boolean) -> Unit
) : TrafficAdapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions whose detail list was expanded by a click; emptied by updateSections, so
     * expansion does not survive a data update.
     */
    private val expandedPositions = arrayListOf<Int>() // position real
    /**
     * Rows shown after the header; position p shows sections[p - 1].
     */
    private val sections = arrayListOf<SectionVo>()
    /**
     * Null until updateSections; while null, the header timeline and the transport traffic alerts
     * are skipped.
     */
    private var trafficViewModel: TrafficViewModel? = null
    /**
     * Mirrors the header alert toggle: set by updateSections and by each toggle change, and read
     * when the header is rebound to restore the toggle.
     */
    private var detailsExpanded = false

    /**
     * Reference list for click callbacks; indexes sent to onSectionClick are positions in this
     * list, not adapter positions.
     */
    private val allSections = arrayListOf<SectionVo>()

    /**
     * Matches by equals and gives -1 when the section is not in allSections.
     */
    private fun indexOfSection(section: SectionVo): Int {
        return allSections.indexOf(section)
    }

    /**
     * Any type not matched here, itineraryStepItem included, gets the step panel layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ResourceIdsAlpha.itineraryHeaderItem -> ItineraryHeaderViewHolder(
                    TimelineSettingsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            ResourceIdsAlpha.departureArrivalItem -> DepartureArrivalViewHolder(
                    CardTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            ResourceIdsAlpha.walkDetailItem -> WalkDetailViewHolder(
                    ProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

            else -> ItineraryStepViewHolder(
                    IncludedPanelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }

    /**
     * One extra item for the header at position 0, so with no sections only the header exists.
     */
    override fun getItemCount(): Int = sections.size + 1

    /**
     * Both lists are copied into the adapter's own lists, so later changes to the caller's lists
     * are not seen until the next call.
     */
    fun updateSections(
        newSections: List<SectionVo>,
        allSections: List<SectionVo>,
        trafficSingleton: TrafficViewModel,
        detailsExpanded: Boolean
    ) {
        this.detailsExpanded = detailsExpanded
        trafficViewModel = trafficSingleton
        // Clearing before refilling keeps old entries and stale expanded positions from mixing
        // with the new data.
        expandedPositions.clear()
        sections.clear()

        this.allSections.clear()
        this.allSections.addAll(allSections)
        sections.addAll(newSections)

        // Full refresh: every row, the header included, is rebound.
        notifyDataSetChanged()
    }

    /**
     * Departure and arrival share one layout, grouped walking steps get the walk layout, and any
     * other section type gets the step panel.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> ResourceIdsAlpha.itineraryHeaderItem
            position == itemCount ->-1
            sections[position-1] is DepartureSectionVo -> ResourceIdsAlpha.departureArrivalItem
            sections[position-1] is ArrivalSectionVo -> ResourceIdsAlpha.departureArrivalItem
            sections[position-1] is GroupedWalkingStep -> ResourceIdsAlpha.walkDetailItem
            else -> ResourceIdsAlpha.itineraryStepItem
        }
    }

    /**
     * i is the adapter position; each section branch reads sections[i - 1], while the header reads
     * the whole list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is ItineraryStepViewHolder -> {
                // The section is looked up again at click time, from the current sections at i -
                // 1.
                holder.itemView.setOnClickListener {
                    onSectionClick(indexOfSection(sections[i-1]))
                }
                // The traffic text is hidden first; bindTransport then passes it to setAlertView
                // when a view model is present.
                ViewUtils.hide(holder.lineTrafficText)
                val section = sections[i - 1]
                // Only transport sections fill the panel here.
                if (section is TransportSectionVo) {
                    bindTransport(section, holder, i)
                }
            }

            is WalkDetailViewHolder -> {
                val section = sections[i - 1]
                if (section is GroupedWalkingStep) bindWalking(section, holder, i)
            }

            is DepartureArrivalViewHolder -> {
                holder.itemView.setOnClickListener {
                    onSectionClick(indexOfSection(sections[i-1]))
                }
                val section = sections[i-1]
                when (section) {
                    is DepartureSectionVo -> bindDeparture(section, holder)
                    is ArrivalSectionVo -> bindArrival(section, holder)
                }
            }

            is ItineraryHeaderViewHolder -> bindPlanHeader(holder)
        }
    }

    /**
     * Arrival row: end-line separator, the arrival icon in place of the line colour and name, and
     * the arrival time through timeFormat, e.g. 18h42.
     */
    private fun bindArrival(section: ArrivalSectionVo, holder: DepartureArrivalViewHolder) {
        val context = holder.itemView.context
        ViewUtils.showEndLine(holder.separator)
        holder.title.text = context.getString(ResourceIdsDelta.arrivalTitle)
        holder.detail.text = ViewUtils.formatName(section.arrival.name.trim())
        ViewUtils.hide(holder.stepColor)
        ViewUtils.hide(holder.stepName)
        ViewUtils.show(holder.stepIcon)
        holder.stepIcon.setImageResource(ResourceIds.arrivalIcon)
        val tempDate = Date(section.arrival.timeInMillisecond)
        holder.duration.text = timeFormat.format(tempDate)
    }

    /**
     * Same fields as bindArrival, but with the full separator shown instead of the end line.
     */
    private fun bindDeparture(section: DepartureSectionVo, holder: DepartureArrivalViewHolder) {
        val context = holder.itemView.context
        holder.title.text = context.getString(ResourceIdsDelta.departureTitle)
        holder.detail.text = ViewUtils.formatName(section.departure.name.trim())
        ViewUtils.show(holder.stepIcon)
        ViewUtils.hide(holder.stepColor)
        ViewUtils.hide(holder.stepName)
        ViewUtils.show(holder.separator)
        holder.stepIcon.setImageResource(ResourceIds.departureIcon)
        val tempDate = Date(section.departure.timeInMillisecond)
        holder.duration.text = timeFormat.format(tempDate)
    }

    /**
     * first() and last() need at least one section; with one section both name the same element.
     * The departure part runs only when the first section is a DepartureSectionVo.
     */
    private fun bindPlanHeader(holder: ItineraryHeaderViewHolder) {
        val first = sections.first()
        val last = sections.last()

        if (first is DepartureSectionVo) {
            // Truncates down to the minute (60 000 ms), dropping only the seconds, e.g. 10:04:50
            // becomes 10:04:00. This date is shown and also passed to the start callback.
            val roundingStep = 60000L
            val date = Date((first.departure.timeInMillisecond.div(roundingStep)) * roundingStep)
            // Despite the name, this is a difference in milliseconds between the rounded departure
            // and the time CalendarFactory gives for now.
            val minutesBefore =
                (date.time - CalendarFactory.createCalendar(Calendar.getInstance().timeInMillis).timeInMillis)
            // 1 800 000 ms is 30 minutes. The alert controls show only when departure is further
            // ahead than that, e.g. departure 10:45 and now 10:00 gives 2 700 000, so they show.
            val alphaMin = 1800000

            // Tapping the label forwards to the toggle, so both routes fire the same change
            // listener.
            holder.startAlertText.setOnClickListener {
                holder.startAlertToggle.performClick()
            }
            // Stores the new state in detailsExpanded so that a rebind restores the toggle the
            // user chose.
            holder.startAlertToggle.setOnToggleChanged {
                onNotifyItineraryStartClicked(date, it)
                detailsExpanded = it
            }
            if (minutesBefore > alphaMin) {
                ViewUtils.show(holder.alertGroup)
                if (detailsExpanded) {
                    holder.startAlertToggle.setToggleOn(false)
                } else {
                    holder.startAlertToggle.setToggleOff(false)
                }
            } else {
                ViewUtils.hide(holder.alertGroup)
            }
            holder.departureHourText.text = timeFormat.format(date)
        }
        // The arrival hour comes from the plan's arrivalTimeInMillisecond, not from the arrival
        // section.
        if (last is ArrivalSectionVo) {
            val date = Date(scrollablePlanVo.arrivalTimeInMillisecond)
            holder.arrivalHourText.text = timeFormat.format(date)
        }
        holder.durationText.text = scrollablePlanVo.formattedDuration

        // Plan length in minutes as a float, e.g. 2 700 000 ms gives 45.
        val durationMinutes =
            (scrollablePlanVo.arrivalTimeInMillisecond - scrollablePlanVo.departureTimeInMillisecond) / 60000f
        // Posted so the timeline has been laid out and its width is measured. Pixels per minute is
        // then divided by scale, e.g. width 900, 45 minutes and scale 2 give 10.
        holder.timelineLayout.post {
            trafficViewModel?.let {
                holder.timelineLayout.bindPlan(
                    scrollablePlanVo,
                    false,
                    false,
                    (holder.timelineLayout.width / durationMinutes) / scale,
                    holder.itemView,
                    it
                )
            }
        }
    }

    /**
     * Fills a transport panel: line colour and name, destination, icon by line prefix,
     * intermediate stations, stop count, departure time and duration. pos is the adapter position.
     */
    private fun bindTransport(
        section: TransportSectionVo,
        holder: ItineraryStepViewHolder,
        pos: Int
    ) {
        val context = holder.itemView.context
        ViewUtils.show(holder.stepColorView)
        ViewUtils.show(holder.stepNameText)
        ViewUtils.hide(holder.stepTypeIcon)

        ViewUtils.show(holder.circleEndIcon)
        ViewUtils.show(holder.circleStartIcon)
        ViewUtils.show(holder.transportBottomLinkView)

        // The traffic alert is set only when a view model has been supplied.
        trafficViewModel?.let {
            setAlertView(holder.lineTrafficText, section.lineRef, it, false)
        }

        holder.stepNameText.text = section.lineNumber
        holder.transportStationNameText.text = section.destination

        // Color.parseColor throws for a string it cannot read; parsing comes first, so then no
        // tint is applied and the colour string is logged.
        try {
            val c = ColorUtils.toColorFilter(Color.parseColor(section.color))
            holder.stepColorView.background.colorFilter = c
            holder.circleEndIcon.background.colorFilter = c
            holder.circleStartIcon.background.colorFilter = c
            holder.arrowRightIcon.background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(section.color),
                    BlendModeCompat.SRC_ATOP
                )
        } catch (e: Exception) {
            Log.d("color", section.color)
        }

        // Prefixes are checked in order and the first fitting case wins, e.g. "T2" gives lineTIcon
        // and "NAV1" the ferry icon; anything else gets the default icon.
        holder.transportTypeIcon.setImageResource(
            when {
                section.lineNumber.startsWith("M") -> ResourceIds.lineMIcon
                section.lineNumber.startsWith("T") -> ResourceIds.lineTIcon
                section.lineNumber.startsWith("NAV") || section.lineNumber.startsWith("FERRY") -> ResourceIds.ferryIcon
                section.lineNumber.startsWith("L") -> ResourceIds.lineLIcon
                else -> ResourceIds.defaultLineIcon
            }
        )
        // stations may be null; null and empty both hide the expand control and the dots, and both
        // count as zero stops below.
        val stations = section.stations
        if (stations?.isNotEmpty() == true) {
            ViewUtils.show(holder.expandMoreLayout)
            ViewUtils.show(holder.dotsLayout)
        } else {
            ViewUtils.hide(holder.expandMoreLayout)
            ViewUtils.hide(holder.dotsLayout)
        }

        // Rows are rebuilt on each bind, since a recycled holder still holds rows from its earlier
        // section.
        holder.instructionsLayout.removeAllViews()
        stations?.forEach {
            val view = TextView(context).apply {
                text = (it.name)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, 0, 0, 10)
                // 16 scaled and rounded, e.g. scale 2.5 gives 40.
                compoundDrawablePadding = (16 * scale).roundToInt()
                setCompoundDrawablesWithIntrinsicBounds(ResourceIds.stationBulletIcon, 0, 0, 0)
            }
            holder.instructionsLayout.addView(view)
        }

        try {
            holder.transportBottomLinkView.setBackgroundColor(Color.parseColor(section.color))
        } catch (e: Exception) {
            Log.d("color", section.color)
        }
        holder.transportDepartureText.text = section.departure.name
        holder.transportArrivalText.text = section.arrival.name

        // The count is passed twice: once to pick the plural form and once as the format argument.
        holder.stopStepsText.text = context.resources.getQuantityString(
            PluralsRes.stopsPlural,
            stations?.size ?: 0,
            stations?.size ?: 0
        )
        holder.timeDepartText.text =
            timeFormat.format(Date(section.departure.timeInMillisecond))
        holder.durationText.text = section.duration
        // Toggles on membership in expandedPositions. Collapsing shows the dots again in the
        // callback given to collapse, expanding hides them first, and the icon flips to match.
        holder.expandMoreLayout.setOnClickListener {
            if (expandedPositions.contains(pos)) {
                ViewUtils.collapse(holder.instructionsLayout) {
                    ViewUtils.show(holder.dotsLayout)
                }
                holder.expandIcon.setImageResource(ResourceIds.expandIcon)
                expandedPositions.remove(pos)
            } else {
                ViewUtils.hide(holder.dotsLayout)
                ViewUtils.expand(holder.instructionsLayout)
                holder.expandIcon.setImageResource(ResourceIds.collapseIcon)
                expandedPositions.add(pos)
            }
        }
        // Compares the adapter position with sections.size - 1, e.g. with 5 sections position 4
        // takes the last-separator branch.
        if (pos == sections.size - 1) {
            ViewUtils.show(holder.lastSeparatorView)
            ViewUtils.showEndLine(holder.separatorView)
        } else {
            ViewUtils.hide(holder.lastSeparatorView)
            ViewUtils.show(holder.separatorView)
        }
    }

    /**
     * Fills a walk row from a group of walking steps: a headline naming the last step's arrival,
     * one clickable line per step, and total duration and distance. The group must hold at least
     * one step, since first() and last() are used.
     */
    private fun bindWalking(section: GroupedWalkingStep, holder: WalkDetailViewHolder, pos: Int) {
        val context = holder.itemView.context
        val primaryRegularFont = ResourcesCompat.getFont(context, ViewIds.primaryFont)
        val regularFont = ResourcesCompat.getFont(context, ViewIds.regularFont)
        // The word after the prefix follows the same position test as the separators, because
        // itemCount - 2 equals sections.size - 1.
        val string =
            "Marcher jusqu'à" + if (pos == itemCount - 2) " " else " l'arrêt "
        val arrivalString = ViewUtils.formatName(section.stepWalkingSectionVo.last().arrival.name)
        val text = string + arrivalString
        // Only the first occurrence of the place name in the text gets the primary font.
        val spannableString = SpannableString(text).apply {
            setSpan(
                TypefaceSpan(primaryRegularFont),
                text.indexOf(arrivalString),
                text.indexOf(arrivalString) + arrivalString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // A click on the row reports the group's first step.
        holder.itemView.setOnClickListener {
            onSectionClick(indexOfSection(section.stepWalkingSectionVo.first()))
        }
        holder.startWalk.text = spannableString
        // A single step has no list to expand, so the step list and the expand icon are hidden.
        if (section.stepWalkingSectionVo.size == 1) {
            ViewUtils.hide(holder.walkSteps)
            ViewUtils.hide(holder.expandIcon)
        } else {
            ViewUtils.show(holder.walkSteps)
            ViewUtils.show(holder.expandIcon)
        }
        // Cleared first so a recycled holder does not keep step rows from another group.
        holder.instructions.removeAllViews()
        section.stepWalkingSectionVo.forEach { walk ->
            val instruction = holder.itemView.context.getString(
                ResourceIdsDelta.walkStepPrefix
            )
            val stationName = ViewUtils.formatName(walk.pathLink.departure.name)
            val text2 = instruction + " " + stationName
            val spannableString2 = SpannableString(text2).apply {
                setSpan(
                    TypefaceSpan(primaryRegularFont),
                    text2.indexOf(stationName),
                    text2.indexOf(stationName) + stationName.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            holder.instructions.addView(TextView(holder.itemView.context).apply {
                typeface = regularFont
                setPadding(0, 0, 0, 10)
                isClickable = true
                isFocusable = true
                this.text = spannableString2
                ViewUtils.applyLinkStyle(this)
                compoundDrawablePadding = (8 * scale).roundToInt()
                setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.walkStepEndIcon, 0)
                // Each step row reports its own step's index in allSections.
                setOnClickListener { onSectionClick(indexOfSection(walk)) }
            })
        }
        // Seconds are summed over all steps as a Double and rounded once, e.g. 40.4 s and 0.3 s
        // give 40.7, shown as 41. A total under 0.5 s rounds to 0 and shows "< 1".
        val duration = section.stepWalkingSectionVo.sumOf {
            (it.arrival.timeInMillisecond - it.departure.timeInMillisecond) / 1000.0
        }
        val roundedDuration = duration.roundToInt()
        holder.duration.text =
            if (roundedDuration == 0) "< 1" else DisplayFormats.formatDuration(roundedDuration)
        // The distances of all steps are summed before formatting, and a space follows the
        // formatted value.
        holder.distance.text =
            String.Companion.format("%s ", DisplayFormats.formatDistance(
                section.stepWalkingSectionVo.sumOf { it.pathLink.distance }
            ))

        // Same toggle as in bindTransport, with the right chevron in place of the dots.
        holder.expandMore.setOnClickListener {
            if (expandedPositions.contains(pos)) {
                ViewUtils.collapse(holder.instructions) {
                    ViewUtils.show(holder.rightChevron)
                }
                holder.expandIcon.setImageResource(ResourceIds.expandIcon)
                expandedPositions.remove(pos)
            } else {
                ViewUtils.expand(holder.instructions)
                ViewUtils.hide(holder.rightChevron)
                holder.expandIcon.setImageResource(ResourceIds.collapseIcon)
                expandedPositions.add(pos)
            }
        }

        // Same comparison as in bindTransport: the adapter position against sections.size - 1.
        if (pos == sections.size - 1) {
            ViewUtils.show(holder.lastSeparator)
            ViewUtils.hide(holder.separator)
        } else {
            ViewUtils.hide(holder.lastSeparator)
            ViewUtils.show(holder.separator)
        }
    }

    /**
     * Hours and minutes with a literal h, e.g. 09h05. It is initialized when the adapter is built,
     * before any row is bound.
     */
    private val timeFormat = SimpleDateFormat("HH'h'mm", Locale.FRANCE)
}
