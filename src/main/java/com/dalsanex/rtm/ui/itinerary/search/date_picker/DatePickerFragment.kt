/*
 * Lets the user pick a day, an hour and a minute on three number pickers, plus departure or
 * arrival, and reports the choice to a DatePickedListener. onViewCreated fills the hour picker
 * (0–23), the minute picker (0–59) and a day picker whose labels run from 1 January of this year
 * to 31 December of the year ten months ahead, and records today's position there in todayIndex.
 * Picker scrolls and radio changes go through dispatchDateChange, which sends onPreviewed with
 * null while timeUnset is true, and otherwise with a time built from mNowCalendar plus the day
 * offset. Clicks on the views with ids buttonConfirm and buttonReset send onConfirmed with the
 * picked time or with null.
 */
package com.dalsanex.rtm.ui.itinerary.search.date_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.res.ViewIds2
import app.ui.binding.PickerDialogBinding
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DatePickerFragment : Fragment(), View.OnClickListener {
    /**
     * Position of today's label in the day picker; a choice's day offset is thirdPicker.value
     * minus this, so value 45 with todayIndex 43 means two days ahead; -1 if today's label is not
     * found.
     */
    private var todayIndex: Int = 0
    private var listener: DatePickedListener? = null
    /**
     * Reference "now", taken in onViewCreated and again on reset; previews are built from it and
     * compared against it, so it does not advance while the view stays open.
     */
    private lateinit var mNowCalendar: Calendar
    private lateinit var binding: PickerDialogBinding
    /**
     * Same pattern as the no-year labels of buildDateLabels, so formatting today matches its
     * label.
     */
    private val dateFormat: Format = SimpleDateFormat("EEE dd MMMM", Locale.FRANCE)
    private var isDeparture: Boolean = true
    /**
     * While true, previews report null instead of a time; set at creation and on reset, cleared by
     * any picker or radio change.
     */
    private var timeUnset: Boolean = true


    /**
     * Rebuilds the day labels and resets the pickers; reset calls it with null. A given time in
     * the past shows now on the pickers; a later one moves the day by the day-of-year difference,
     * so today at day 100 and a schedule at day 103 give todayIndex + 3. The radio buttons are set
     * only when a time is given.
     */
    private fun bindPickers(dateMillis: Long?, isDeparture: Boolean) {
        val initial: Date? = dateMillis?.let { Date(it) }
        mNowCalendar = Calendar.getInstance()
        binding.firstPicker.minValue = 0
        binding.firstPicker.maxValue = 23

        binding.secondPicker.minValue = 0
        binding.secondPicker.maxValue = 59

        val tenMonthsAhead = Calendar.getInstance().apply {
            add(Calendar.MONTH, 10)
        }
        val startCal = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, Calendar.JANUARY)
        }
        // endCal reuses the tenMonthsAhead instance, and its year fixes the last label: ten months
        // after March is January of next year, so the list ends on 31 December of next year.
        val endCal = tenMonthsAhead.apply {
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.MONTH, Calendar.DECEMBER)
        }

        val dateLabels = buildDateLabels(startCal.time, endCal.time)
        todayIndex = dateLabels.indexOf(dateFormat.format(Date()))

        binding.thirdPicker.displayedValues = dateLabels.toTypedArray()
        binding.thirdPicker.minValue = 0
        binding.thirdPicker.maxValue = dateLabels.size - 1
        binding.thirdPicker.value = todayIndex

        if (initial == null) {
            timeUnset = true
            binding.firstPicker.value = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            binding.secondPicker.value = Calendar.getInstance().get(Calendar.MINUTE)
            binding.thirdPicker.value = todayIndex
            this.isDeparture = isDeparture
        } else {
            val scheduledCal = Calendar.getInstance().apply { time = initial }

            if (scheduledCal < mNowCalendar) {
                binding.firstPicker.value = mNowCalendar.get(Calendar.HOUR_OF_DAY)
                binding.secondPicker.value = mNowCalendar.get(Calendar.MINUTE)
                binding.thirdPicker.value = todayIndex
            } else {
                val dayFromToday = scheduledCal.get(Calendar.DAY_OF_YEAR) - mNowCalendar.get(Calendar.DAY_OF_YEAR)
                binding.firstPicker.value = scheduledCal.get(Calendar.HOUR_OF_DAY)
                binding.secondPicker.value = scheduledCal.get(Calendar.MINUTE)
                binding.thirdPicker.value = todayIndex + dayFromToday
            }
            this.isDeparture = isDeparture
            binding.firstRadio.isChecked = this.isDeparture
            binding.secondRadio.isChecked = !this.isDeparture
        }
    }


    companion object {
        /**
         * Produces one label per day, starting at startDate's day; years are compared with
         * Date.year, so every day in a later year than startDate gets the long format.
         */
        fun buildDateLabels(startDate: Date, endDate: Date?): List<String> {
            val result = mutableListOf<String>()
            val calendar = GregorianCalendar().apply { time = startDate }
            val startYear = startDate.year

            // Labels of days after the start year also show the year
            val formatters = mutableListOf<Format>().apply {
                add(SimpleDateFormat("EEE dd MMMM", Locale.FRANCE))
                add(SimpleDateFormat("EEE dd MMMM yyyy", Locale.FRANCE))
            }

            // Days are added until the calendar time is past endDate, so endDate's day is the last.
            while (!calendar.time.after(endDate)) {
                val current = calendar.time
                val formatter = if (current.year > startYear) formatters[1] else formatters[0]
                result.add(formatter.format(current))
                calendar.add(Calendar.DATE, 1)
            }
            return result
        }
    }

    private fun formatHour(hour: Int): String {
        return String.format("%02d", hour)
    }

    private fun formatMinute(minute: Int): String {
        return String.format("%02d", minute)
    }

    /**
     * Each value change posts its own commit 400 ms later; earlier posts are not cancelled, so a
     * run of scroll steps yields one preview per step.
     */
    private fun onPickerScrolled(initialHour: Int, initialMinute: Int, picker: NumberPicker, oldVal: Int, newVal: Int) {
        // The change is applied after a short delay
        picker.postDelayed({
            commitPickerChange(initialHour, initialMinute)
        }, 400)
    }

    /**
     * Any picker movement counts as a chosen time, so previews carry a value from then on.
     */
    private fun commitPickerChange(initialHour: Int, initialMinute: Int) {
        timeUnset = false
        dispatchDateChange(
            todayIndex,
            initialHour,
            initialMinute
        )
    }



    /**
     * Ids other than the two radio ids leave isDeparture unchanged but still clear timeUnset and
     * send a preview.
     */
    private fun onDepartureChanged(initialHour: Int, initialMinute: Int, group: RadioGroup, id: Int) {
        when (id) {
            ViewIds2.radioDeparture -> isDeparture = true
            ViewIds2.radioArrival -> isDeparture = false
        }
        timeUnset = false
        dispatchDateChange(
            todayIndex,
            initialHour,
            initialMinute
        )
    }

    /**
     * The todayIndex parameter shadows the field; the callers here pass the field itself.
     */
    fun dispatchDateChange(todayIndex:Int, initialHour:Int, initialMinute:Int) {
        if (timeUnset) {
            // This branch needs a listener, since the non-null assertion throws without one; the
            // other branch skips a null listener.
            listener!!.onPreviewed(null, isDeparture)
        } else {

            // Now at 14:30 with todayIndex 43, day picker 45, hour 9 and minute 0 gives 09:00 two
            // days after mNowCalendar's day; seconds and milliseconds keep mNowCalendar's values.
            val selectedDateTime = Calendar.getInstance().apply {
                timeInMillis = mNowCalendar.timeInMillis
                add(Calendar.DAY_OF_MONTH, binding.thirdPicker.value - todayIndex)
                set(Calendar.HOUR_OF_DAY, binding.firstPicker.value)
                set(Calendar.MINUTE, binding.secondPicker.value)
            }
            val selectedDateMillis = selectedDateTime.time.time

            // A date in the past puts the pickers back to the initial values
            if (selectedDateMillis < mNowCalendar.time.time) {
                binding.thirdPicker.value = todayIndex
                binding.firstPicker.value = initialHour
                binding.secondPicker.value = initialMinute
                selectedDateTime.timeInMillis = mNowCalendar.timeInMillis
                selectedDateTime.set(Calendar.HOUR_OF_DAY, initialHour)
                selectedDateTime.set(Calendar.MINUTE, initialMinute)
            }
            listener?.onPreviewed(
                selectedDateTime.time.time,
                isDeparture
            )
        }
    }

    interface DatePickedListener {
        fun onConfirmed(dateTime: Long?, isDeparture: Boolean)

        fun onPreviewed(dateTime: Long?, isDeparture: Boolean)
    }

    fun setListener(newListener: DatePickedListener?) {
        this.listener = newListener
    }

    override fun onClick(view: View) {
        if (view.id == ViewIds2.buttonReset) {
            // Reports the cleared choice first, then rebinds the pickers to the current time,
            // keeping the selected direction.
            timeUnset = true
            listener?.onConfirmed(
                null,
                isDeparture
            )
            this.bindPickers(
                null,
                isDeparture
            )
        } else if (view.id == ViewIds2.buttonConfirm) {
            // Built from the current clock rather than mNowCalendar, with seconds and milliseconds
            // zeroed and no check against the past.
            val selectedDateTime = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, binding.thirdPicker.value - todayIndex)
                set(Calendar.HOUR_OF_DAY, binding.firstPicker.value)
                set(Calendar.MINUTE, binding.secondPicker.value)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            listener?.onConfirmed(
                selectedDateTime.timeInMillis,
                isDeparture
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so it must be set here before onViewCreated or any handler touches
        // it.
        this.binding = PickerDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        this.binding.secondButton.setOnClickListener(this)
        this.binding.firstButton.setOnClickListener(this)
        mNowCalendar = Calendar.getInstance()

        // With saving off, state restored after recreation cannot override the values set just
        // below.
        binding.firstPicker.isSaveFromParentEnabled = false
        binding.firstPicker.isSaveEnabled = false
        binding.thirdPicker.isSaveFromParentEnabled = false
        binding.thirdPicker.isSaveEnabled = false
        binding.secondPicker.isSaveFromParentEnabled = false
        binding.secondPicker.isSaveEnabled = false

        this.binding.firstPicker.minValue = 0
        this.binding.firstPicker.maxValue = 23

        this.binding.secondPicker.minValue = 0
        this.binding.secondPicker.maxValue = 59

        // Pads to two digits, so 7 shows as 07.
        binding.firstPicker.setFormatter { hour ->
            formatHour(hour)
        }

        binding.secondPicker.setFormatter { minute ->
            formatMinute(minute)
        }

        // Read once; the shared listeners below keep these values as the fallback for a choice
        // that lands in the past.
        val initialHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val initialMinute = Calendar.getInstance().get(Calendar.MINUTE)
        binding.firstPicker.value = initialHour
        binding.secondPicker.value = initialMinute

        val startCal = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, Calendar.JANUARY)
        }
        val endCal = Calendar.getInstance().apply {
            add(Calendar.MONTH, 10)
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.MONTH, Calendar.DECEMBER)
        }

        val dateLabels = buildDateLabels(startCal.time, endCal.time)
        this.todayIndex = dateLabels.indexOf(dateFormat.format(Date()))

        this.binding.thirdPicker.minValue = 0
        this.binding.thirdPicker.maxValue = dateLabels.size - 1
        this.binding.thirdPicker.displayedValues = dateLabels.toTypedArray()
        this.binding.thirdPicker.value = todayIndex

        // One listener serves all three pickers.
        val listener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            onPickerScrolled(initialHour, initialMinute, picker, oldVal, newVal)
        }


        binding.thirdPicker.setOnValueChangedListener(listener)
        binding.firstPicker.setOnValueChangedListener(listener)
        binding.secondPicker.setOnValueChangedListener(listener)

        this.isDeparture = true
        val group = binding.radioGroup

        group.setOnCheckedChangeListener { group, id ->
            onDepartureChanged(initialHour, initialMinute, group, id)}
        // If the group is not already on this id, check fires the listener above, which clears
        // timeUnset and sends a preview of the current values.
        group.check(if (isDeparture) ViewIds2.radioDeparture else ViewIds2.radioArrival)

    }


}
