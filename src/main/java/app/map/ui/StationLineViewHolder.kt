/*
 * Fills a detail row for one station on one line. bind is the only entry point: it draws the
 * distance, the traffic alert and the line badge for the line ref. It fills the direction subtitle
 * from lookupComLieu, which asks the use case resolved from AppModule's Kodein container. It then
 * picks this line's passages in the station's direction from the given list and shows at most the
 * first two. Every slot is set on each call, either filled or cleared, so a reused holder keeps
 * nothing from an earlier bind.
 */
package app.map.ui

import android.view.View
import app.R
import app.di2.AppModule
import app.map.station.GetStationByLineUseCase
import app.ui.binding.DetailBinding3
import app.util.UiUtils
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo
import org.kodein.di.instance
import traffic.ui.TrafficHelper
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel

class StationLineViewHolder(
    private val binding: DetailBinding3
) {
    // Resolves the use case on every call and returns the place name for the line and direction
    private fun lookupComLieu(lineRef: String, direction: Int): String? {
        val useCase: GetStationByLineUseCase by AppModule.di().instance()
        return useCase.executeSync(GetStationByLineUseCase.Params(lineRef, direction)).comLieu
    }

    private val littleLineView = binding.includedControls
    private val lineTrafficView = binding.fifthText

    private val titleView = binding.firstText
    private val subtitleView = binding.secondText

    private val distanceView = binding.includedHeader.text
    private val wheelchairIcon = binding.imageOne
    private val firstOndeIcon = binding.imageTwo
    private val firstScheduleView = binding.thirdText
    private val nextOndeIcon = binding.imageThree
    private val nextScheduleView = binding.fourthText

    /**
     * Shows the name and color bar and hides the type icon. The color arrives as an already parsed
     * int and tints the bar's background drawable.
     */
    private fun bindLineHeader(name: String, color: Int) {
        littleLineView.run {
            ViewUtils.show(tvStepName)
            ViewUtils.show(vStepColor)
            ViewUtils.hide(ivStepType)
            tvStepName.text = name
            vStepColor.background.setTint(color)
        }
        // includedControls is the same binding as littleLineView, so this shows the whole badge
        // after its children are set.
        binding.includedControls.root.visibility = View.VISIBLE
    }

    fun bind(
        stationInformation: Pair<Float, StationWithLineVo>,
        list: List<PassageWithLineVo>?,
        trafficSingleton: TrafficViewModel,
        onClick: (() -> Unit)?,
        latLng: LatLng?,
        overlayVisibility: Int
    ) {
        val (distance, station) = stationInformation

        ViewUtils.bindDistance(distance, distanceView, latLng != null)
        station.let {
            // The alert is looked up by the line ref, so two stations on one line show the same
            // alert.
            TrafficHelper.applyLineAlert(lineTrafficView,
                it.line.ref,
                trafficSingleton)
            bindLineHeader(it.line.commercialLineName,
                UiUtils.parseColorOrDefault(it.line.color))
            titleView.text = it.station.mTitle

            // lookupComLieu runs executeSync on the calling thread for every bind. A null result
            // fills the format argument with an empty string.
            subtitleView.text = subtitleView.resources.getString(
                R.string.station_direction,
                lookupComLieu(it.line.ref, it.station.direction).orEmpty()
            )

            // Takes the first list entry whose line ref matches and keeps only passages whose
            // direction matches the station's. For example, with directions [1, 2, 1] and station
            // direction 1, the first slot shows passage 0 and the next slot shows passage 2.
            if (list != null) {
                list.find { line -> line.line.ref == it.line.ref }
                        ?.passages?.filter { passage -> passage.direction == it.station.direction }
                        ?.let { passagesWithLines ->
                            passagesWithLines.firstOrNull()?.let { passage ->
                                ViewUtils.show(firstScheduleView)
                                firstScheduleView.text = passage.formattedSchedule
                                if (passage.isRealTime)
                                    ViewUtils.setRealTime(firstOndeIcon)
                                else
                                    ViewUtils.makeInvisible(firstOndeIcon)
                            } ?: run {
                                // An entry with no passages in this direction clears the first
                                // slot here and the next slot below. Schedule texts go through
                                // hide, while their icons go through makeInvisible.
                                ViewUtils.hide(firstScheduleView)
                                ViewUtils.makeInvisible(firstOndeIcon)
                            }

                            passagesWithLines.getOrNull(1)?.let { passage ->
                                ViewUtils.show(nextScheduleView)
                                nextScheduleView.text = passage.formattedSchedule
                                if (passage.isRealTime)
                                    ViewUtils.setRealTime(nextOndeIcon)
                                else
                                    ViewUtils.makeInvisible(nextOndeIcon)
                            } ?: run {
                                ViewUtils.hide(nextScheduleView)
                                ViewUtils.makeInvisible(nextOndeIcon)
                            }
                        } ?: run {
                    // This fallback covers a list with no entry for this line, or an entry whose
                    // passages are null.
                    ViewUtils.hide(firstScheduleView)
                    ViewUtils.hide(nextScheduleView)
                    ViewUtils.makeInvisible(firstOndeIcon)
                    ViewUtils.makeInvisible(nextOndeIcon)
                }
            } else {
                // A null list gives the same cleared state as a line with no passages.
                ViewUtils.hide(firstScheduleView)
                ViewUtils.hide(nextScheduleView)
                ViewUtils.makeInvisible(firstOndeIcon)
                ViewUtils.makeInvisible(nextOndeIcon)
            }
            if (it.station.wheelChairAccess)
                ViewUtils.show(wheelchairIcon)
            else
                ViewUtils.hide(wheelchairIcon)
        }

        // Unlike the other detail holders, this always replaces the listener; a null onClick gives
        // a listener that does nothing.
        binding.root.setOnClickListener { onClick?.invoke() }

        binding.separatorView.visibility = overlayVisibility
    }
}
