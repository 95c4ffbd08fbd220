package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalsanex.rtm.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each view binding that names a layout inflates it and finds every view it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Rtm)
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.classLoader!!.getResource("app/ui/binding/ActionBarBinding.class")!!.toURI()).parentFile
        val failures = mutableListOf<String>()
        var bound = 0
        // SlidingUpPanelLayout 3.4.0 (the served version) is built on the old support library, which is not on the class
        // path; main_activity holds the NavHostFragment and fragment_hello the SegmentsFragment, which only a
        // FragmentActivity (MainActivity) can host, as coordinator_motion holds HomeFragment's HomeMapsFragment, activity_main the itinerary's
        // MapsFragment (as player_controls, live guidance's), sliding_panel the DatePickerFragment and plain_layout the escalator screens' NavHostFragment (constraint_layout the onboarding's), as
        // frame_layout, fragment_line, form (the trip search's map choice), main_content (the trip detail) and coordinator_screen (a station's page) hold a map fragment
        val skipped = setOf("FrameLayoutBinding.class", "FragmentLineBinding.class", "FormBinding.class", "FragmentSearchItineraryBinding.class", "MainActivityBinding.class", "FragmentHelloBinding.class",
            "CoordinatorMotionBinding.class", "MainScreenBinding.class", "PlainLayoutBinding.class", "SlidingPanelBinding.class",
            "PlayerControlsBinding.class", "MainContentBinding.class", "CoordinatorScreenBinding.class", "ConstraintBinding.class")
        dir.list()!!.filter { it !in skipped }
            .filter { it.matches(Regex(".*Binding\\d*\\.class")) }.sorted().forEach { name ->
            val type = Class.forName("app.ui.binding." + name.removeSuffix(".class"))
            val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 } ?: return@forEach
            try {
                inflate.invoke(null, inflater, FrameLayout(context) as ViewGroup, false)
                bound++
            } catch (e: InvocationTargetException) {
                failures += "${type.simpleName}: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
        assertTrue(bound > 100)
    }
}
