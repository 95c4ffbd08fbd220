/*
 * Holds a position with its accuracy and an auto flag. It converts to and from JSON through
 * VeldaLiaJson's Moshi instance, and to an Android Location.
 */
package com.veldalia.utils

import android.location.Location
import java.math.BigDecimal
import java.math.RoundingMode

data class Loc(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val accuracy: Float = 0f,
    val auto: Boolean = false,
) {
    /**
     * Rounds each coordinate to three decimals, so 48.85661, 2.35222 gives "48.857, 2.352".
     */
    val label: String
        get() {
            val lat = BigDecimal(latitude).setScale(3, RoundingMode.HALF_EVEN)
            val lon = BigDecimal(longitude).setScale(3, RoundingMode.HALF_EVEN)
            return "$lat, $lon"
        }

    companion object {
        fun fromJson(json: String?): Loc? {
            VeldaLiaLog.d("Trying to parse json as an object : $json")
            // Null or empty input returns null without parsing; a parse failure is logged, passed
            // to sendJsonParsingError, and returns null.
            return if (json.isNullOrEmpty()) {
                null
            } else {
                try {
                    VeldaLiaJson.moshi.adapter(Loc::class.java).fromJson(json)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't convert json to object", e)
                    VeldaLiaJson.sendJsonParsingError(e, json)
                    null
                }
            }
        }
    }

    /**
     * Returns an empty string when serialization throws.
     */
    fun toJson(): String {
        return try {
            VeldaLiaJson.moshi.adapter(Loc::class.java).toJson(this)
        } catch (e: Exception) {
            println(e.message)
            VeldaLiaLog.e("Can't convert object to json", e)
            null
        } ?: ""
    }

    fun toLocation(): Location {
        // The auto flag selects the Location provider name.
        val prov = if (auto) "GPS" else "User"
        val loc = Location(prov)
        loc.accuracy = accuracy
        loc.latitude = latitude
        loc.longitude = longitude
        return loc
    }
}
