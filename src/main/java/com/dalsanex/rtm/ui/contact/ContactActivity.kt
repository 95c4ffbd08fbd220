/*
 * Shows a contact screen with two tappable views whose taps go to the presenter, which answers
 * through the ContactView callbacks: openContactForm opens a web form in a browser, dialPhone
 * opens the dialer, and showValidation asks the user to confirm before running an action. The
 * presenter is lateinit and must be assigned before onCreate, which calls onRestoreState on it
 * only after the click listeners are bound. The status bar is styled before super.onCreate, so the
 * window flags are set before any content view exists.
 */
package com.dalsanex.rtm.ui.contact

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import traffic.ui.ConfirmDialogBase
import app.contact.ContactContract
import app.contact.ContactView
import app.ui.binding.ToolbarScreenBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import res.Colors
import res.Strings
import statusbar.EdgeToEdge

class ContactActivity : ConfirmDialogBase(), ContactView {

    lateinit var presenter: ContactContract

    private lateinit var binding: ToolbarScreenBinding

    private fun onFormButtonClick(v: View) {
        presenter.onEmailClick()
    }

    private fun onPhoneButtonClick(v: View) {
        presenter.onPhoneClick()
    }

    /**
     * The confirm button runs onValidation and then dismisses, while cancel only dismisses, so the
     * action runs only when the user confirms.
     */
    private fun showConfirmDialog(onValidation: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setMessage(this.getString(Strings.confirmationMessage))
            .setPositiveButton(Strings.confirm) { dialog, i -> this.onConfirmClick(onValidation, dialog, i) }
            .setNegativeButton(android.R.string.cancel) { dialog, i -> this.onCancelClick(dialog, i) }
            .show()
    }

    private fun onConfirmClick(onValidation: () -> Unit, dialog: DialogInterface, i: Int) {
        onValidation()
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    override fun dialPhone() {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(getString(Strings.contactPhoneUri))))
    }

    override fun openContactForm() {
        // The base URL is copied part by part (scheme, authority, path and any existing query)
        // into a fresh builder, so the extra parameters below are added after whatever query it
        // already has.
        val url = Uri.parse("https://www.transit.example/formulaire-de-contact")
        val builder = Uri.Builder()
        url.run {
            builder.scheme(scheme)
                .authority(authority)
                .path(path)
                .query(query)
        }
        // appendQueryParameter URL-encodes each value. osversion joins release and incremental
        // with a dot, so release 13 with incremental 1234 gives Android13.1234.
        builder
            .appendQueryParameter(
                "osversion",
                "Android" + Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL
            )
            .appendQueryParameter("appversion", "5.8.2")
            .appendQueryParameter("devicemodel", Build.MODEL)
        val intent = Intent(Intent.ACTION_VIEW, builder.build())
        startActivity(intent)
    }

    override fun showValidation(onValidation: () -> Unit) {
        showConfirmDialog(onValidation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupStatusBar()
        super.onCreate(savedInstanceState)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        bindClickListeners()
        presenter.onRestoreState(savedInstanceState)
    }

    /**
     * The toolbar up arrow acts like Back and reports the event as handled, and any other item
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            super.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // Draws the layout behind a transparent status bar with dark status bar icons.
    private fun setupStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // This assignment replaces the value set two lines above with layout-fullscreen plus the
        // light status bar flag.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        EdgeToEdge.enable(this)
        EdgeToEdge.setStatusBarColor(this, ContextCompat.getColor(this, Colors.systemBar))
    }

    private fun bindClickListeners() {
        // body leads to the contact form and section leads to the phone call, both through the
        // presenter.
        binding.body.setOnClickListener { onFormButtonClick(it) }
        binding.section.setOnClickListener { onPhoneButtonClick(it) }
    }
}
