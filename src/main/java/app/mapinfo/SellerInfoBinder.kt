/*
 * Fills a seller detail view with three things: the commerce type, one formatted address line
 * built from address, postal code and city, and the first available product.
 */
package app.mapinfo

import app.res.ResourceIdsDelta
import app.ui.binding.SellerInfoBinding
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo

class SellerInfoBinder(private val binding: SellerInfoBinding) {

    fun bind(data: MapSellerVo) {
        binding.apply {
            commerceTypeText.text = data.commerceType
            addressText.text =
                root.context.getString(
                    ResourceIdsDelta.sellerAddress,
                    data.address,
                    data.postalCode.toString(),
                    data.city
                )
            availableProductText.text = data.availableProduct1
        }
    }

}
