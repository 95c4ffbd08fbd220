/*
 * Runs a profile edit screen with phone, first-name and last-name fields, a save footer, a delete
 * header and a privacy notice. onCreateView inflates the binding and wires up the toolbar and back
 * navigation. onViewCreated then asks the presenter for the saved profile and attaches every
 * listener. The presenter calls back through showProfile and showErrorDialog to reveal the header
 * and fill the fields. The presenter and the shared preferences must be assigned before
 * onViewCreated runs, and a stored "first_time" flag limits the microphone prompt to one time.
 */
package com.dalsanex.rtm.ui.security.profile

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.draveto.DraveToPresenter
import app.common.makeLinksClickable
import app.res.ColorRes
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.ui.binding.EditFormBinding
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils

class ProfileSecurityFragment : LocationFragment(), SecurityProfileView {

    /**
     * This is set in onCreateView, and every other method reads it, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: EditFormBinding

    /**
     * This must be assigned before onViewCreated, which reads the "first_time" flag from it and
     * then clears the flag.
     */
    lateinit var alertSharedPreferences: SharedPreferences


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = EditFormBinding.inflate(inflater, container, false)

        applyToolbar(binding.toolbar)


        // When the fragment has no context, the let yields null and the toolbar shows no
        // navigation icon.
        binding.toolbar.navigationIcon =
            context?.let {
                ViewUtils.getTintedDrawable(
                    it,
                    ResourceIds.icBack,
                    ColorRes.navigationIconTint
                )
            }

        binding.toolbar.title = getString(ResourceIdsDelta.profileSecurityTitle)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The callback is bound to viewLifecycleOwner, so it is removed with the view. The isAdded
        // check keeps it from navigating once the fragment is detached.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) findNavController().navigateUp()
        }
        activity!!.window.statusBarColor = resources.getColor(ColorRes.statusBarColor)

        return binding.root
    }




    /**
     * The presenter calls this to reveal the header, which is the tap target for deleting the
     * profile.
     */
    override fun showProfile() {
        binding.headerLayout.visibility = View.VISIBLE

    }


    /**
     * This must be injected before onViewCreated, which calls it at once.
     */
    override lateinit var presenter: DraveToPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The text watchers are attached only after this call, so the emptiness checks below set
        // the bold font on any field that already holds text at that point.
        presenter.showSavedProfile()

        // On a save tap, the phone number is validated first, and only valid input reaches the
        // presenter.
        binding.footerLayout.setOnClickListener { v: View? ->

            AnalyticsManager.instance.track(
                TrackingEvent.CustomEvent("Acme Alerts", "alerte_monprofil_enregistrer")
            )


            // A non-empty phone number must have at least 10 characters, all digits
            if(binding.etPhoneNumber.text.isNotEmpty()){
                // For example, "06123" fails because it is shorter than 10 characters.
                // "061234567a" fails because it is not all digits. "0612345678" passes. An empty
                // phone field skips this check entirely, so an empty number is saved.
                if(binding.etPhoneNumber.text.length < 10 || !TextUtils.isDigitsOnly(
                        binding.etPhoneNumber.text)){
                    // The error label and the error background stay in place until a later valid
                    // save resets them.
                    binding.titleText.visibility = View.VISIBLE

                    context?.let {
                        binding.photoFrame.background = ContextCompat.getDrawable(
                            it,
                            ResourceIds.inputErrorBackground
                        )
                    }

                    return@setOnClickListener
                }

            }





            // The name fields are passed unchecked, so they may be empty.
            presenter.saveProfile(
                binding.etPhoneNumber.text.toString(),
                binding.etFirstName.text.toString(),
                binding.etLastName.text.toString()
            )

            // The error state is cleared only after the presenter has received the values.
            binding.titleText.visibility = View.GONE
            context?.let {
                binding.photoFrame.background = ContextCompat.getDrawable(it, ResourceIds.inputBackground)
            }




        }


        // These three checks give the bold font to fields that already contain text when the view
        // is created.
        if (binding.etPhoneNumber.text.isNotEmpty()) {

            binding.etPhoneNumber.typeface =
                Typeface.createFromAsset(context?.assets, "html/asap_bold.ttf")


        }

        if (binding.etLastName.text.isNotEmpty()) {

            binding.etLastName.typeface =
                Typeface.createFromAsset(context?.assets, "html/asap_bold.ttf")


        }
        if (binding.etFirstName.text.isNotEmpty()) {

            binding.etFirstName.typeface =
                Typeface.createFromAsset(context?.assets, "html/asap_bold.ttf")


        }







        // Each of the three watchers switches its field to bold when it has text and back to
        // regular when it is empty. They also fire when showErrorDialog calls setText.
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {


                    // The typeface is loaded again from the assets after every edit.
                    binding.etPhoneNumber.typeface = if(editable.isNotEmpty()){

                        Typeface.createFromAsset(context?.assets, "html/asap_bold.ttf")

                    }else{
                        Typeface.createFromAsset(context?.assets, "html/asap_regular.ttf")

                    }

                }
            }
        })
        binding.etLastName.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {


                    binding.etLastName.typeface = if(editable.isNotEmpty()){

                        Typeface.createFromAsset(context?.assets, "html/asap_bold.ttf")

                    }else{
                        Typeface.createFromAsset(context?.assets, "html/asap_regular.ttf")

                    }

                }
            }
        })
        binding.etFirstName.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    binding.etFirstName.typeface = if(editable.isNotEmpty()){

                        Typeface.createFromAsset(context?.assets, "html/asap_bold.ttf")

                    }else{
                        Typeface.createFromAsset(context?.assets, "html/asap_regular.ttf")

                    }

                }
            }
        })

        // On the first visit, ask for the microphone permission if it is not granted yet
        if(alertSharedPreferences.getBoolean("first_time", true)){
            // The permission screen opens only if RECORD_AUDIO is not already granted.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED) {
                requestMicPermission()
            }
            // The flag is cleared whether or not the screen was opened, so a later denial is not
            // asked about again here.
            alertSharedPreferences.edit().putBoolean("first_time", false).apply()
        }

        // Delete first asks for confirmation. Only OK calls clearCredentials, and Cancel does
        // nothing.
        binding.headerLayout.setOnClickListener {


            AnalyticsManager.instance.track(
                TrackingEvent.CustomEvent("Acme Alerts", "alerte_monprofil_supprimer")
            )



            AlertDialog.Builder(requireContext())
                .setMessage(requireContext().getString(ResourceIdsDelta.deleteProfileMessage))
                .setPositiveButton(android.R.string.ok) { dialog, which -> presenter.clearCredentials()  }
                .setNegativeButton(requireContext().getString(ResourceIdsDelta.cancel)) { dialog, which ->  }.show()
        }


        val text: Spanned
        // API 24 and above need the mode flag. Older versions use the deprecated one-argument
        // form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            text = Html.fromHtml(getString(ResourceIdsDelta.privacyNotice), Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            text = Html.fromHtml(getString(ResourceIdsDelta.privacyNotice))
        }

        binding.tvPrivacyBottom.text = text

        // Tapping a link in the notice goes to the presenter's privacy-policy action instead of
        // opening the link's own target.
        binding.tvPrivacyBottom.makeLinksClickable { presenter.openPrivacyPolicy() }
    }

    /**
     * The permission screen opens with the MIC type and the forced flag set. This method does not
     * read any result back.
     */
    private fun requestMicPermission() {

        val intent = Intent(requireContext(), PermissionDetailActivity::class.java)
        intent.putExtra("AUTORISATION_INTENT", PermissionType.MIC)
        intent.putExtra("IS_FORCED_PERMISSION_INTENT", true)
        startActivity(intent)
    }

    /**
     * The three values are written back into the fields. Each setText fires that field's watcher,
     * which updates its typeface.
     */
    override fun showErrorDialog(firstName: String, lastName: String, phoneNumber: String) {


        binding.etFirstName.setText(firstName)
        binding.etLastName.setText(lastName)
        binding.etPhoneNumber.setText(phoneNumber)


    }




}
