/*
 * Renders an itinerary as a list of step rows, one per section, in a single row layout whose views
 * each section type shows, hides and fills differently. updateSections swaps in the sections and
 * the optional traffic model and refreshes every row. onBindViewHolder then picks a bind method by
 * the section's runtime type. Rows are recycled between section types, so each bind method sets
 * the visibility of every shared view and no view stays visible from a previous section. Labels
 * are styled by spanning only their leading text with the label font.
 */
package app.itinerary5

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.ui.binding.ProfileCardBinding2
import app.ui.widget.TypefaceSpan
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import traffic.ui.ColorUtils
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel

class ItineraryDetailAdapter : TrafficAdapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<SectionVo>()
    /**
     * Null until updateSections first runs; until then bindTransport skips the traffic alert.
     */
    private var trafficSingleton: TrafficViewModel? = null

    /**
     * Replaces the whole list rather than diffing, so notifyDataSetChanged rebinds every visible
     * row. The caller's list is copied element by element and not kept.
     */
    fun updateSections(newSections : List<SectionVo>, trafficSingleton: TrafficViewModel) {
        this.trafficSingleton = trafficSingleton
        this.sections.clear()
        this.sections.addAll(newSections)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One layout serves every section type, so viewType is ignored.
        val binding: ProfileCardBinding2 = ProfileCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItineraryDetailViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    /**
     * Every position reports the same type, so all rows share one holder class and move freely
     * between section types when recycled. That is why the bind methods reset visibility.
     */
    override fun getItemViewType(position: Int): Int {
        return LayoutIds.itineraryDetailItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ItineraryDetailViewHolder, so this check always passes
        // here.
        if (holder is ItineraryDetailViewHolder){

            // Hidden up front on every bind. Only a transport row with a traffic model passes it
            // on to setAlertView, so the other rows keep it hidden.
            ViewUtils.hide(holder.lineTraffic)
            val section = sections[position]
            // A section of any other subtype matches no branch and leaves the row's views as its
            // previous binding set them, apart from the traffic line.
            when (section) {
                is DepartureSectionVo -> bindDeparture(section, holder)
                is ArrivalSectionVo -> bindArrival(section, holder)
                is StepWalkingSectionVo -> bindStepWalking(section, holder, position)
                is TransportSectionVo -> bindTransport(section, holder)
            }
        }
    }

    private fun bindArrival(vo: ArrivalSectionVo, holder: ItineraryDetailViewHolder){
        holder.itemView.context.also{ cxt ->
            val font: Typeface? = ResourcesCompat.getFont(cxt, ViewIds.labelFont)
            // The label and the stop name go on two lines. With a 7-character label the span
            // covers indices 0 to 7, so only the label gets the label font.
            val string = cxt.getString( StringIds.arrivalLabel )
            var value = string
            value += "\n"
            value += vo.arrival.name
            val spanString = SpannableString(value)
            spanString.setSpan(TypefaceSpan(font), 0, string.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            holder.instructions.text = spanString

            ViewUtils.hide(holder.stepColor)
            ViewUtils.hide(holder.stepName)
            ViewUtils.show(holder.stepTypeIcon)
            holder.stepTypeIcon.setImageResource(ResourceIds.arrivalIcon)
            // Cleared because a recycled row may still show a walking or transport duration.
            holder.duration2.text = ""
            ViewUtils.hide(holder.departureWheelChairIcon)
            ViewUtils.hide(holder.arrivalWheelChairIcon)
            ViewUtils.hide(holder.transportDeparture)
            ViewUtils.hide(holder.transportDirection)
            ViewUtils.hide(holder.transportTake)
            ViewUtils.hide(holder.transportArrival)

            ViewUtils.show(holder.instructions)
        }
    }

    private fun bindDeparture(vo: DepartureSectionVo, holder: ItineraryDetailViewHolder) {

        // Follows the same steps as bindArrival, with the departure label and icon; binding.root
        // is the same view as itemView.
        holder.binding.root.context.also { cxt ->
            val font: Typeface? = ResourcesCompat.getFont(cxt, ViewIds.labelFont)
            val string = cxt.getString( StringIds.departureLabel )
            var value = string
            value += "\n"
            value += vo.departure.name
            val spanString = SpannableString(value)
            spanString.setSpan(TypefaceSpan(font), 0, string.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            holder.instructions.text = spanString

            ViewUtils.hide(holder.stepColor)
            ViewUtils.hide(holder.stepName)
            ViewUtils.show(holder.stepTypeIcon)
            holder.stepTypeIcon.setImageResource(ResourceIds.departureIcon)
            holder.duration2.text = ""
            ViewUtils.hide(holder.departureWheelChairIcon)
            ViewUtils.hide(holder.arrivalWheelChairIcon)
            ViewUtils.hide(holder.transportDeparture)
            ViewUtils.hide(holder.transportDirection)
            ViewUtils.hide(holder.transportTake)
            ViewUtils.hide(holder.transportArrival)

            ViewUtils.show(holder.instructions)
        }
    }

    private fun bindStepWalking(vo: StepWalkingSectionVo, holder: ItineraryDetailViewHolder, position: Int){

        holder.itemView.context.also{ cxt ->
            ViewUtils.hide(holder.stepColor)
            ViewUtils.hide(holder.stepName)
            ViewUtils.show(holder.stepTypeIcon)
            holder.stepTypeIcon.setImageResource(ResourceIds.walkIcon)

            val textStart = cxt.getString(StringIds.walkToLabel)
            val textArrival = cxt.getString( StringIds.walkDistanceLabel )
            // Gives two lines. For example, a 9-character walk label, a space and a 5-character
            // stop name take indices 0 to 14, the newline sits at 15 and the distance label starts
            // at 16, followed by the distance in metres.
            val fullText = textStart + " " + vo.arrival.name + "\n" + textArrival + " "  + vo.pathLink.distance + " m"

            val font: Typeface? = ResourcesCompat.getFont(cxt, ViewIds.labelFont)
            val linkSpan = SpannableString(fullText)
            linkSpan.setSpan(TypefaceSpan(font), 0, textStart.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // The distance label is always part of fullText, so indexOf never returns -1; the span
            // starts at its first occurrence.
            linkSpan.setSpan(TypefaceSpan(font), fullText.indexOf(textArrival),
                    fullText.indexOf(textArrival) + textArrival.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            holder.instructions.text = linkSpan

            // Walking rows show the path duration, while departure and arrival rows clear it.
            holder.duration2.text = vo.pathLink.duration

            ViewUtils.hide(holder.departureWheelChairIcon)
            ViewUtils.hide(holder.arrivalWheelChairIcon)

            ViewUtils.hide(holder.transportDeparture)
            ViewUtils.hide(holder.transportDirection)
            ViewUtils.hide(holder.transportTake)
            ViewUtils.hide(holder.transportArrival)
            ViewUtils.show(holder.instructions)


        }

    }

    private fun bindTransport(vo: TransportSectionVo, holder: ItineraryDetailViewHolder) {

        holder.itemView.context.also{ cxt ->
            ViewUtils.show(holder.stepColor)
            ViewUtils.show(holder.stepName)
            ViewUtils.hide(holder.stepTypeIcon)
            holder.stepName.text = vo.lineNumber
            try {
                // Color.parseColor throws on an unrecognised colour string. The row then clears the
                // filter left on the recycled background and logs the value.
                holder.stepColor.background.colorFilter = ColorUtils.toColorFilter(Color.parseColor(vo.color))
            }
            catch (e : Exception){
                holder.stepColor.background?.colorFilter = null
                Log.d("color", vo.color)
            }

            // Copied to a local so the null check smart-casts the mutable property. Without a
            // model, the traffic line stays hidden as set in onBindViewHolder.
            val trafficSingleton = this@ItineraryDetailAdapter.trafficSingleton
            if (trafficSingleton != null) {
                setAlertView(holder.lineTraffic, vo.lineRef, trafficSingleton, isContainer = false)
            }

            // The names don't match the string ids: fromStation holds the direction label and
            // stationDirection holds the departure label. The spans below follow the ids, so each
            // span still covers its own label.
            val fromStation = cxt.getString( StringIds.directionLabel )
            val stationDirection = cxt.getString( StringIds.transportDepartureLabel )
            val arrivalStation = cxt.getString( StringIds.transportArrivalLabel )
            val lineNumber = cxt.getString( StringIds.takeLineLabel )

            var stringStationDep = stationDirection
            var stringLineNum = lineNumber
            var stringStationDirection = fromStation
            var stringStationArrival = arrivalStation

            stringStationDep += " " + vo.departure.name
            // The word " Ligne " is hard-coded rather than read from resources, so lineNumber 12
            // gives the take-line label followed by " Ligne 12".
            stringLineNum += " Ligne " + vo.lineNumber
            stringStationDirection += " " + vo.direction
            stringStationArrival += " " + vo.arrival.name

            val font: Typeface? = ResourcesCompat.getFont(cxt, ViewIds.labelFont)
            val from = SpannableString(stringStationDep)
            val via = SpannableString(stringLineNum)
            val direction = SpannableString(stringStationDirection)
            val to = SpannableString(stringStationArrival)
            // Each span covers only the label prefix, so the appended station, line or direction
            // keeps the default font.
            from.setSpan(TypefaceSpan(font), 0, stationDirection.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            via.setSpan(TypefaceSpan(font), 0, lineNumber.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            direction.setSpan(TypefaceSpan(font), 0, fromStation.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            to.setSpan(TypefaceSpan(font), 0, arrivalStation.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            holder.transportDeparture.text = from
            holder.transportDirection.text = direction
            holder.transportTake.text = via
            holder.transportArrival.text = to

            ViewUtils.show(holder.transportDeparture)
            ViewUtils.show(holder.transportDirection)
            ViewUtils.show(holder.transportTake)
            ViewUtils.show(holder.transportArrival)
            ViewUtils.hide(holder.instructions)


            //// TODO : a confirmer qu'on affiche dans tous les cas
            holder.duration2.text = vo.duration
            // The check is == true, so a null access flag hides the icon just like false. The
            // departure flag below follows the same rule.
            if (vo.arrival.wheelChairAccess == true){
                ViewUtils.show(holder.arrivalWheelChairIcon)
            }
            else {
                ViewUtils.hide(holder.arrivalWheelChairIcon)
            }

            // Départ
            if (vo.departure.wheelChairAccess == true){
                ViewUtils.show(holder.departureWheelChairIcon)
            }
            else {
                ViewUtils.hide(holder.departureWheelChairIcon)
            }

        }
    }


    /**
     * Gives role names to the fields of a generic card binding. The binding's field names don't
     * describe these roles; for example, the wheelchair icons are its avatar and banner views.
     */
    inner class ItineraryDetailViewHolder(val binding: ProfileCardBinding2) : RecyclerView.ViewHolder(binding.root){

        val lineTraffic: TextView
        val stepName : TextView
        val stepTypeIcon : ImageView
        val stepColor: View
        val duration2 :TextView
        val instructions : TextView
        val transportDeparture : TextView
        val transportTake : TextView
        val transportDirection : TextView
        val transportArrival : TextView
        val departureWheelChairIcon : ImageView
        val arrivalWheelChairIcon : ImageView

        /**
         * Views are resolved once per holder, so the bind methods only read fields and never
         * search the layout.
         */
        init {
            lineTraffic = binding.nameText
            stepName = binding.footer.text
            stepTypeIcon = binding.footer.image
            stepColor = binding.footer.divider
            duration2 = binding.emailText
            instructions = binding.phoneText
            transportDeparture = binding.addressText
            transportTake = binding.cityText
            transportDirection = binding.zipText
            transportArrival = binding.countryText
            departureWheelChairIcon = binding.avatar
            arrivalWheelChairIcon = binding.banner
        }
    }
}
