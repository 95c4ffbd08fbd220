/*
 * Draws a horizontal time scale for one itinerary row. bind clears the old markers, then adds one
 * marker view every 10 minutes from the plan's first marker time, enough to cover either the
 * plan's duration or the available width, whichever needs more. Each marker is intervalMimuntes ×
 * minuteWidth × scale wide, converted by DensityUtils.toPx. Its divider is offset by the plan's
 * start margin, and its time label shows only when the RouteItem allows it. The other views are
 * exposed so calling code can fill them.
 */
package itinerary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeLineBinding
import app.ui.binding.TitleBinding2
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo
import com.dalsanex.rtm.ui.common.widgets.TimeLineLinearLayout
import util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import timeline.RouteItem
import traffic.ui.show
import viewmodel.TrafficViewModel

internal open class ItineraryViewHolder(
    private val trafficSingleton: TrafficViewModel,
    private val minuteWidth: Int,
    private val binding: TimeLineBinding,
    private val scale: Float
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Minutes one marker spans. It is used both for each marker's width and for how many markers
     * fit the available width.
     */
    private var intervalMimuntes = 10
    /**
     * Formats times like "14h05".
     */
    private val timeFormat = SimpleDateFormat("HH'h'mm", Locale.FRANCE)

    private val verticalTimeLayout = binding.content // LinearLayout
    val itineraryLayout: ConstraintLayout = binding.container
    val timeLineLayout: TimeLineLinearLayout = binding.timeLine
    val durationView: TextView = binding.title
    val departureTimeView: TextView = binding.subtitle

    companion object

    /**
     * The divider's start margin is (startMargin + ScrollablePlanVo.startMarginMinutes) ×
     * minuteWidth × scale before pixel conversion. For example, (5 + 10) × 6 × 1.0 = 90. When
     * isTime is false, the text view is left as inflated.
     */
    private fun createTimeMarker(context: Context, parent: View, time: String, isTime: Boolean, startMargin: Int): View {
        val inflater = LayoutInflater.from(context)

        val markerBinding = TitleBinding2.inflate(inflater, parent as ViewGroup, false)

        markerBinding
            .root
            .layoutParams.width = DensityUtils.toPx(this.intervalMimuntes * this.minuteWidth * scale)

        val textView = markerBinding.titleText
        val dashView = markerBinding.divider

        val dashViewParams = dashView.layoutParams as ConstraintLayout.LayoutParams
        dashViewParams.setMarginStart(DensityUtils.toPx(((startMargin + ScrollablePlanVo.startMarginMinutes ) * this.minuteWidth) * scale))

        dashView.layoutParams = dashViewParams

        if (isTime) {
            textView.text = time
            textView.show()
        }

        return markerBinding.root
    }

    fun bind(scrollablePlanVo: ScrollablePlanVo, viewType: RouteItem, availableWidth: Int) {

        // Plan length in whole minutes, truncated. For example, a 95.5-minute span gives 95.
        val duration = TimeUnit.MILLISECONDS
            .toMinutes(scrollablePlanVo.lastMarkerTime.time - scrollablePlanVo.firstMarkerTime.time)

        // Example: a duration of 95 gives 9, and availableWidth 600 over 10 × 6 × 1.0 = 60 gives
        // 10. The larger value, 10, is used, so the scale fills at least the visible width.
        val countOfTimeMarkers = max((duration / 10).toInt(), availableWidth / (this.intervalMimuntes * this.minuteWidth * scale).toInt())

        this.verticalTimeLayout.removeAllViews()

        // The range is inclusive, so countOfTimeMarkers + 1 markers are added, one more than the
        // number of intervals.
        for (i in 0..countOfTimeMarkers) {
            // The i-th marker time is the first marker time plus i × 10 minutes in milliseconds.
            // For example, i = 3 adds 1,800,000 ms.
            val time = Date(scrollablePlanVo.firstMarkerTime.time + (i * 10) * 60 * 1000).time

            // Markers are appended after the previous children were removed above.
            this.verticalTimeLayout.addView(
                this.createTimeMarker(this.itemView.context, this.itemView, this.timeFormat.format(time), viewType.isTimeShown(), scrollablePlanVo.marginStartVerticalTime),
            )

            // On the last index this returns right after adding the final marker, where the loop
            // would end anyway.
            if (i == countOfTimeMarkers) {
                return
            }
        }
    }
}
