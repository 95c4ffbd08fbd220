package com.dalsanex.rtm.ui.splashscreen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.res.ViewIds2
import app.ui.MenuItem
import backend.TransitBackend
import backend.leave
import backend.pointAt
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import com.dalsanex.rtm.ui.security.dropTheBridge
import com.veldalia.stub.gateway.StandInGateway
import com.veldalia.stub.gateway.trustGateway
import com.veldalia.stub.gateway.untrustGateway
import keystore.AndroidKeyStoreStandIn
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app as StartTest runs it (manifest's application, stand-in back-end and gateway), and its screens opened as a user does. */
class StartedApp(val backend: TransitBackend = TransitBackend()) : ExternalResource() {
    private val gateway = StandInGateway()

    override fun before() {
        backend.start()
        trustGateway(gateway)
        pointAt(backend)
        AndroidKeyStoreStandIn.install()
        // the home map keeps its last layer in a static, which a new process (each test's app) starts without
        HomeMapsFragment::class.java.getDeclaredField("activeFilter").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        dropTheBridge()
        untrustGateway(gateway)
        leave(backend)
    }

    /** Runs the launcher intent's splash screen until it has started what follows, and returns every activity it started. */
    fun launch(): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        val started = mutableListOf(await(splash))
        // what else the splash screen starts once its loading is over
        repeat(25) { idle(20); shadowOf(splash).nextStartedActivity?.let { started += it } }
        return started
    }

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        .setup().get().also { idle() }

    /** Opens the drawer's [entry] on the main screen and starts the activity it names. */
    fun <A : Activity> fromDrawer(entry: MenuItem, screen: Class<A>): A {
        val main = main()
        main.presenter.showDetail(entry)
        idle()
        val intent = shadowOf(main).nextStartedActivity
        check(intent.component?.className == screen.name) { "$entry started $intent" }
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    /** The activity that [activity] starts within a few seconds. */
    fun await(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idle(20)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    /** Runs the main looper until the screen shows [text], loading on its own threads meanwhile. */
    fun awaitText(activity: Activity, text: String): TextView {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idle(20)
            find(activity.window.decorView, text)?.let { return it }
        }
        throw AssertionError("no \"$text\" among ${shown(activity.window.decorView).map { it.text }}")
    }

    /** Accepts the dialog the screen shows, if any, as the user does before leaving the app. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        idle()
    }

    /** Every activity started since last asked (the app's own permission requests among them). */
    fun started(activity: Activity): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /** Clicks the row or button that shows [text], once shown, on the screen drawn as the user sees it. */
    fun clickText(activity: Activity, text: String) {
        var view: View = awaitText(activity, text)
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(maxOf(1, it.width), maxOf(1, it.height), Bitmap.Config.ARGB_8888))) }
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("\"$text\" is not in a clickable view")
        view.performClick()
        idle()
    }

    /** The shown view with [text], the rows of each list brought in turn into view (one row may fill a list). */
    private fun find(root: View, text: String): TextView? {
        shown(root).firstOrNull { it.text.toString() == text }?.let { return it }
        // a pager's pages are no rows: the user swipes to another page
        for (list in all(root).filterIsInstance<RecyclerView>().filter { it.parent !is ViewPager2 }) for (row in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(row)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            shown(list).firstOrNull { it.text.toString() == text }?.let { return it }
        }
        return null
    }

    private fun all(view: View): List<View> =
        if (view is ViewGroup && view.isShown) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)

    private fun shown(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun idle(sleep: Long = 0) {
        shadowOf(Looper.getMainLooper()).idle()
        if (sleep > 0) Thread.sleep(sleep)
    }
}

/** The screen that the main activity's navigation host shows. */
fun MainActivity.screen(): Fragment = supportFragmentManager.findFragmentById(ViewIds2.U6)!!.childFragmentManager.primaryNavigationFragment!!

/** The texts under [view], in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
