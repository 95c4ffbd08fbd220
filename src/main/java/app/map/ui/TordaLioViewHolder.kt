/*
 * Fills a detail item for a bike station from a (distance, station) pair: the distance, the name,
 * the station number, and the counts of available bikes and stands. The init block fixes the
 * header to the bicycle-station icon once, so bind only sets texts, icons, visibility and the
 * click listener.
 */
package app.map.ui

import android.view.View
import android.widget.TextView
import app.R
import app.ui.binding.DetailItemBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import traffic.ui.ViewUtils

class TordaLioViewHolder(
    private val binding: DetailItemBinding
) {
    private val stepNameView = binding.includeHeader.title
    private val stepTypeIcon = binding.includeHeader.image
    private val stepColorView = binding.includeHeader.divider

    private val titleView = binding.label1
    private val descriptionView = binding.label2
    private val distanceView = binding.label3
    private val remainingIcon = binding.imageView
    private val remainingLivesView: TextView = binding.label4
    private val attachmentsIcon = binding.imageView2
    private val attachmentsView = binding.label5

    init {
        ViewUtils.hide(stepNameView)
        ViewUtils.hide(stepColorView)
        ViewUtils.show(stepTypeIcon)
        stepTypeIcon.setImageResource(R.drawable.ic_bicycle_station)
    }

    fun bind(
        bicycleStationsInformation: Pair<Float, MapTordaLioVo>,
        onClick: (() -> Unit)? = null,
        isHidden: Boolean = false,
        latLng: LatLng?,
        overlayVisibility: Int = View.GONE
    ) {
        val (distance, bicycleStations) = bicycleStationsInformation

        ViewUtils.bindDistance(distance, distanceView, latLng != null)
        titleView.text = bicycleStations.name
        descriptionView.text = binding.root.context.getString(
            R.string.bicycle_station_number,
            bicycleStations.number
        )
        // The count is passed twice: first to pick the plural form, then as the format argument.
        // In English, 1 picks the "one" form and 3 the "other" form.
        remainingLivesView.text =
            binding.root.context.resources.getQuantityString(
                R.plurals.available_bikes,
                bicycleStations.availableBikes,
                bicycleStations.availableBikes
            )
        attachmentsView.text =
            binding.root.context.resources.getQuantityString(
                R.plurals.available_stands,
                bicycleStations.availableBikeStands,
                bicycleStations.availableBikeStands
            )

        // Both icons are marked real-time on every bind, whatever the counts are.
        ViewUtils.setRealTime(remainingIcon)
        ViewUtils.setRealTime(attachmentsIcon)
        // isHidden only removes imageView3.
        binding.imageView3.visibility = if (isHidden) View.GONE else View.VISIBLE

        // A null onClick leaves any listener from an earlier bind in place.
        onClick?.let { block -> binding.root.setOnClickListener { block() } }

        // overlayVisibility is applied to the divider as is; GONE by default.
        binding.divider.visibility = overlayVisibility
    }

}
