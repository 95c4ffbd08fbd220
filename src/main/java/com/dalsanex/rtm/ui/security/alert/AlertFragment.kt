/*
 * Shows the running alert in a single list: two permission header rows followed by the messages,
 * joined by a ConcatAdapter. The presenter pushes the state, messages and permission flags in
 * through the AlertListener callbacks. The fragment passes user actions back out: sent text, the
 * tap on the stop footer, and lifecycle start and stop. The "isMessage" argument, true when
 * absent, chooses between a text alert with the message field and a voice alert that opens the
 * call screen on first creation.
 */
package com.dalsanex.rtm.ui.security.alert

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.alert.AlertAdapter
import app.alert.AlertPresenterContract
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.res.ViewIds2
import app.ui.binding.MessageScreenBinding
import com.dalsanex.rtm.domain_android.model.veldalia.Message
import com.dalsanex.rtm.ui.security.views.sendmessage.OnSendMessageClickListener
import com.veldalia.warymexternlib.AlertState
import traffic.ui.LocationFragment

/**
 * The alert in progress: its state and timer, the permission rows, the messages exchanged with the
 * operators and the field to write one; the stop button ends the alert.
 */
class AlertFragment : LocationFragment(), AlertListener {

    override lateinit var presenter: AlertPresenterContract
    private lateinit var binding: MessageScreenBinding
    /**
     * Tapping a permission row opens the permissions screen by its class name.
     */
    private val headerAdapter = AlertHeaderAdapter { startActivity(Intent().setClassName(requireContext(), "com.dalsanex.rtm.ui.permissions.list.PermissionsActivity")) }
    /**
     * Taps on message rows do nothing.
     */
    private val messageAdapter = AlertAdapter {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An alert by voice goes on to the call screen, above this one, which AlertService follows.
        if (savedInstanceState == null && arguments?.getBoolean("isMessage", true) == false) findNavController().navigate(ViewIds2.S)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageScreenBinding.inflate(inflater, container, false)
        applyToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.messageList.adapter = ConcatAdapter(headerAdapter, messageAdapter)
        binding.sendMessageView.setOnSendMessageClickListener(object : OnSendMessageClickListener {
            override fun onSendClick() {
                // The text is read and passed to the presenter before the field is cleared.
                presenter.sendMessage(binding.sendMessageView.text)
                binding.sendMessageView.text = ""
            }
        })
        binding.footerFrame.setOnClickListener {
            // The alert once stopped closes this screen (AlertPresenter); without a complete profile, the safety home then asks for one.
            presenter.saveShouldCreate(!presenter.hasDraveTo())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as a text alert, the same default used in onCreate.
        val isMessage = arguments?.getBoolean("isMessage", true) ?: true
        presenter.setAutoMessageEnabled(isMessage)
        binding.sendMessageView.visibility = if (isMessage) View.VISIBLE else View.GONE
        // The timer counts from the moment this view is created, so a recreated view starts again
        // at zero.
        binding.timer.base = SystemClock.elapsedRealtime()
        binding.timer.start()
        if (isMessage) binding.sendMessageView.focusText()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs on every start, after the presenter has been started.
        presenter.closeIfAlertTerminated()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun showAlertState(alertState: AlertState) {
        // notifyDataSetChanged rebinds every message row so each one reads the new alertState.
        messageAdapter.alertState = alertState
        messageAdapter.notifyDataSetChanged()
    }

    override fun updateAlertState(alertState: AlertState) {
        // The when covers all four AlertState values, so it needs no else branch, and a new enum
        // value would stop this from compiling.
        binding.statusText.text = getString(when (alertState) {
            AlertState.ALERT_ROUTING -> ResourceIdsDelta.alertStateRouting
            AlertState.ALERT_MONITORED -> ResourceIdsDelta.alertStateMonitored
            AlertState.ALERT_RECEIVED -> ResourceIdsDelta.alertStateReceived
            AlertState.ALERT_TERMINATED -> ResourceIdsDelta.alertStateTerminated
        })
    }

    /**
     * toList() gives the adapter its own copy of the list. After the list is committed, it scrolls
     * to the last row of the combined list; with 2 header rows and 5 messages, itemCount is 7 and
     * it scrolls to position 6.
     */
    override fun showMessages(messages: List<Message>) {
        // once shown, the newest row is brought into view (the list holds the header rows first)
        messageAdapter.submitList(messages.toList()) { binding.messageList.scrollToPosition(binding.messageList.adapter!!.itemCount - 1) }
    }

    override fun setLocationEnabled(enabled: Boolean) {
        binding.panelA.visibility = if (enabled) View.VISIBLE else View.GONE
        // The presenter's alert progress is truncated to Int, and it is refreshed only when this
        // callback runs.
        binding.progress.progress = presenter.getAlertProgress().toInt()
    }

    override fun setAlertActive(active: Boolean) {
        binding.overlay.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * Each call replaces both header rows. For example, services false and angels true give the
     * location-denied text and icon followed by the microphone-granted ones.
     */
    override fun updateNotificationFlags(services: Boolean, angels: Boolean, responders: Boolean, messages: Boolean) {
        // services is the location permission and angels the microphone one.
        headerAdapter.headers = listOf(
            AlertHeaderAdapter.HeaderItem(
                getString(if (services) ResourceIdsDelta.alertLocationGranted else ResourceIdsDelta.alertLocationDenied),
                if (services) ResourceIds.locationGranted else ResourceIds.locationDenied
            ),
            AlertHeaderAdapter.HeaderItem(
                getString(if (angels) ResourceIdsDelta.alertAudioGranted else ResourceIdsDelta.alertAudioDenied),
                if (angels) ResourceIds.microphoneGranted else ResourceIds.microphoneDenied
            )
        )
    }
}
