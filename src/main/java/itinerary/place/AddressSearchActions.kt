package itinerary.place

import com.google.android.gms.maps.model.LatLng
import traffic.ui.BaseActivityUtils

/**
 * What the choose-on-map screen asks of its presenter (AddressSearchPresenter).
 */
interface AddressSearchActions : BaseActivityUtils {
    fun onMapPositionSelected(position: LatLng)
    fun onAddressConfirmed()
}
