/*
 * Caches the views of an included panel binding for one itinerary step row and exposes them as
 * properties that an adapter reads when binding each step. The icon, name and color views come
 * from the nested icon text binding, and the rest come directly from the panel binding. Every
 * property is read once at construction, so each stays tied to this holder's root view while
 * RecyclerView recycles the holder.
 */
package app.itinerary2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding
import app.ui.binding.IncludedPanelBinding

/**
 * ViewHolder for an individual itinerary detail step
 */
class ItineraryStepViewHolder(private val binding: IncludedPanelBinding) : RecyclerView.ViewHolder(binding.root) {

    // Common step elements
    private val itemIconBinding: IconTextBinding = binding.vItemItineraryDetailIcon
    val stepNameText: TextView = binding.vItemItineraryDetailIcon.text
    val stepTypeIcon: ImageView = binding.vItemItineraryDetailIcon.image
    val stepColorView: View = binding.vItemItineraryDetailIcon.divider

    // Timeline elements
    val timeDepartText: TextView = binding.tvItemItineraryDetailTimeDepart
    val durationText: TextView = binding.tvItemItineraryDetailDuration

    // Timeline visual elements
    val dotsLayout: LinearLayout = binding.llDots
    val circleStartIcon: ImageView = binding.ivCircleStart
    val circleEndIcon: ImageView = binding.ivCircleEnd
    val lastSeparatorView: View = binding.lastSeparator
    val separatorView: View = binding.separator

    // Expandable instruction elements
    val expandMoreLayout: LinearLayout = binding.llExpandMore
    val instructionsLayout: LinearLayout = binding.llItemItineraryDetailInstructions
    val expandIcon: ImageView = binding.ivExpand
    private val rightChevron: ImageView = binding.rightChevron

    // Transport step specific elements
    val transportTypeIcon: ImageView = binding.ivTransportType
    /**
     * These transport views sit in the same binding as the common step views, so one holder type
     * covers both kinds of step.
     */
    val lineTrafficText: TextView = binding.tvItemItineraryDetailLineTraffic
    val transportStationNameText: TextView = binding.tvItemItineraryDetailTransportStationName
    val transportDepartureText: TextView = binding.tvItemItineraryDetailTransportDeparture
    val transportArrivalText: TextView = binding.tvItemItineraryDetailTransportArrival
    val arrowRightIcon: ImageView = binding.ivArrowRight
    val stopStepsText: TextView = binding.tvitemItineraryStopSteps
    val transportBottomLinkView: View = binding.vItemItineraryDetailTransportBottomLink
}
