/*
 * A launch screen that shows a changing status line in a switcher and hands the loading work to a
 * presenter. onCreate logs a screen event, builds the switcher's views and animations, then passes
 * the intent extras to the presenter. When the presenter calls proceedAfterSplash, the work moves
 * to the UI thread and goes to either the first-launch path or a retry, chosen by a stored
 * preference. An error dialog lets the user resume loading with OK. Results from other activities
 * and the screen's destruction are reported to the presenter.
 */
package com.dalsanex.rtm.ui.splashscreen

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.common.AppPreferences
import app.res.AnimRes
import app.res.ColorRes
import app.res.StringRes
import app.ui.binding.RelativeProgressBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import traffic.ui.ConfirmDialogBase

import ui.splashscreen.SplashscreenPresenter
import ui.splashscreen.SplashscreenView

/**
 * Splash screen showing a switching status text.
 */
class SplashscreenActivity : ConfirmDialogBase(), SplashscreenView {

    /**
     * This class never assigns it; onCreate calls it, so it must be set before then or access
     * throws.
     */
    lateinit var presenter: SplashscreenPresenter

    private lateinit var binding: RelativeProgressBinding

    override fun setStatusText(message: Int) {
        // message is a string resource id, resolved to text before it reaches the switcher.
        binding.switcherView.setText(getString(message))
    }

    override fun proceedAfterSplash() {
        // The call can come from off the UI thread, so the check and everything after it are
        // posted to the UI thread.
        runOnUiThread {
            checkConnectionAndProceed()
        }
    }

    override fun showErrorDialog() {
        // No dialog is built for an activity that is finishing, since its window is going away.
        if (!isFinishing) {
            MaterialAlertDialogBuilder(this)
                .setTitle(StringRes.splashErrorTitle)
                .setMessage(StringRes.splashErrorMessage)
                .setPositiveButton(android.R.string.ok, this::onDialogOkClicked)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The placeholders are replaced in turn, which gives Splashscreen_Android_5.8.2.
        val screenName = "Splashscreen_%s1_%s2"
            .replace("%s1", "Android")
            .replace("%s2", "5.8.2")
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(this, screenName))

        binding = RelativeProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewSwitcher()

        // Extras are null when the intent carries none; that value is passed on unchanged.
        presenter.onRestoreState(intent.extras)
    }

    override fun onDestroy() {
        // The loading under way stops with the screen; a screen made anew starts its own.
        presenter.onDestroyView()
        super.onDestroy()
    }

    // region Private

    private fun setupViewSwitcher() {
        // The factory supplies each child view as a centered TextView in the primary text color;
        // it is set before any status text can arrive.
        binding.switcherView.setFactory(::createTextView)

        binding.switcherView.setInAnimation(this, AnimRes.textIn)
        binding.switcherView.setOutAnimation(this, AnimRes.textOut)
    }

    private fun createTextView(): View {
        val textView = TextView(this)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(this, ColorRes.textPrimary))
        return textView
    }

    private fun onDialogOkClicked(dialogInterface: DialogInterface, int: Int) {
        dialogInterface.dismiss()
        // After the dialog is dismissed, loading resumes through the presenter instead of the
        // screen closing.
        presenter.continueLoading()
    }

    private fun checkConnectionAndProceed() {
        // The stored flag picks the path: a first launch goes to onFirstAppLaunch, and any other
        // launch goes to onRetry.
        if (AppPreferences.isNewFirstTimeAppOpened(application)) {
            presenter.onFirstAppLaunch()
        } else {
            presenter.onRetry()
        }
    }

    // endregion
}
