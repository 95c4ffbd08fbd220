/*
 * Lazily opens one private SharedPreferences file, caches it in this object, and reads and writes
 * two boolean flags through it. Every getter and setter goes through getPreferences, so the first
 * call opens the file and later calls reuse the cached instance whatever context they pass. Both
 * flags read as true until something is written.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    /**
     * Null until the first access; after that it holds the instance that every later call shares.
     */
    private var preferences: SharedPreferences? = null
    private const val PREFS_NAME = "RTMPreferences"
    private const val COOKIES_CONSENT = "COOKIES_CONSENT"
    private const val NEW_FIRST_TIME_APP_OPENED = "NEW_FIRST_TIME_APP_OPENED"

    private fun openPreferences(applicationContext: Context): SharedPreferences? {
        preferences = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return preferences
    }

    private fun getPreferences(applicationContext: Context): SharedPreferences? {
        return preferences ?: openPreferences(applicationContext)
    }

    fun getCookiesConsent(applicationContext: Context): Boolean {
        val preferences = getPreferences(applicationContext)
        // Unset key and missing preferences both give true.
        return preferences?.getBoolean(COOKIES_CONSENT, true) ?: true
    }

    fun isNewFirstTimeAppOpened(applicationContext: Context): Boolean {
        val preferences = getPreferences(applicationContext)
        // Unset key gives true, but missing preferences give false.
        return preferences?.getBoolean(NEW_FIRST_TIME_APP_OPENED, true) ?: false
    }

    fun setCookiesConsent(value: Boolean, applicationContext: Context) {
        val preferences = getPreferences(applicationContext)
        // apply updates the in-memory values at once and writes to disk asynchronously.
        preferences?.edit()?.putBoolean(COOKIES_CONSENT, value)?.apply()
    }

    fun setNewFirstTimeAppOpened(value: Boolean, applicationContext: Context) {
        val preferences = getPreferences(applicationContext)
        preferences?.edit()?.putBoolean(NEW_FIRST_TIME_APP_OPENED, value)?.apply()
    }
}
