/*
 * Shows a TordaLio location's address as its title, passed through capitalizeWords imported as
 * toTitleCase.
 */
package app.mapinfo

import app.ui.binding.ItemRowBinding2
import traffic.ui.capitalizeWords as toTitleCase
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo

class TordaLioInfoBinder(private val binding: ItemRowBinding2) {

    fun bind(data: MapTordaLioVo) {
        binding.apply {
            titleText.text = data.address.toTitleCase()
        }
    }

}
