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
    private val stepNameView = binding.includeHeader.tvStepName
    private val stepTypeIcon = binding.includeHeader.ivStepType
    private val stepColorView = binding.includeHeader.vStepColor

    private val titleView = binding.tvItemAroundMeBicycleTitle
    private val descriptionView = binding.tvItemAroundMeBicycleDescription
    private val distanceView = binding.tvItemAroundMeBicycleDistance
    private val remainingIcon = binding.ivItemAroundMeBicycleRemainingLive
    private val remainingLivesView: TextView = binding.tvItemAroundMeBicycleRemainingLive
    private val attachmentsIcon = binding.ivItemAroundMeBicycleAttachmentsRemainingLive
    private val attachmentsView = binding.tvItemAroundMeBicycleAttachmentsRemainingLive

    /**
     * The header shows only the bicycle-station icon. The step name and colour views stay hidden
     * for every bind.
     */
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
        // The count is passed twice. The first selects the plural form and the second fills the
        // format argument. In English, 1 selects the "one" form and 0 or 3 select "other".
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

        // Both icons are always marked real-time here. Unlike the passage rows, no data decides
        // this.
        ViewUtils.setRealTime(remainingIcon)
        ViewUtils.setRealTime(attachmentsIcon)
        // isHidden only hides thirdImage. All other views are bound regardless.
        binding.thirdImage.visibility = if (isHidden) View.GONE else View.VISIBLE

        // A null onClick leaves any listener set by an earlier bind in place.
        onClick?.let { block -> binding.root.setOnClickListener { block() } }

        // The default of View.GONE hides the divider unless the caller asks for it.
        binding.divider.visibility = overlayVisibility
    }

}
