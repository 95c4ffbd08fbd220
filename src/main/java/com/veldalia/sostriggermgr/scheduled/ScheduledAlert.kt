/*
 * Holds one scheduled SOS alert as a Moshi-serializable record and converts it to and from JSON.
 * The expiry and reminder times are derived from scheduledAt plus offsets given in seconds.
 * Conversion failures produce an empty string or null instead of throwing.
 */
package com.veldalia.sostriggermgr.scheduled

import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import java.util.Date
import com.squareup.moshi.Json

data class ScheduledAlert (
		@Json(name = "sosContextId") val sosContextId: Long = 0L,
		@Json(name = "alertRuleId") val alertRuleId: Int = 0,
		@Json(name = "geographicArea") val geographicArea: Int = 0,
		@Json(name = "expiration") val expiration: Long = 0L,
		@Json(name = "reminder") val reminder: Long = 0L,
		@Json(name = "reminderSound") val reminderSound: Boolean = false,
		@Json(name = "reminderVibration") val reminderVibration: Boolean = false,
		@Json(name = "reminderStopped") var reminderStopped: Boolean = false,
		@Json(name = "scheduledAt") val scheduledAt: Long = 0L) {

	val expired: Boolean
		get() = expiredAt.before(Date())

	/**
	 * The expiration is in seconds and is scaled to milliseconds before being added. For example,
	 * scheduledAt 1,000,000 with expiration 600 gives 1,600,000.
	 */
	val expiredAt: Date
		get() = Date(this.scheduledAt + (this.expiration * 1000))

	/**
	 * The reminder falls reminder seconds before expiry. With scheduledAt 1,000,000, expiration
	 * 600 and reminder 60, this gives 1,000,000 + 540,000 = 1,540,000.
	 */
	val reminderAt: Date
		get() = Date(this.scheduledAt + ((this.expiration - this.reminder) * 1000))

	val reminderExpired: Boolean
		get() = reminderAt.before(Date())

	/**
	 * Returns an empty string rather than throwing when serialization fails, after logging the
	 * error.
	 */
	fun toJson(): String =
		try {
			VeldaLiaJson.moshi.adapter(ScheduledAlert::class.java).toJson(this)
		} catch (e: Exception) {
			println(e.message)
			VeldaLiaLog.e("Can't convert object to json", e)
			null
		} ?: ""

	companion object {
		@JvmStatic
		fun fromJson(json: String?): ScheduledAlert? {
			VeldaLiaLog.d("Trying to parse json as an object : $json")
			var obj: ScheduledAlert? = null
			// Null or empty input skips parsing and returns null. A parse failure is logged and
			// reported with the raw JSON, and also returns null.
			if (json != null && json.isNotEmpty()) {
				try {
					obj = VeldaLiaJson.moshi.adapter(ScheduledAlert::class.java).fromJson(json)
				} catch (ex: java.lang.Exception) {
					VeldaLiaLog.e("Can't convert json to object", ex)
					VeldaLiaJson.sendJsonParsingError(ex, json)
				}
			}
			return obj
		}
	}
}
