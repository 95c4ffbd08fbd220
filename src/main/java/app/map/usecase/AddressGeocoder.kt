/*
 * Reverse-geocodes a map position into one postal address with Android's Geocoder in a French
 * locale. doRun throws MissingParams without params, asks for at most one match and takes the
 * first.
 */
package app.map.usecase

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.error.AppError
import app.common.usecase.UseCase
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class AddressGeocoder(private val context: Context) : UseCase<AddressGeocoder.Params, Address>() {
    data class Params(val position: LatLng)

    override suspend fun doRun(params: Params?): Address {
        if (params == null) {
            throw AppError.MissingParams
        }
        val matches = Geocoder(context, Locale.FRANCE)
            .getFromLocation(
                params.position.latitude,
                params.position.longitude,
                1
            )

        /**
         * A null list and an empty list both end in NoResult, so a caller only ever gets an
         * address or an error.
         */
        return when {
            matches == null -> throw AppError.NoResult
            matches.size > 0 -> matches[0]
            else -> throw AppError.NoResult
        }
    }
}
