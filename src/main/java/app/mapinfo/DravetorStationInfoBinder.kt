/*
 * Fills a shared list-item layout for either a station or a vehicle. It puts the remark in the
 * title and wires two tappable texts to caller callbacks. The vehicle form also makes the time
 * text handle link taps.
 */
package app.mapinfo

import app.ui.binding.ListItemBinding
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import traffic.ui.UrlClickMovementMethod

class DravetorStationInfoBinder(private val binding: ListItemBinding) {

    fun bindStation(
        data: MapDravetorStationVo,
        onDownloadClick: () -> Unit,
        onYoutubeClick: () -> Unit,
    ) {
        binding.apply {
            titleText.text = data.externalRemark
            // Each listener replaces any earlier one, so rebinding a recycled view wires it to the
            // new callbacks.
            countText.setOnClickListener { onDownloadClick.invoke() }
            statusText.setOnClickListener { onYoutubeClick.invoke() }
        }
    }

    fun bindVehicle(
        data: DravetorVehicleVo,
        onDownloadClick: () -> Unit,
        onYoutubeClick: () -> Unit,
        onPhoneClick: (phone: String?) -> Unit,
    ) {
        binding.apply {
            titleText.text = data.externalRemark
            countText.setOnClickListener { onDownloadClick.invoke() }
            statusText.setOnClickListener { onYoutubeClick.invoke() }

            // The first callback reuses onDownloadClick. The second forwards the tapped phone
            // value, which may be null.
            timeText.movementMethod =
                UrlClickMovementMethod(
                    root.context,
                    { onDownloadClick.invoke() },
                    { onPhoneClick.invoke(it) }
                )
        }
    }

}
