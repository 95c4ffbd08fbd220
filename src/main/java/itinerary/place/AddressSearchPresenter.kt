/*
 * Lets the user pick a point on a map, turns it into an address through the geocoder, and returns
 * the confirmed address to the itinerary router as a place. onMapPositionSelected stores the
 * geocoded address in selectedAddress only when its country code is FR. onAddressConfirmed reads
 * that stored address, so confirming before any accepted selection does nothing. onRestoreState
 * records the screen event and titles the screen by whether the arguments mark the origin or the
 * destination.
 */
package itinerary.place

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.Context
import android.location.Address
import android.os.Bundle
import app.error.AppError
import app.history.AddPlaceHistoryUseCase
import app.map.usecase.AddressGeocoder
import app.res.R
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import java.util.concurrent.atomic.AtomicReference
import traffic.ui.InterstitialPresenter

class AddressSearchPresenter(
    view: AddressSearchView,
    private val router: ItineraryRouter,
    private val context: Context,
    private val getAddressFromLocationUseCase: AddressGeocoder,
    private val addHistoryUseCase: AddPlaceHistoryUseCase
) : InterstitialPresenter<AddressSearchView>(view), AddressSearchActions {

    /**
     * Set only by a successful geocoding result inside France; a later rejected or failed
     * selection does not clear it.
     */
    private var selectedAddress: Address? = null

    override fun onRestoreState(args: Bundle?) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.ScreenEvent(
                hostActivity, "itineraires_carte"
            )
        )
        // With no arguments the title is left unchanged.
        args?.let {
            val itineraryArgs = ItineraryArgs.fromBundle(it)

            val titleId = if(itineraryArgs.isOrigin) R.string.from_caps else R.string.to_caps
            val title = context.getString(titleId)
            view?.showTitle(title)
        }
    }

    override fun onAddressConfirmed() {
        this.selectedAddress?.let {
            // The place has no id yet, and both address and name come from the cleaned first
            // address line, so "Unnamed Road, France" becomes the localized inconnue string for
            // both.
            val place = PlaceVo(
                AtomicReference<Long>(null),
                address = cleanAddress(it.getAddressLine(0)),
                name = AtomicReference(cleanAddress(it.getAddressLine(0))),
                latitude = it.latitude,
                longitude = it.longitude,
                null,
                type = PlaceVo.Type.ADDRESS
            )

            // The history callback is empty, so returnPlace runs right after execute whatever the
            // history outcome.
            addHistoryUseCase.execute(AddPlaceHistoryUseCase.AddPlaceHistoryParams(place)){ }
            callback.returnPlace(view, place)
        }
    }

    /**
     * Removes every ", France" occurrence and swaps "Unnamed Road" for the localized inconnue
     * string.
     */
    private fun cleanAddress(address: String): String {
        return address.replace(", France", "")
            .replace("Unnamed Road", context.getString(R.string.inconnue))
    }

    override fun onMapPositionSelected(position: LatLng) {
        getAddressFromLocationUseCase.execute(AddressGeocoder.Params(position)) {
            setOnSuccess { address ->
                if (address.countryCode != "FR") {
                    view?.showDialog()
                } else {
                    selectedAddress = address
                    view?.showAddress(cleanAddress(address.getAddressLine(0)))
                    view?.enableConfirm()
                }
            }
            setOnError { error ->
                if (error.cause is AppError.NotFound) {
                    view?.showDialog()
                } else {
                    view?.showToast()
                }
            }
        }
    }

    /**
     * Exposes the injected router as the base presenter's callback, which onAddressConfirmed uses
     * to return the place.
     */
    override val callback: ItineraryRouter
        get() = router
}
