/*
 * Presents the line schedule list. On state restore it logs a screen view and reads whether all
 * lines should show, then loads the lines and the app-update flag into the view. Navigation is
 * handed to the router passed in as callback, and each view call is skipped while view is null.
 */
package app.lines

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import android.view.View
import app.line.loader.LineGroupLoader
import app.viewstate.VisibilityViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import traffic.ui.InterstitialPresenter

class LinesPresenter(
    private val lineUseCase: LineGroupLoader,
    view: ScheduleListView,
    private val appUpdateSingleton: VisibilityViewModel,
    router: HomeSchedulePresenter
) : InterstitialPresenter<ScheduleListView>(view), HomeScheduleView {

    private var showAllLines: Boolean = false
    override val callback = router

    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.ScreenEvent(
                getHostActivity(),
                screenName = "horaires_lignes"
            )
        )
        // Without a bundle, showAllLines keeps its current value, which is false on first use. It
        // is set before loadLines because the success callback passes it to the view.
        bundle?.let {
            val params = HomeScheduleFragmentArgs.fromBundle(it)
            showAllLines = params.isFromFavorite
        }
        loadLines()
        showAppUpdate()
    }

    override fun bindViews(toolbar: View?, searchView: View?) {
        callback.bindScheduleViews(
            view,
            toolbar,
            searchView,
            showAllLines
        )
    }

    fun showAppUpdate() {
        view?.observeUpdateAvailable(appUpdateSingleton.getFlag())
    }

    fun loadLines() {
        lineUseCase.execute {
            onCancel {
                it.printStackTrace()
            }
            onSuccess {
                view?.showSchedules(it, showAllLines)
            }
            // Errors go to Crashlytics as a log message plus a generic exception; cancellations
            // are only printed.
            onError {
                FirebaseCrashlytics.getInstance().log(it.toString())
                FirebaseCrashlytics.getInstance().recordException(Throwable("getLines Exception"))
                it.printStackTrace()
            }
        }
    }

    override fun openOperatorChooser() {
        callback.openOperatorChooser(view)
    }
}
