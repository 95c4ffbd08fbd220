/*
 * Sends exceptions to Firebase Crashlytics only after startCrashlytics has enabled collection;
 * until then logException drops them. AppConfiguration decides whether collection is turned on or
 * explicitly turned off.
 */
package com.veldalia.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.veldalia.settings.AppConfiguration

object VeldaLiaCrashlytics {

	private var isStarted = false

	@JvmStatic
	fun logException(throwable: Throwable?) {
		logException(throwable, null)
	}

	fun logException(throwable: Throwable?, keyLog: String? = null) {
		if(throwable == null) return

		if(isStarted) {
			val crashlytics = FirebaseCrashlytics.getInstance()
			keyLog?.also { crashlytics.log(it) }
			crashlytics.recordException(throwable)
		}
	}

	fun startCrashlytics() {
		if(isStarted) {
			VeldaLiaLog.i("startCrashlytics() -> already started")
			return
		}

		// When refused, collection is switched off and isStarted stays false, so a later call can
		// still enable it.
		if(AppConfiguration.canStartCrashlytics()) {
			VeldaLiaLog.i("startCrashlytics() -> setCrashlyticsCollectionEnabled(true)")
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
			isStarted = true
		} else {
			VeldaLiaLog.i("startCrashlytics() -> SDK : setCrashlyticsCollectionEnabled(false)")
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
		}
	}
}
