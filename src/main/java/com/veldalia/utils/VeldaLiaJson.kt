/*
 * Converts between JSON and objects, lists, arrays and maps through one shared Moshi instance that
 * handles UUIDs and, by reflection, Kotlin classes. Parsing returns null for null or empty input
 * and for any exception. Parse failures are logged and sent to Crashlytics with the raw JSON as a
 * breadcrumb. When the exception has a message, they are also forwarded to the gateway as a client
 * log request. Serialization failures are only printed and logged, and return null.
 */
package com.veldalia.utils

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.UUID

object VeldaLiaJson {

	const val PARSING_ERROR_MESSAGE = "Error while trying to parse json"

	/**
	 * Moshi consults adapters in the order they were added, so UuidAdapter takes UUIDs before the
	 * reflective factory sees them.
	 */
	val moshi: Moshi = Moshi.Builder().add(UuidAdapter())
			.add(KotlinJsonAdapterFactory())
			.build()

	@JvmStatic
	fun <T> fromJson(clazz: Class<T>, json: String?): T? {
		VeldaLiaLog.d("Trying to parse json as an object : $json")
		if (json.isNullOrEmpty()) return null

		return try {
			moshi.adapter(clazz).fromJson(json)
		} catch (e: Exception) {
			VeldaLiaLog.e("Can't convert json to object", e)
			sendJsonParsingError(e, json)
			null
		}
	}

	@JvmStatic
	fun <T> listFromJson(json: String?, clazz: Class<T>): List<T>? {
		VeldaLiaLog.d("Trying to parse json as a list of objects : $json")
		if (json.isNullOrEmpty()) return null

		return try {
			moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz)).fromJson(json)
		} catch (e: Exception) {
			VeldaLiaLog.e("Can't convert json to list of object", e)
			sendJsonParsingError(e, json)
			null
		}
	}

	@JvmStatic
	fun <T> listToJson(obj: List<T>): String? {
		return try {
			// Uses the raw List type, so Moshi gets no element type and writes each element by its
			// runtime class.
			moshi.adapter(List::class.java).toJson(obj)
		} catch (e: Exception) {
			println(e.message)

			VeldaLiaLog.e("Can't convert object to json", e)
			null
		}
	}

	@JvmStatic
	fun <T> toJson(clazz: Class<T>, obj: T): String? {
		return try {
			moshi.adapter(clazz).toJson(obj)
		} catch (e: Exception) {
			println(e.message)

			VeldaLiaLog.e("Can't convert object to json", e)
			null
		}
	}

	/**
	 * These inline reified versions can only call public members, which is why moshi and
	 * sendJsonParsingError are public.
	 */
	inline fun <reified T : Any> fromJson(json: String?): T? {
		VeldaLiaLog.d("Trying to parse json as an object : $json")
		if (json.isNullOrEmpty()) return null

		return try {
			(moshi.adapter(T::class.java)).fromJson(json)
		} catch (e: Exception) {
			VeldaLiaLog.e("Can't convert json to object", e)
			sendJsonParsingError(e, json)
			null
		}
	}

	inline fun <reified T> toJson(obj: T): String? {
		return try {
			(moshi.adapter(T::class.java)).toJson(obj)
		} catch (e: Exception) {
			println(e.message)

			VeldaLiaLog.e("Can't convert object to json", e)
			null
		}
	}

	inline fun <reified T> listFromJson(json: String?): List<T>? {
		VeldaLiaLog.d("Trying to parse json as a list of objects : $json")
		if (json.isNullOrEmpty()) return null

		return try {
			moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(json)
		} catch (e: Exception) {
			VeldaLiaLog.e("Can't convert json to list of object", e)
			sendJsonParsingError(e, json)
			null
		}
	}

	inline fun <reified T> arrayFromJson(json: String?): Array<T>? {
		VeldaLiaLog.d("Trying to parse json as a list of objects : $json")
		if (json.isNullOrEmpty()) return null

		return try {
			// Parses through the List adapter and then copies into an array; a JSON null gives
			// null rather than an empty array.
			moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(json)?.toTypedArray()
		} catch (e: Exception) {
			VeldaLiaLog.e("Can't convert json to list of object", e)
			sendJsonParsingError(e, json)
			null
		}
	}

	fun <T, V> mapFromJson(json: String?, keyClazz: Class<T>, valueClazz: Class<V>): Map<T, V>? {
		VeldaLiaLog.d("Trying to parse json as a map of objects : $json")
		if (json.isNullOrEmpty()) return null

		return try {
			moshi.adapter<Map<T, V>>(Types.newParameterizedType(Map::class.java, keyClazz, valueClazz)).fromJson(json)
		} catch (e: Exception) {
			VeldaLiaLog.e("Can't convert json to map of object", e)
			sendJsonParsingError(e, json)
			null
		}
	}

	/**
	 * Crashlytics records this only once started. The gateway message is sent through a new
	 * GatewayClientHandler each time and is skipped when the exception has no message. Its tags
	 * are this class's simple name, the fixed message and the exception text, with the full JSON
	 * as the log body.
	 */
	fun sendJsonParsingError(exception: Exception, originalJson: String) {
		VeldaLiaCrashlytics.logException(Throwable(PARSING_ERROR_MESSAGE, exception), originalJson)

		 exception.message?.also {
			 GatewayClientHandler().apply {
				 this.sendMessage(MsgClientLogReq().apply {
					 this.tag1(VeldaLiaJson::class.java.simpleName)
					 this.tag2(PARSING_ERROR_MESSAGE)
					 this.tag3(it)
					 this.log(originalJson)
				 })
			 }
		 }
	}

	class UuidAdapter {

		@FromJson
		fun fromJson(uuid: String): UUID {
			// A malformed string makes UUID.fromString throw IllegalArgumentException, which the
			// parse methods catch and turn into null.
			return UUID.fromString(uuid)
		}

		@ToJson
		fun toJson(value: UUID): String {
			return value.toString()
		}
	}
}
