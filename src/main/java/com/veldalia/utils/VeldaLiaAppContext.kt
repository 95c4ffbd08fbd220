/*
 * Holds the application Context in one process-wide object. It derives from that Context the
 * system services, dark-mode state, network check, OSMDroid storage and vibrator that callers ask
 * for. setContext must run before any getter; until then getContext logs an error and returns
 * null, so the nullable getters give null and isDarkMode gives false. It also converts timestamps
 * between Unix milliseconds and Windows 100 ns ticks counted from 1601, and maps the device locale
 * to a language byte.
 */
package com.veldalia.utils

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.telephony.TelephonyManager
import java.io.File
import java.util.Locale

object VeldaLiaAppContext {

	/**
	 * The default ignores its map and returns false, so nothing is launched until this property is
	 * reassigned.
	 */
	@JvmStatic
	var startMainActivity: (Map<String, Any>) -> Boolean = { _ -> false }

	// 100 ns from 1601 to 1970 for windows - 100ns/ms
	private const val EPOCH_DIFF = 11644473600000L * 10000L

	@JvmStatic
	fun convertTimeFromLinuxToWindows(linuxTime : Long) : Long {
		// Multiplies milliseconds by 10000 to get 100 ns ticks, then adds the 1601 to 1970 offset,
		// e.g. 1000 ms becomes EPOCH_DIFF + 10,000,000. Zero stays zero so an unset time stays
		// unset.
		return if(linuxTime != 0L) EPOCH_DIFF + (10000L * linuxTime) else 0L
	}

	@JvmStatic
	fun convertTimeFromWindowsToLinux(windowsTime : Long) : Long {
		var linuxTime = 0L

		if(windowsTime != 0L) {
			// Values up to EPOCH_DIFF fall at or before the Unix epoch, so they are logged and
			// yield 0. Otherwise the offset is removed and the ticks are divided by 10000, e.g.
			// EPOCH_DIFF + 10,000,000 gives back 1000 ms, with any sub-millisecond remainder
			// truncated.
			if(windowsTime in 0..EPOCH_DIFF)
				VeldaLiaLog.e("convertTimeFromWindowsToLinux - Error : 0 < windowsTime < EPOCH_DIFF. It should not !!!")
			else
				linuxTime = (windowsTime - EPOCH_DIFF) / 10000L
		}

		return linuxTime
	}

	//region Reserved for users
	private const val USER_FIRST_ID: Int = 0x65		// Define the first value for the user identifier attribute
	private const val USER_LAST_ID: Int = 0x6FFFFFFF	// Define the last value for the user identifier attribute
	//endregion

	//region Reserved for groups
	private const val GROUP_FIRST_ID: Int = 0x70000001	// Define the first value for the group identifier attribute
	private const val GROUP_LAST_ID: Int = 0x7FFFFFFF			// Define the last value for the group identifier attribute
	//endregion

	/**
	 * Application context
	 */
	private var context: Context? = null

	@JvmStatic
	fun setContext(context: Context?) {
		this.context = context

		VeldaLiaLog.w("setContext - SetContext done : $context")
	}

	@JvmStatic
	val connectivityManager: ConnectivityManager?
		get() = getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

	@JvmStatic
	val telephonyManager: TelephonyManager?
		get() = getContext()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

	@JvmStatic
	val locationManager: LocationManager?
		get() = getContext()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

	@JvmStatic
	val sensorManager: SensorManager?
		get() = getContext()?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

	@JvmStatic
	val audioManager: AudioManager
		get() = getContext()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

	@JvmStatic
	fun isDarkMode(): Boolean {
		val context = getContext() ?: return false

		// Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED and any other
		// value count as light mode.
		return when (context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
			Configuration.UI_MODE_NIGHT_NO -> false
			Configuration.UI_MODE_NIGHT_YES -> true
			else -> false
		}
	}

	@JvmStatic
	fun getContext() : Context? {
		return context
				?: run {
					VeldaLiaLog.e("getContext - Error : application context not defined")
					context
				}
	}

	@JvmStatic
	fun hasNetworkConnectivity(): Boolean {
		val netInfo = connectivityManager?.activeNetwork ?: return false

		val connectivityManager = this.connectivityManager
		if (connectivityManager != null) {
			val nc = connectivityManager.getNetworkCapabilities(netInfo)
			// Counts as connected when the active network uses Wi-Fi, cellular, Ethernet or VPN
			// transport; missing capabilities give false.
			return nc?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
					nc?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
					nc?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true ||
					nc?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
		}
		return false
	}

	@JvmStatic
	fun userLanguage(): Byte {
		val language = Locale.getDefault().language
		// Compares the default locale's language code with each Language code, ignoring case, and
		// takes the first match; with no match it returns LANGUAGE_UNKNOWN's byte.
		return Language.values().firstOrNull { language.equals(it.code, true) }?.byte
				?: Language.LANGUAGE_UNKNOWN.byte
	}

	/**
	 * getDir creates the private "osmDroid" directory if needed, but the returned File is only a
	 * path inside it and is not created.
	 */
	fun getFileForOSMDroid(fileName: String): File? = getContext()?.getDir("osmDroid", Context.MODE_PRIVATE)?.let {
		File(it, fileName)
	}

	@Suppress("DEPRECATION")
	fun getVibratorManager(): Vibrator {
		// From API 31 the default vibrator comes from VibratorManager. Both branches use !!, which
		// throws NullPointerException when no context is set or the service is missing.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			getContext()?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)?.let {
				(it as VibratorManager).defaultVibrator
			}!!
		} else {
			getContext()?.getSystemService(Context.VIBRATOR_SERVICE)?.let {
				it as Vibrator
			}!!
		}
	}
}
