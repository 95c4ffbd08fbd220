package app.map.ui

import android.view.View
import app.res.R
import app.ui.binding.ItemCardBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import traffic.ui.ViewUtils

/**
 * Fills one seller row from a (distance, seller) pair. The header shows only the seller icon, set
 * once in init.
 */
class SellerItemView(private val binding: ItemCardBinding) {
    private val tvStepName = binding.headerBinding.tvStepName
    private val ivStepType = binding.headerBinding.ivStepType
    private val vStepColor = binding.headerBinding.vStepColor

    private val tvTitle = binding.tvItemAroundMeSellerTitle
    private val tvDescription = binding.tvItemAroundMeSellerDescription
    private val tvDistance = binding.tvItemAroundMeSellerDistance

    init {
        ViewUtils.hide(tvStepName)
        ViewUtils.hide(vStepColor)
        ViewUtils.show(ivStepType)
        ivStepType.setImageResource(R.drawable.ic_step_seller)
    }

    fun bind(sellerInformation: Pair<Float, MapSellerVo>, onClick: (() -> Unit)? = null, hideBlaBlaZone: Boolean = false, userLocation: LatLng?, dividerVisibility: Int = View.GONE) {
        val seller = sellerInformation.second
        // The title comes from the commerce type. The description is always the same fixed string.
        tvTitle.text = seller.commerceType
        tvDescription.setText(R.string.type_commerces)
        ViewUtils.showDistance(sellerInformation.first, tvDistance, userLocation != null)
        binding.iconImage.visibility = if(hideBlaBlaZone) View.GONE else View.VISIBLE

        // With a null onClick, root keeps whatever listener it already had.
        onClick?.let { block ->
            binding.root.setOnClickListener {
                block.invoke()
            }
        }

        binding.dividerView.visibility = dividerVisibility
    }
}
