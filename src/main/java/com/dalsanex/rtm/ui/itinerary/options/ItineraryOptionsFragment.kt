/*
 * Shows the itinerary options screen and passes user input to the presenter, which owns the state
 * and paints the screen back through the ItineraryOptionsDialog methods. onViewCreated maps each
 * TransportMode to its panel, icon and label. It then attaches the touch, toggle and seek bar
 * listeners and asks the presenter to restore state from the arguments, which calls back into
 * setOptionsListener, showMessage, showMessageRes and setVisible. A touch on a transport panel
 * previews the opposite selection colors while the finger stays inside, and toggles the mode in
 * the presenter on ACTION_UP. The menu item hands saving to the presenter, and the back button
 * pops the navigation back stack.
 */
package com.dalsanex.rtm.ui.itinerary.options

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.findNavController

import traffic.ui.LocationFragment
import app.ui.binding.SettingsBinding
import app.res.ColorRes
import res.R
import app.res.ResourceIds

class ItineraryOptionsFragment : LocationFragment(), ItineraryOptionsDialog {

    enum class TransportMode { BUS, STREETCAR, SUBWAY, TRAIN, SEA_SHUTTLE }

    // MVP
    override lateinit var presenter: ItineraryOptionsView

    // DATA BINDING
    private lateinit var binding : SettingsBinding
    /**
     * Each list holds the panel, its icon and its label in that order; setupListeners and
     * setOptionsListener read them by index 0, 1 and 2 and cast the last two to ImageView and
     * TextView.
     */
    private val transportViews = HashMap<TransportMode, List<View>>()

    /**
     * One flag shared by all transport buttons. It is set once a gesture leaves the pressed view,
     * so the rest of that gesture neither previews nor toggles, and it is cleared on ACTION_UP or ACTION_CANCEL.
     */
    private var touchHandled = false

    // LIFECYCLE METHODS
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = SettingsBinding.inflate(inflater, group, false)

        // INTERCEPT BACK BUTTON TO CANCEL
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is tied to viewLifecycleOwner, so it is removed when this view is
            // destroyed; the isAdded check skips navigation once the fragment is detached.
            if (isAdded) {
                findNavController().popBackStack()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The map must be filled before setupListeners iterates it and before onRestoreState
        // reaches setOptionsListener, which looks views up in it.
        setupTransportViews()
        setupListeners()

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        // Update the current view
        presenter.onRestoreState(arguments)
    }

    private fun setupTransportViews() {

        // Panel numbers do not follow enum order: TRAIN uses the first panel, icon and label, and
        // SEA_SHUTTLE the fifth.
        val trainViews = listOf(binding.header.statsPanel, binding.header.icon1, binding.header.label1)
        val subwayViews = listOf(binding.header.chartPanel, binding.header.icon2, binding.header.label2)
        val streetcarViews = listOf(binding.header.listPanel, binding.header.icon3, binding.header.label3)
        val busViews = listOf(binding.header.footerPanel, binding.header.icon4, binding.header.label4)
        val seaShuttleViews = listOf(binding.header.headerPanel, binding.header.icon5, binding.header.label5)

        with(transportViews) {
            put(TransportMode.SUBWAY, subwayViews)
            put(TransportMode.BUS, busViews)
            put(TransportMode.TRAIN, trainViews)
            put(TransportMode.STREETCAR, streetcarViews)
            put(TransportMode.SEA_SHUTTLE, seaShuttleViews)
        }
        applyToolbar(binding.toolbar)
    }

    private fun setupListeners() {

        // ALL THE LISTENERS
        for (items in transportViews) {
            // The casts throw ClassCastException if a list is reordered so that index 1 or 2 no
            // longer holds an ImageView or TextView.
            val layout : View= items.value[0]
            val icon : ImageView= items.value[1] as ImageView
            val text : TextView= items.value[2] as TextView
            val transport = items.key
            setTransportTouchListeners(layout, icon, text, transport)
        }
        binding.footer.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // The fromUser flag is ignored, so progress set from code through showMessageRes
                // also reaches the presenter; progress 6 becomes step 8, which the presenter turns
                // into 800.
                presenter.setWalkDistanceStep(i+2) // PROGRESS IS OFFSET BY 2
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTransportTouchListeners(layout: View, icon: ImageView, text: TextView, type: TransportMode) {

        layout.setOnTouchListener { view, motionEvent ->
            onTransportTouch(view, motionEvent, type, icon, text, layout)
        }

        binding.optionOne.setOnCheckedChangeListener { compoundButton, checked ->
            onFastestToggled(compoundButton, checked)
        }

        binding.optionTwo.setOnCheckedChangeListener { compoundButton, checked ->
            onDurationToggled(compoundButton, checked)
        }
    }

    /**
     * Runs for every event of a gesture on one panel, reading the selection state from the
     * presenter each time. Example with BUS selected: ACTION_DOWN inside paints the unselected
     * colors as a preview, and ACTION_UP inside toggles BUS off, so the preview becomes the real
     * state. If the finger moves out first, the selected colors are restored and touchHandled is
     * set. The later ACTION_UP only clears the flag, so BUS stays selected.
     */
    private fun onTransportTouch(view: View, motionEvent: MotionEvent, transportMode: TransportMode, icon: ImageView, text: TextView, layout: View): Boolean {
        val rectangle = Rect()
        // Raw event coordinates are screen based, so the panel bounds are taken in the same global
        // space before they are compared.
        view.getGlobalVisibleRect(rectangle)

        // WE CHECK IF THE TRANSPORT MODE IS SELECTED OR NOT
        val selected = presenter.isTransportModeSelected(transportMode)

        // INCORRECT TOUCH EVENTS
        if (!touchHandled) {
            if (!rectangle.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {

                // IF NOT CONTAINED, WE CHANGE COLORS
                val drawable = icon.drawable
                val color = ContextCompat.getColor(view.context,  if (selected)ColorRes.colorSelected else ColorRes.colorUnselected)
                DrawableCompat.setTint(drawable, color)

                text.setTextColor(color)
                layout.background = ContextCompat.getDrawable(view.context, if (selected)ResourceIds.backgroundSelected else ResourceIds.backgroundUnselected)
                touchHandled = true
            }
        }

        if (!touchHandled) {
            // Only a release that never left the panel toggles the mode; performClick is called
            // because this touch listener, not a click listener, handles the tap.
            if(motionEvent.action == MotionEvent.ACTION_UP) {
                // PERFORM CLICK MANUALLY
                view.performClick()

                // WE PERFORM THE TOOGLE
                presenter.toggleTransportMode(transportMode)

            } else {
                // Any other action, such as ACTION_DOWN or ACTION_MOVE inside the panel, paints
                // the opposite of the current state, and it is repainted on every move event.
                val drawable = icon.drawable
                val color = ContextCompat.getColor(view.context,  if (selected) ColorRes.colorUnselected else ColorRes.colorSelected)
                DrawableCompat.setTint(drawable, color)
                text.setTextColor(color)
                layout.background = ContextCompat.getDrawable(view.context, if (selected)ResourceIds.backgroundUnselected else ResourceIds.backgroundSelected)
            }
        } else {
            if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                // An ACTION_UP or ACTION_CANCEL after leaving the view only resets the flag, so nothing is toggled.
                touchHandled = false
            }
        }
        // The view's own onTouchEvent still runs, and its result decides whether later events of
        // this gesture are delivered to this listener.
        return view.onTouchEvent(motionEvent)
    }

    private fun onFastestToggled(compoundButton: CompoundButton, checked: Boolean) {
        presenter.useFastestAlgorithm(checked)
    }

    private fun onDurationToggled(compoundButton: CompoundButton, checked: Boolean) {
        // A checked optionTwo means the other algorithm, so its value is inverted before it
        // reaches the presenter.
        presenter.useFastestAlgorithm(!checked)
    }

    /**
     * A checked optionOne means fastest and a checked optionTwo means the other algorithm. Setting
     * both keeps them exclusive, and their listeners pass the same value back to useFastestAlgorithm.
     */
    override fun setVisible(visible: Boolean) {

        binding.optionOne.isChecked = visible
        binding.optionTwo.isChecked = !visible
    }

    // VIEW METHODS
    override fun showMessage(string: String) {
        binding.footer.valueText.text = string
    }

    override fun showMessageRes(message: Int) {
        // The value is a distance step, not a resource id: step 8 gives progress 6. If this
        // changes the progress, the seek bar listener sends the same step back to
        // setWalkDistanceStep.
        binding.footer.seekBar.progress = message-2
    }

    // LIFECYCLE METHODs
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_itinerary_options, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // This item submits the current options through presenter.saveOptions.
        if (item.itemId == R.id.menu_clear) {
            presenter.saveOptions()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setOptionsListener(transportMode: TransportMode, selected: Boolean) {

        // A null context means the fragment is not attached, and a missing entry means the map has
        // not been filled; in either case nothing is painted.
        val view = transportViews[transportMode]
        val context = this.context
        if (context != null && view != null) {
            val drawable = (view[1] as ImageView).drawable

            val color = ContextCompat.getColor(context,  if (selected) ColorRes.colorSelected else ColorRes.colorUnselected)
            DrawableCompat.setTint(drawable, color)

            (view[2] as TextView).setTextColor(color)
            (view[0]).background = ContextCompat.getDrawable(context, if (selected)ResourceIds.backgroundSelected else ResourceIds.backgroundUnselected)
        }
    }
}
