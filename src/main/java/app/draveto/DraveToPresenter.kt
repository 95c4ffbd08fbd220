package app.draveto

import traffic.ui.BaseActivityUtils

/**
 * What the safety profile screen asks of its presenter.
 */
interface DraveToPresenter : BaseActivityUtils {
    fun openPrivacyPolicy()
    fun saveProfile(phoneNumber: String, firstName: String, lastName: String)
    fun showSavedProfile()
    fun clearCredentials()
}
