/*
 * Hands out the app's SharedPreferences stores for an Application: one encrypted store and four
 * plain stores. Each plain store is named by a fixed file name and opened in private mode. Nothing
 * is cached here, so each call opens its store again.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

object PreferencesProvider {
    @JvmStatic
    fun getEncryptedPreferences(application: Application): SharedPreferences {
        // getOrCreate returns the alias of an AES-256-GCM key kept in the Android Keystore. It
        // creates the key on first use, so later calls reuse the same key.
        val keySpec = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // Key names are encrypted with AES-256-SIV, which is deterministic, so lookups by name
        // still match; values use AES-256-GCM.
        return EncryptedSharedPreferences.create(
            "alert_profile",
            keySpec,
            application,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic
    fun getAlertPreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("Alert", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getFavoritePreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("Favorite", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getSectionOrderPreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("SectionOrder", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getHomeStatePreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("HomeState", Context.MODE_PRIVATE)
    }
}
