/*
 * Two checks: buildErrorFromInstance maps each HTTP status to its exception type and message,
 * calling no endpoint, and AddressSearchPresenter asks its view for the dialog when the geocoder
 * can't resolve a map point, going through the real use cases while the test waits on the main
 * looper.
 */
package app.error

import android.app.Application
import android.os.Looper
import api2.BaseApi
import app.history.AddHistoryUseCase
import app.history.AddPlaceHistoryUseCase
import app.map.usecase.AddressGeocoder
import app.place3.GetPlaceByPoiUseCase
import app.place3.ResolvePlaceUseCase
import app.store.SettingsStore
import com.google.android.gms.maps.model.LatLng
import itinerary.place.AddressSearchPresenter
import itinerary.place.AddressSearchView
import itinerary.place.FragmentItineraryRouter
import network.errors.BadRequestException
import network.errors.ForbiddenException
import network.errors.HttpException
import network.errors.NotFoundException
import network.errors.UnauthorizedException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The back-end's statuses as the app's network errors, and a use case's error as the screen shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingTest {

    @Test
    fun eachHttpStatusBecomesItsOwnErrorNamingItsCode() {
        // Anonymous subclass that only supplies a base URL; each expected message ends with that
        // base URL plus the authentication path.
        val api = object : BaseApi() { override fun getBaseUrl() = "http://127.0.0.1/" }
        val url = "${api.getBaseUrl()}dravetor/authentication"
        // Every call passes Service Unavailable as the server text, so the 400 to 404 messages
        // show that these codes get wording of their own instead.
        listOf(Triple(400, BadRequestException::class.java, "Error 400 Bad Request : $url"),
            Triple(401, UnauthorizedException::class.java, "Error 401 Unauthorized : $url"),
            Triple(403, ForbiddenException::class.java, "Error 403 Forbidden : $url"),
            Triple(404, NotFoundException::class.java, "Error 404 Not found : $url"),
            // Any other status keeps the server's own text.
            Triple(503, HttpException::class.java, "Error 503 Service Unavailable : $url")
        ).forEach { (code, type, message) ->
            val error = api.buildErrorFromInstance(api, code, "Service Unavailable", url)
            // The exact class is compared, so a subclass of the expected exception fails too.
            assertEquals(type, error::class.java)
            assertEquals(message, error.message)
        }
    }

    @Test
    fun aPointWithNoAddressShowsTheNoAddressDialogNotTheErrorToast() {
        val shown = mutableListOf<String>()
        // Records only dialog and toast calls, so shown tells which of the two the presenter
        // chose.
        val view = object : AddressSearchView {
            override fun showTitle(title: String) {}
            override fun showDialog() { shown += "dialog" }
            override fun showToast() { shown += "toast" }
            override fun showAddress(address: String) {}
            override fun enableConfirm() {}
        }
        val context = RuntimeEnvironment.getApplication()
        val presenter = AddressSearchPresenter(view, FragmentItineraryRouter(), context, AddressGeocoder(context),
            AddPlaceHistoryUseCase(AddHistoryUseCase(SettingsStore()), ResolvePlaceUseCase(), GetPlaceByPoiUseCase()))

        // The geocoder knows no address here.
        presenter.onMapPositionSelected(LatLng(43.3, 5.4))
        // Pumps the main looper every 10 ms, at most 500 times (about 5 s), until the view has
        // recorded something.
        repeat(500) { if (shown.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // Exactly one call, the dialog: a toast, or both, fail.
        assertEquals(listOf("dialog"), shown)
    }
}
