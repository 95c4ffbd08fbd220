package itinerary.place

import traffic.ui.BaseView

/**
 * The choose-on-map screen (ItineraryChoiceMapFragment) as AddressSearchPresenter drives it.
 */
interface AddressSearchView : BaseView {
    fun showTitle(title: String)
    fun showDialog()
    fun showToast()
    fun showAddress(address: String)
    fun enableConfirm()
}
