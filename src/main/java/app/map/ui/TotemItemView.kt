/*
 * Renders one distance-and-charging-station pair into a profile-style card. init sets the header
 * once, showing the charging station icon and hiding the header title and divider. bind fills
 * fixed title and description texts, the distance, and the station's autonomy as a km value with a
 * plural label. It also sets avatarImage visibility, the click handler and the divider.
 */
package app.map.ui

import android.view.View
import app.res.R
import app.ui.binding.ProfileCardBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import traffic.ui.ViewUtils

class TotemItemView(private val binding: ProfileCardBinding) {
    private val tvStepName = binding.statusBinding.text
    private val ivStepType = binding.statusBinding.image
    private val vStepColor = binding.statusBinding.divider

    private val tvTitle = binding.nameText
    private val tvDescription = binding.emailText
    private val tvDistance = binding.phoneText

    private val ivRemainingKm = binding.logoImage
    private val tvRemainingKm = binding.addressText

    private val tvOther = binding.bioText

    init {
        ViewUtils.hide(tvStepName)
        ViewUtils.hide(vStepColor)
        ViewUtils.show(ivStepType)
        ivStepType.setImageResource(R.drawable.ic_step_charging_station)
    }

    fun bind(totemVehicleInformation: Pair<Float, MapTotemVehicleVo>, onClick: (() -> Unit)? = null, hideBlaBlaZone: Boolean = false, userLocation: LatLng?, dividerVisibility: Int = View.GONE) {
        val totemVehicle = totemVehicleInformation.second
        ViewUtils.showDistance(totemVehicleInformation.first, tvDistance, userLocation != null)
        tvTitle.setText(R.string.type_borne)
        tvDescription.setText(R.string.ev_charging_station)
        // Both texts come from autonomy: km_station formats it, and the plural label is picked
        // from autonomy.toInt(). For example, an autonomy of 1 picks the English singular form.
        tvRemainingKm.text = tvRemainingKm.context.getString(R.string.km_station, totemVehicle.autonomy)
        tvOther.text = tvOther.context.resources.getQuantityText(R.plurals.kilometers, totemVehicle.autonomy.toInt())
        ViewUtils.visible(ivRemainingKm)
        binding.avatarImage.visibility = if(hideBlaBlaZone) View.GONE else View.VISIBLE

        // Only a non-null onClick replaces the root listener; otherwise any earlier listener stays
        // in place.
        onClick?.let { block ->
            binding.root.setOnClickListener {
                block.invoke()
            }
        }

        binding.dividerView.visibility = dividerVisibility
    }
}
