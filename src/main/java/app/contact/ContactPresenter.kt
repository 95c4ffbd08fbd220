/*
 * Handles the contact screen's taps, logging an analytics event for each. The phone tap dials at
 * once. The email tap first reads a stored preference: when it is true, the view shows a
 * validation prompt whose callback turns the preference off and then opens the contact form, so
 * the prompt does not appear again until the preference is set back to true. Otherwise the form
 * opens directly.
 */
package app.contact

import android.os.Bundle
import com.dalsanex.rtm.domain_android.model.PreferenceVo
import analytics.AnalyticsManager
import analytics.TrackingEvent
import preference.usecase.GetPreferenceUseCase
import preference.usecase.SetPreferenceUseCase
import traffic.ui.InterstitialPresenter

class ContactPresenter(view: ContactView,
                       private val getPreferenceUseCase: GetPreferenceUseCase,
                       private val setPreferenceUseCase: SetPreferenceUseCase) :
        InterstitialPresenter<ContactView>(view), ContactContract {

    /**
     * Returns null when the stored value is missing or is not a Boolean, and the caller treats
     * that the same as false.
     */
    private fun getExternalLinkPopUpPreference(): Boolean? {
        return getPreferenceUseCase
                .executeSync(GetPreferenceUseCase.Param(PreferenceVo(PreferenceVo.Preference.ShowExternalLinkPopUp())))
                ?.let { it as? Boolean }
    }

    private fun disableExternalLinkPopUp() {
        setPreferenceUseCase.executeSync(SetPreferenceUseCase.Param(PreferenceVo(PreferenceVo.Preference.ShowExternalLinkPopUp(), false)))
    }

    private fun showExternalLinkPopUpThen(action: () -> Unit) {
        if (getExternalLinkPopUpPreference() == true) {
            view?.showValidation {
                // Saves false before running the action, so later email taps skip the prompt.
                disableExternalLinkPopUp()
                action()
            }
        } else {
            action()
        }
    }

    override fun onEmailClick() {
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Contactez nous", "contact_email"))
        showExternalLinkPopUpThen {
            view?.openContactForm()
        }
    }

    override fun onPhoneClick() {
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Contactez nous", "contact_tel"))
        view?.dialPhone()
    }

    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity,"contact"))
    }
}
