/*
 * Turns one distance-and-bike pair into a row of a detail card. The constructor sets the header
 * once, so a reused view keeps that setup: it hides the header title and divider and shows a bike
 * icon tinted with the bike colour. bind then has to be called for each item to refresh the
 * distance, battery text, second image, click handler and divider.
 */
package app.map.ui

import android.view.View
import app.res.R
import app.ui.binding.DetailBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import traffic.ui.ViewUtils

class BlaBlaRideItemView(private val binding: DetailBinding) {
    private val tvStepName = binding.header.title
    private val ivStepType = binding.header.image
    private val vStepColor = binding.header.divider

    private val tvTitle = binding.title
    private val tvDistance = binding.subtitle

    private val ivRemainingBattery = binding.image1
    private val tvBattery = binding.label1

    init {
        ViewUtils.hide(tvStepName)
        ViewUtils.hide(vStepColor)
        ViewUtils.show(ivStepType)
        ivStepType.setImageDrawable(ViewUtils.tintedDrawable(binding.root.context, R.drawable.ic_step_bike, R.color.color_bike_tint))
    }

    fun bind(blaBlaRideBikeInformation: Pair<Float, MapBlaBlaRideBikeVo>, onClick: (() -> Unit)? = null, hideBlaBlaZone: Boolean = false, userLocation: LatLng?, dividerVisibility: Int = View.GONE) {
        val blaBlaRide = blaBlaRideBikeInformation.second
        ViewUtils.showDistance(blaBlaRideBikeInformation.first, tvDistance, userLocation != null)
        // The bike's battery value is formatted into the out_of_battery string, and image1 beside
        // it is made visible on every bind.
        tvBattery.text = tvBattery.context.getString(R.string.out_of_battery, blaBlaRide.battery)
        ViewUtils.visible(ivRemainingBattery)
        binding.image2.visibility = if(hideBlaBlaZone) View.GONE else View.VISIBLE

        // The listener is only replaced when onClick is given; with null, any listener from an
        // earlier bind stays on the root.
        onClick?.let { block ->
            binding.root.setOnClickListener { block.invoke() }
        }

        binding.divider.visibility = dividerVisibility
    }

    companion object {
        private val spanCount = R.layout.item_around_me_scooter_bla_bla_ride
    }
}
