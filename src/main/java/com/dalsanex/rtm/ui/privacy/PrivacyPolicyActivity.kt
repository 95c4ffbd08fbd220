/*
 * Shows the terms-of-use and privacy texts as HTML with tappable links, and allows continuing only
 * once both consent checkboxes are ticked. A link in either text opens in WebViewActivity, with
 * the matching title and the primary colour. Toggling either checkbox sends an analytics event and
 * then recomputes whether the continue button is enabled. Pressing continue sends another event,
 * clears the first-time-opened flag and passes the location permission state to the presenter. The
 * presenter must be assigned before onCreate runs.
 */
package com.dalsanex.rtm.ui.privacy

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.Manifest
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import traffic.ui.ConfirmDialogBase
import traffic.ui.setLinkClickListener
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.webview.WebViewActivity
import app.common.AppPreferences
import app.common.PermissionRequester
import databinding.PrivacyPolicyBinding
import app.permission2.PermissionRequestView
import app.permission2.PermissionView

class PrivacyPolicyActivity : ConfirmDialogBase(), PermissionRequestView {

    /**
     * Assigned from outside this class. onCreate reads it at once, so it has to be set before the
     * activity is created, or the lateinit access throws.
     */
    lateinit var presenter: PermissionView

    private lateinit var binding: PrivacyPolicyBinding

    private val termsUrl =
        "https://www.transit.example/conditions-generales-dutilisation-et-confidentialite-de-lapplication?cex31wv9g7ne=1"

    private val privacyUrl =
        "https://www.transit.example/conditions-generales-dutilisation-et-confidentialite-de-lapplication?cex31wv9g7ne=1#privacy"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before any listener is bound, so the presenter has its restored state before the
        // user can press continue.
        presenter.onRestoreState(savedInstanceState)

        binding.cguText.run {
            // LinkMovementMethod makes the anchor spans parsed from the HTML string respond to
            // taps. Without it the links are drawn but do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            text = HtmlCompat.fromHtml(getString(R.string.terms_of_use), HtmlCompat.FROM_HTML_MODE_LEGACY)

            setLinkClickListener { url ->
                showWebPage(getString(R.string.terms_of_use_title), url)
            }
        }

        binding.confidentialityText.run {
            movementMethod = LinkMovementMethod.getInstance()
            text = HtmlCompat.fromHtml(getString(R.string.privacy_policy), HtmlCompat.FROM_HTML_MODE_LEGACY)

            setLinkClickListener { url ->
                showWebPage(getString(R.string.privacy_policy_title), url)
            }
        }

        binding.cguCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCguToggled(buttonView, isChecked)
        }

        binding.confidentialityCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            handleConfidentialityToggled(buttonView, isChecked)
        }

        binding.continueButton.setOnClickListener { view ->
            handleContinueClicked(view)
        }
    }

    /**
     * Runs on every change, both checking and unchecking, so the consent event is sent either way.
     * The button state is then refreshed inside trackCguAccepted.
     */
    private fun handleCguToggled(buttonView: CompoundButton, isChecked: Boolean) {
        trackCguAccepted()
    }

    /**
     * Same path as the terms checkbox: the event is sent on every toggle, and
     * trackConfidentialityAccepted then refreshes the button.
     */
    private fun handleConfidentialityToggled(buttonView: CompoundButton, isChecked: Boolean) {
        trackConfidentialityAccepted()
    }

    private fun handleContinueClicked(view: View) {
        onContinueAccepted()
    }

    private fun showWebPage(title: String, url: String) {
        startActivity(
            WebViewActivity.createIntent(
                this,
                title,
                url,
                ContextCompat.getColor(this, R.color.primary)
            )
        )
    }

    private fun onContinueAccepted() {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent("Consentement", "popin_accueil_consentement_bouton_continuer")
        )
        // Clears the first-time-opened flag as soon as continue is pressed, before the permission
        // outcome is known.
        AppPreferences.setNewFirstTimeAppOpened(false, application)
        requestLocationPermission()
    }

    private fun trackConfidentialityAccepted() {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent("Consentement", "popin_accueil_confidentialite")
        )
        updateContinueButton()
    }

    private fun trackCguAccepted() {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent("Consentement", "popin_accueil_cgu")
        )
        updateContinueButton()
    }

    /**
     * Enabled only while both boxes are checked, so unchecking either one disables the button
     * again.
     */
    private fun updateContinueButton() {
        binding.continueButton.isEnabled =
            binding.confidentialityCheckBox.isChecked && binding.cguCheckBox.isChecked
    }

    /**
     * Only checks the current grant and never shows the system prompt itself. The presenter
     * decides what follows a denial.
     */
    private fun requestLocationPermission() {
        if (PermissionRequester.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            presenter.onPermissionGranted()
        } else {
            presenter.onPermissionDenied(PermissionType.LOCATION)
        }
    }
}
