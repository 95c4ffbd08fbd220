/*
 * Fills a detail header with a Dravetor item and its distance, given as a (distance, item) pair.
 * The init block sets up the header once, so each bind call only sets texts, visibilities, the
 * divider and the click listener. Whether a location is known (latLng non-null) is passed to
 * ViewUtils.bindDistance. A vehicle without an id is shown as a "no vehicle" message rather than
 * as a vehicle.
 */
package app.map.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.ui.binding.DetailHeaderBinding3
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import traffic.ui.ViewUtils

/**
 * One header layout serves both a Dravetor station (bindStation) and a single vehicle (bindVehicle).
 */
class DravetorViewHolder(
    private val binding: DetailHeaderBinding3
) {
    private val stepNameView = binding.includeHeader.title
    private val stepTypeIcon = binding.includeHeader.image
    private val stepColorView = binding.includeHeader.divider

    private val titleView = binding.label1
    private val descriptionView = binding.label2
    private val distanceView = binding.label3
    private val priceView: TextView = binding.label4
    private val indicationView: TextView = binding.label5
    private val chevronIcon: ImageView = binding.imageView

    /**
     * Runs once per holder, and neither bind method touches these header views again.
     */
    init {
        ViewUtils.hide(stepNameView)
        ViewUtils.hide(stepColorView)
        ViewUtils.show(stepTypeIcon)
        stepTypeIcon.setImageResource(R.drawable.ic_dravetor)
    }

    fun bindStation(
        dravetorStationInformation: Pair<Float, MapDravetorStationVo>,
        onClick: (() -> Unit)? = null,
        isHidden: Boolean = false,
        latLng: LatLng?,
        overlayVisibility: Int = View.GONE
    ) {
        val (distance, dravetorStation) = dravetorStationInformation

        ViewUtils.bindDistance(distance, distanceView, latLng != null)
        titleView.text = dravetorStation.name
        descriptionView.setText(R.string.dravetor_description)
        priceView.setText(R.string.dravetor_price)
        indicationView.setText(R.string.dravetor_indication)

        // binding.imageView is the same view as chevronIcon, so isHidden = true removes the
        // chevron.
        binding.imageView.visibility = if (isHidden) View.GONE else View.VISIBLE

        // A null onClick leaves any listener from an earlier bind on this holder in place.
        onClick?.let { block -> binding.root.setOnClickListener { block() } }

        // overlayVisibility is a View visibility constant applied to the divider as is; GONE by
        // default.
        binding.divider.visibility = overlayVisibility

    }

    fun bindVehicle(
        dravetorStationInformation: Pair<Float, DravetorVehicleVo>,
        onClick: (() -> Unit)? = null,
        isHidden: Boolean = false,
        latLng: LatLng?,
        overlayVisibility: Int = View.GONE
    ) {
        val (distance, dravetorVehicles) = dravetorStationInformation

        ViewUtils.bindDistance(distance, distanceView, latLng != null)
        // A null id picks the empty state: the title and description come from the no-vehicle
        // strings, price, indication and chevron become GONE, and no click listener is set even if
        // onClick is given.
        if (dravetorVehicles.id != null) {
            titleView.text = dravetorVehicles.name
            descriptionView.setText(R.string.dravetor_description)
            priceView.setText(R.string.dravetor_price)
            indicationView.setText(R.string.dravetor_indication)
            // Shown again explicitly because an earlier no-vehicle bind on this holder may have
            // set them to GONE.
            priceView.visibility = View.VISIBLE
            indicationView.visibility = View.VISIBLE
            chevronIcon.visibility = if (isHidden) View.GONE else View.VISIBLE
            onClick?.let { block -> binding.root.setOnClickListener { block() } }
        } else {
            titleView.setText(R.string.dravetor_no_vehicle_title)
            descriptionView.setText(R.string.dravetor_no_vehicle_description)
            priceView.visibility = View.GONE
            indicationView.visibility = View.GONE
            chevronIcon.visibility = View.GONE
        }
        binding.divider.visibility = overlayVisibility
    }
}
