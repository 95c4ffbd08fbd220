/*
 * Queries the Google Distance Matrix web service for the travel duration and address strings
 * between two locations, in French with metric units. The Rx chain and the blocking
 * getDistanceMatrix build the same URL, read the first origin, destination and element of the JSON
 * reply, and shorten French hour and minute words. getAddress reuses the Rx path with one location
 * as both ends to get an address for a single point. An origin whose provider is "No Loc" is
 * swapped for the destination and reported as "-".
 */
package com.veldalia.locmgr

import android.location.Location
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaLog
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import io.reactivex.Maybe
import io.reactivex.Single

object LocationHelper {

    /**
     * Result of one lookup: the destination passed in, the origin and destination addresses
     * returned by the service (origin may be "-"), and the shortened duration text.
     */
    class DistanceMatrix(
        val toLocation: Location,
        val fromAddress: String,
        val toAddress: String,
        val durationToGo: String
    )

    /**
     * Network call runs inside the chain; a non-200 code or a parse failure ends empty rather
     * than in an error.
     */
    private fun getDistanceMatrixUsingRx(fromLocation: Location, toLocation: Location): Maybe<DistanceMatrix> {
        /**
         * A provider named "No Loc" marks an origin without a usable position; the destination is
         * then sent as origin and the origin address is masked after parsing.
         */
        val fromInclude = fromLocation.provider != "No Loc"

        /**
         * The URL is built when the chain is assembled, on the caller's thread; subscribeOn moves
         * only the request and parsing onto the io scheduler.
         */
        return Single.just(getDistanceMatrixUrl(if (fromInclude) fromLocation else toLocation, toLocation))
            .subscribeOn(Schedulers.io()) // Execute I/O on background thread
            .map { url ->
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(url)
                    .build()
                // execute() blocks; a network failure throws here and reaches subscribers as an
                // error, not as an empty result.
                val response = client.newCall(request).execute()
                response
            }.flatMapMaybe { response ->
                val logStr = "getAddressForLocation response = ${response.code()}"
                VeldaLiaLog.d(logStr)
                if (response.code() == 200) {
                    try {
                        // The body can be read only once, so it is taken as a string before
                        // parsing.
                        val responseStr = response.body()?.string()
                        val jsonObject = JSONObject(responseStr)
                        val origins = jsonObject.getJSONArray("origin_addresses")
                        // Only index 0 of each array is read; an empty array or a missing field
                        // throws a JSONException, caught below and turned into an empty result.
                        var fromAddress = origins.getString(0)
                        val destinations = jsonObject.getJSONArray("destination_addresses")
                        val toAddress = destinations.getString(0)
                        val rows = jsonObject.getJSONArray("rows")
                        val elements = rows.getJSONObject(0).getJSONArray("elements")
                        // Plural forms are replaced before singular ones, so "1 heure 5 minutes"
                        // becomes "1 h 5 min"; doing "heure" first would turn "heures" into "hs".
                        val duration = elements.getJSONObject(0).getJSONObject("duration").getString("text")
                            .replace("heures", "h")
                            .replace("heure", "h")
                            .replace("minutes", "min")
                            .replace("minute", "min")
                        VeldaLiaLog.d("getDistanceMatrix success")
                        // Masked after parsing so the address of the substituted destination is
                        // not reported as the origin.
                        if (!fromInclude) fromAddress = "-"
                        Maybe.just(DistanceMatrix(toLocation, fromAddress, toAddress, duration))
                    } catch (ex: Exception) {
                        VeldaLiaLog.e(ex.toString())
                        Maybe.empty<DistanceMatrix>()
                    }
                } else {
                    response.close()
                    Maybe.empty()
                }
            }
    }

    /**
     * Origin coordinates are joined by a raw comma and destination coordinates by its encoded form
     * %2C; the key is read from settings on every call.
     */
    private fun getDistanceMatrixUrl(fromLocation: Location, toLocation: Location) =
        "https://maps.googleapis.com/maps/api/distancematrix/json?language=fr-FR&units=metric&origins=" +
        "${fromLocation.latitude},${fromLocation.longitude}&destinations=" +
        "${toLocation.latitude}%2C${toLocation.longitude}&key=${VeldaLiaSettingsProxy.googleMapsApiKey()}"

    /**
     * Blocking counterpart of the Rx chain that returns null where that chain ends empty; it
     * blocks the calling thread, and a network failure throws to the caller.
     */
    fun getDistanceMatrix(fromLocation: Location, toLocation: Location): DistanceMatrix? {
        val fromInclude = fromLocation.provider != "No Loc"
        val url = getDistanceMatrixUrl(if (fromInclude) fromLocation else toLocation, toLocation)
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .build()
        val response = client.newCall(request).execute()

        val logStr = "getAddressForLocation response = ${response.code()}"
        VeldaLiaLog.d(logStr)
        return if (response.code() == 200) {
            try {
                val responseStr = response.body()?.string()
                val jsonObject = JSONObject(responseStr)
                val origins = jsonObject.getJSONArray("origin_addresses")
                var fromAddress = origins.getString(0)
                val destinations = jsonObject.getJSONArray("destination_addresses")
                val toAddress = destinations.getString(0)
                val rows = jsonObject.getJSONArray("rows")
                val elements = rows.getJSONObject(0).getJSONArray("elements")
                val duration = elements.getJSONObject(0).getJSONObject("duration").getString("text")
                    .replace("heures", "h")
                    .replace("heure", "h")
                    .replace("minutes", "min")
                    .replace("minute", "min")
                VeldaLiaLog.d("getDistanceMatrix success")
                if (!fromInclude) fromAddress = "-"
                DistanceMatrix(toLocation, fromAddress, toAddress, duration)
            } catch (ex: Exception) {
                VeldaLiaLog.e(ex.toString())
                null
            }
        } else {
            response.close()
            null
        }
    }

    /**
     * The same location is both origin and destination, so only the origin address is kept; a "No
     * Loc" provider gives "-". Empty when the lookup fails.
     */
    fun getAddress(location: Location): Maybe<String> {
        return getDistanceMatrixUsingRx(location, location)
            .map { distanceMatrix -> distanceMatrix.fromAddress }
    }
}
