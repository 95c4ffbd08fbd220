/*
 * Presenter for a security profile screen that keeps an alert name and phone in SharedPreferences,
 * sends them to VeldaLiaCoreInterface and asks the router to change screens. saveProfile is the
 * write path that clearCredentials reuses, and showSavedProfile reads the same three keys back.
 */
package app.draveto

import android.content.SharedPreferences
import app.status.VeldaLiaCoreInterface
import com.dalsanex.rtm.ui.security.profile.SecurityProfileView

class DraveToPresenterImpl(

    private val view: SecurityProfileView,
    private val router: DraveToRouter,
    private val preferences: SharedPreferences

) : DraveToPresenter {

    override fun openPrivacyPolicy() {

        router.openWebView(view, "https://www.transit.example/politique-de-protection-des-donnees-personnelles", "En savoir plus")
    }

    override fun saveProfile(phoneNumber: String, firstName: String, lastName: String) {

        preferences.edit().putString("alert_firstname", firstName).apply()
        preferences.edit().putString("alert_lastname", lastName).apply()
        preferences.edit().putString("alert_phone", phoneNumber).apply()
        // The name is joined with one space, so "Ana" and "Roy" give "Ana Roy", and two empty
        // strings give " ".
        VeldaLiaCoreInterface.getOrCreate()
            .updateUser("$firstName $lastName", phoneNumber, "")
        router.navigateBack(view)
    }

    override fun showSavedProfile() {

        VeldaLiaCoreInterface.getOrCreate().addListener(view)

        val firstName = preferences.getString("alert_firstname", "")
        val lastName = preferences.getString("alert_lastname","")
        val phone = preferences.getString("alert_phone", "")

        // The profile is shown only when at least one of the three stored fields is non-empty, so
        // a profile blanked by clearCredentials shows nothing.
        if (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty() || !phone.isNullOrEmpty()) {

            view.showProfile()
            view.showErrorDialog(
                preferences.getString("alert_firstname", "").toString(),
                preferences.getString("alert_lastname", "").toString(),
                preferences.getString("alert_phone", "").toString()
            )
        }
    }

    override fun clearCredentials() {
        preferences.edit().remove("alert_login").apply()
        preferences.edit().remove("alert_password").apply()

        // Sets the three profile keys to empty strings rather than removing them, updates the core
        // user and navigates back, just as a normal save does.
        saveProfile("", "", "")
    }
}
