/*
 * Stores and reads typed values in the default SharedPreferences, choosing the typed putter or
 * getter from the runtime class of the value or default. Only String, Boolean, Int, Float and Long
 * are handled; any other type throws AppError.NullParamHolder.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.error.AppError
import datasource.PreferenceDataSource

class PreferenceDataSourceSp (private val context: Context) :
    PreferenceDataSource {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Applies the block to a fresh editor and commits synchronously, so each put is written before
     * it returns.
     */
    private fun SharedPreferences.edit(action: SharedPreferences. Editor .() -> Unit) {
        val editor = this. edit ()
        editor.action()
        editor.commit()
    }

    override fun <T : Any> put(key: String, value: T) {
        preferences. edit {
            when (value) {
                is String -> putString(key, value )
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw AppError.NullParamHolder
            }
        }
    }

    @Suppress( "UNCHECKED_CAST" )
    @Throws(AppError.NullParamHolder::class)
    override fun <T : Any> getPreference(key: String, defaultValue: T)= with (preferences) {
        val res: Any? = when (defaultValue) {
            is String -> getString(key, defaultValue as String ?)
            is Boolean -> getBoolean(key, defaultValue as Boolean )
            is Int -> getInt(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            else ->throw  AppError.NullParamHolder

        }
        // The cast is unchecked: T follows the getter chosen by defaultValue's runtime type.
        res as T
    }
}
