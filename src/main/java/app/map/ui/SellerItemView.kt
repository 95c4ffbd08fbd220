/*
 * Renders one distance-and-seller pair into a card row. init fixes the header once, hiding its
 * title and divider and showing the seller icon. bind writes the seller's commerce type as the
 * title under a fixed description, then sets the distance, whether iconImage is shown, the click
 * handler and the divider.
 */
package app.map.ui

import android.view.View
import app.res.R
import app.ui.binding.ItemCardBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import traffic.ui.ViewUtils

class SellerItemView(private val binding: ItemCardBinding) {
    private val tvStepName = binding.headerBinding.title
    private val ivStepType = binding.headerBinding.image
    private val vStepColor = binding.headerBinding.divider

    private val tvTitle = binding.titleText
    private val tvDescription = binding.subtitleText
    private val tvDistance = binding.valueText

    init {
        ViewUtils.hide(tvStepName)
        ViewUtils.hide(vStepColor)
        ViewUtils.show(ivStepType)
        ivStepType.setImageResource(R.drawable.ic_step_seller)
    }

    fun bind(sellerInformation: Pair<Float, MapSellerVo>, onClick: (() -> Unit)? = null, hideBlaBlaZone: Boolean = false, userLocation: LatLng?, dividerVisibility: Int = View.GONE) {
        val seller = sellerInformation.second
        tvTitle.text = seller.commerceType
        tvDescription.setText(R.string.type_commerces)
        ViewUtils.showDistance(sellerInformation.first, tvDistance, userLocation != null)
        // When hideBlaBlaZone is true, iconImage is removed with GONE; when false, it is shown.
        binding.iconImage.visibility = if(hideBlaBlaZone) View.GONE else View.VISIBLE

        // With a null onClick, a listener from an earlier bind stays attached to the root.
        onClick?.let { block ->
            binding.root.setOnClickListener {
                block.invoke()
            }
        }

        binding.dividerView.visibility = dividerVisibility
    }
}
