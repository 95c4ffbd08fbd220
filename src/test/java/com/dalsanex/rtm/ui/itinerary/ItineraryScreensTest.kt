package com.dalsanex.rtm.ui.itinerary

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.view.View
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ReminderStore
import app.itinerary2.ItineraryHeaderViewHolder
import app.itinerary5.ItineraryDetailAdapter
import app.res.ViewIds2
import backend.TransitBackend
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import googlemaps.StandInMap
import com.dalsanex.rtm.R
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.receiver.NotificationReminderReceiver
import com.dalsanex.rtm.ui.itinerary.choice.ItineraryChoiceMapFragment
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsFragment
import com.dalsanex.rtm.ui.itinerary.search.SearchItineraryFragment
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.map.MapsFragment
import com.dalsanex.rtm.ui.map.saying
import com.dalsanex.rtm.ui.map.showsAboveBottomBar
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import timeline.ItineraryTimelineAdapter
import viewholder.ChoiceMapViewHolder
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The device's reverse geocoding, answered from the stand-in back-end's addresses (in Marseille). */
@Implements(Geocoder::class)
class BackendGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> = backend!!.addressNear(latitude, longitude).let { (label, lat, lon) ->
        listOf(Address(Locale.FRANCE).apply { setAddressLine(0, "$label, Marseille, France"); countryCode = "FR"; this.latitude = lat; this.longitude = lon })
    }

    companion object { var backend: TransitBackend? = null }
}

/** Trip planning from MainActivity on the stand-in back-end: the search's options and trips, a trip's detail, its departure reminder and its live guidance. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BackendGeocoder::class])
class ItineraryScreensTest {
    @get:Rule val started = StartedApp()

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no $what")
    }

    private fun MainActivity.screen() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /** The screen's list once it holds more than its placeholder row, laid out. */
    private fun MainActivity.list(id: Int): RecyclerView = waitFor("list") {
        screen()?.view?.findViewById<RecyclerView>(id)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 }?.also {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 4000)
        }
    }

    /** Searches the trips to Parc (from near Port Nord) tomorrow at 08:[minute] and opens the first one's detail; returns the departure asked. */
    private fun MainActivity.openFirstTrip(controller: ActivityController<MainActivity>, minute: Int = 0): Calendar {
        val main = this
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rtm://itinerary/searchWithArrival/Parc/43.2602/5.3898/43.3198/5.3652")))
        val search = waitFor("search") { main.screen() as? SearchItineraryFragment }
        // Tomorrow at 08:[minute], confirmed on the date picker
        val departure = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val picker = search.childFragmentManager.findFragmentById(R.id.datePicker)!!.requireView()
        search.requireView().requireViewById<View>(R.id.llItinerarySearchPlaceDate).performClick()
        // its days run to the end of the year ten months ahead, whatever the day
        picker.requireViewById<NumberPicker>(R.id.third_picker).apply { assertTrue(maxValue - value >= 300); value += 1 }
        picker.requireViewById<NumberPicker>(R.id.first_picker).value = 8
        picker.requireViewById<NumberPicker>(R.id.second_picker).value = minute
        picker.requireViewById<View>(R.id.first_button).performClick()

        main.openFirstTripShown()
        return departure
    }

    /** Opens the detail of the first trip that the search lists. */
    private fun MainActivity.openFirstTripShown() {
        // At 08:00, the first trip walks to Port Nord for the metro of 08:10 (one leaves every 10 minutes)
        list(R.id.rvPlace).getChildAt(0).performClick()
        waitFor("detail") { navController.currentDestination?.id?.takeIf { it == R.id.itineraryDetailFragment } }
    }

    @Test
    fun searchListsTripsWhoseDetailMapsItsSectionsAndKeepsItsDepartureReminderUntilTurnedOff() {
        val controller = openMain()
        val main = controller.get()
        // Leaving at 08:07, which the detail shows as is
        val shown = main.openFirstTrip(controller, 7).timeInMillis
        // Its sections are drawn on its map, kept clear of the map's bottom margin
        val maps = main.screen()!!.childFragmentManager.findFragmentById(ViewIds2.mapContainer) as MapsFragment
        val map = StandInMap.of(maps.childFragmentManager.findFragmentById(ViewIds2.mapContainer) as SupportMapFragment)
        waitFor("sections on the map") { map.polylines.takeIf { it.isNotEmpty() } }
        waitFor("their stops on the map") { map.markers.takeIf { it.isNotEmpty() } }
        assertEquals(main.resources.getDimensionPixelSize(R.dimen.mapBottomPadding), (map.padding as List<*>)[3])
        fun header() = main.list(R.id.main_list).findViewHolderForAdapterPosition(0) as ItineraryHeaderViewHolder
        // the reminder's group holds its switch and word, hidden with it for a departure under 30 minutes away
        assertEquals(listOf(R.id.timelineToggle, R.id.timelineLabelD), header().alertGroup.referencedIds.toList())
        // the reminder's switch is tapped by its word, of a finger's size
        assertTrue(header().startAlertText.height >= 40 * main.resources.displayMetrics.density)
        started.clickText(main, main.getString(R.string.itinerary_reminder))
        started.confirm()

        // The alarm rings 15 minutes before the departure the trip's detail shows
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        assertEquals(shown - 15 * 60_000, alarms.scheduledAlarms.single().triggerAtTime)
        assertEquals(shown, ReminderStore.getTimeByIndex().values.single())

        // Opened again, the detail shows its reminder on, sets it no second time nor says so again; turned off, it is gone
        main.onBackPressedDispatcher.onBackPressed()
        main.openFirstTripShown()
        assertTrue(header().startAlertToggle.isToggleOn())
        assertEquals(listOf(1, 1, 1), listOf(alarms.scheduledAlarms.size, ReminderStore.getTimeByIndex().size, ShadowDialog.getShownDialogs().size))
        header().startAlertText.performClick()
        started.idle()
        assertEquals(listOf(0, 0), listOf(alarms.scheduledAlarms.size, ReminderStore.getTimeByIndex().size))

        // Back leaves the detail for the search, then clears the trips found, then leaves the search, the link's only screen, for the app's home started anew
        fun trips() = main.screen()!!.requireView().requireViewById<RecyclerView>(R.id.rvPlace).adapter is ItineraryTimelineAdapter
        for (tripsShown in listOf(true, false)) {
            main.onBackPressedDispatcher.onBackPressed()
            started.idle()
            assertEquals(R.id.searchItineraryFragment to tripsShown, main.navController.currentDestination?.id to trips())
        }
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun detailHeaderShowsTheMinuteTheTripLeaves() {
        val controller = openMain()
        val main = controller.get()
        // Leaving at 08:07, the detail's header says 08h07, not 08h06
        main.openFirstTrip(controller, 7)
        val header = main.list(R.id.main_list).findViewHolderForAdapterPosition(0) as ItineraryHeaderViewHolder
        assertEquals("08h07", header.departureHourText.text.toString())
    }

    @Test
    fun liveGuidanceFromTheDetailStepsToTheNextPointAndBack() {
        val controller = openMain()
        val main = controller.get()
        main.openFirstTrip(controller)
        // the detail lists its steps, the walk to the metro among them
        started.awaitText(main, "Marcher jusqu'à l'arrêt Port Nord")
        main.screen()!!.requireView().requireViewById<View>(R.id.main_content_layout).performClick()
        waitFor("live guidance") { main.navController.currentDestination?.id?.takeIf { it == R.id.liveItineraryFragment } }
        val live = main.screen()!!.requireView()
        val steps = main.list(R.id.sectionList)
        /** The button that says [word], shown whole above the bottom bar. */
        fun button(word: Int): View = live.saying(main.getString(word))
            .also { assertTrue(main.getString(word), main.showsAboveBottomBar(it)) }
        /** The step shown once the button that says [word] is pressed: its place in the trip and its instructions. */
        fun press(word: Int): Pair<Int, String> {
            button(word).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            steps.layout(0, 0, 1080, 4000)
            val shown = (steps.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            return shown to (steps.findViewHolderForAdapterPosition(shown) as ItineraryDetailAdapter.ItineraryDetailViewHolder).instructions.text.toString()
        }

        // From the departure, the next step walks to the metro at Port Nord, 27 m away; back to the departure, and no further
        val (step, walk) = press(R.string.live_guidance_next)
        assertEquals(1, step)
        assertTrue(walk, walk.contains("Port Nord") && walk.endsWith(" 27 m"))
        assertEquals(0, press(R.string.live_guidance_previous).first)
        assertEquals(0, press(R.string.live_guidance_previous).first)
        // the two step buttons' placeholders differ in colour; the round button leaves the guidance for the detail
        fun colour(word: Int) = ((button(word) as ImageView).drawable as GradientDrawable).color!!.defaultColor
        assertNotEquals(colour(R.string.live_guidance_previous), colour(R.string.live_guidance_next))
        button(R.string.live_guidance_close).performClick()
        waitFor("detail") { main.navController.currentDestination?.id?.takeIf { it == R.id.itineraryDetailFragment } }
        // the detail's round Back is drawn, shown above the bottom bar
        val back = main.screen()!!.requireView().saying(main.getString(R.string.itinerary_detail_back)) as ImageView
        assertTrue(back.drawable != null && main.showsAboveBottomBar(back))
    }

    @Test
    fun whereToWithNoPositionOpensTheSearchWithNoDeparture() {
        // the location is not allowed: the home's "Where to?" knows no position
        val main = openMain().get()
        started.clickText(main, main.getString(R.string.where_to))
        val search = waitFor("search") { main.screen() as? SearchItineraryFragment }
        assertEquals("", search.requireView().requireViewById<EditText>(R.id.etSearchFrom).text.toString())
    }

    @Test
    fun optionsChosenReachTheTripSearch() {
        val controller = openMain()
        val main = controller.get()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rtm://itinerary/searchWithArrival/Parc/43.2602/5.3898/43.3198/5.3652")))
        val search = waitFor("search") { main.screen() as? SearchItineraryFragment }
        main.list(R.id.rvPlace)
        search.requireView().requireViewById<View>(R.id.llItinerarySearchPlaceOptions).performClick()
        val options = waitFor("options") { main.screen() as? ItineraryOptionsFragment }.requireView()
        // No metro (its panel tapped where shown), fewest changes, at most 500 m on foot (the bar starts at 200 m)
        for (word in listOf("Metro", "Fewest changes")) {
            val view = started.awaitText(main, word).let { if (word == "Metro") it.parent as View else it }
            val at = Rect().also { view.getGlobalVisibleRect(it) }
            assertTrue(word, at.height() >= 40 * main.resources.displayMetrics.density)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
            started.idle()
        }
        options.requireViewById<SeekBar>(R.id.seekBar).progress = 3
        started.backend.tripsAsked.clear()
        shadowOf(main).clickMenuItem(R.id.menu_clear)

        val asked = waitFor("search with the options") { started.backend.tripsAsked.lastOrNull() }
        assertEquals("[\"METRO\"]", asked["excludedModes"].toString())
        assertEquals("\"MINCHANGES\"", asked["criterion"].toString())
        assertEquals("500", asked["walk"]!!.jsonObject["maxDistance"].toString())
    }

    @Test
    fun destinationChosenOnTheMapReachesTheSearchWithItsAddress() {
        BackendGeocoder.backend = started.backend
        val controller = openMain()
        val main = controller.get()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rtm://itinerary/searchWithArrival/Parc/43.2602/5.3898/43.3198/5.3652")))
        waitFor("search") { main.screen() as? SearchItineraryFragment }.requireView().requireViewById<View>(R.id.ivClearSearchTo).performClick()
        val places = main.list(R.id.rvPlace)
        waitFor("choose on the map") {
            places.layout(0, 0, 1080, 4000)
            (0 until places.childCount).firstNotNullOfOrNull { places.getChildViewHolder(places.getChildAt(it)) as? ChoiceMapViewHolder }
        }.itemView.performClick()
        val choice = waitFor("map choice") { main.screen() as? ItineraryChoiceMapFragment }
        val maps = choice.childFragmentManager.findFragmentById(ViewIds2.mapContainer) as MapsFragment
        waitFor("map") { maps.getGoogleMap() }
        // Dragged next to the Vieux-Port: its address shows once the camera rests, and is confirmed
        StandInMap.of(maps.childFragmentManager.findFragmentById(ViewIds2.mapContainer) as SupportMapFragment).drag(LatLng(43.2962, 5.3697))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val address = choice.requireView().requireViewById<EditText>(R.id.formInput)
        assertEquals("12 Quai du Port, Marseille", waitFor("address") { address.text.toString().ifEmpty { null } })
        choice.requireView().requireViewById<View>(R.id.formLabel).performClick()
        val to = waitFor("search again") { (main.screen() as? SearchItineraryFragment)?.view?.findViewById<EditText>(R.id.etSearchTo) }
        assertEquals("12 Quai du Port, Marseille", waitFor("destination") { to.text.toString().ifEmpty { null } })
        // the search's favourite and swap buttons say what they do, in colours of their own; swap, tapped, makes the address the departure
        val search = main.screen()!!.requireView()
        fun button(word: Int) = search.saying(main.getString(word)) as ImageView
        val buttons = listOf(R.string.search_from_favorite, R.string.search_to_favorite, R.string.search_swap).map { button(it) }
        assertTrue(buttons.all { it.isShown && it.width > 0 })
        assertNotEquals((buttons[0].drawable as GradientDrawable).color!!.defaultColor, (buttons[2].drawable as GradientDrawable).color!!.defaultColor)
        buttons[2].performClick()
        waitFor("address as departure") { search.requireViewById<EditText>(R.id.etSearchFrom).text.toString().takeIf { it == "12 Quai du Port, Marseille" } }
    }

    @Test
    fun reminderAlarmNotifiesWithItsTitleAndIsScheduledAgainAfterReboot() {
        val app = RuntimeEnvironment.getApplication()
        ReminderStore.load(app)
        val departure = System.currentTimeMillis() + 3_600_000
        val index = ReminderStore.add("trip", Date(departure))
        NotificationReminderReceiver.addReminder(app, Date(departure), index)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()

        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.itinerary_notification_reminder_title), shadowOf(notification).contentTitle)

        // After a reboot the app reads its reminders back and the system's broadcast schedules them again
        NotificationReminderReceiver.cancelReminder(app, index)
        ReminderStore.load(app)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(departure - 15 * 60_000, alarms.scheduledAlarms.single().triggerAtTime)
        assertTrue(ReminderStore.getTimeByIndex().containsKey(index))
    }
}
