/*
 * Runs the splash screen's startup loading and then decides where the user goes. onRestoreState
 * starts the sequence: update files are fetched, then the database is reloaded from them under a
 * five-minute limit, and then continueLoading fetches alerts, segments, init data and stations in
 * parallel. The start and continueLoading coroutines are children of one SupervisorJob, so a
 * restore can cancel and restart them and onDestroyView can stop them. Once loading ends, the
 * presenter either downloads and shows an interstitial image or tells the view to proceed; onRetry
 * routes to an event or home from the saved bundle.
 */
package ui.splashscreen

import android.content.SharedPreferences
import android.os.Bundle
import app.vellevex.ReloadDatabaseFromUpdateFileUseCase
import app.segment.usecase.SegmentsByCategoryUseCase
import app.vellevex.UpdateUpdateFileUseCase as UpdateFileUseCase
import app.map.station.GetStationsUseCase as GetAllStationsUseCase
import app.traffic3.GetTrafficsUseCase
import resources.SplashMessages
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsanex.rtm.data_android.provider.network.pushpixl.BatchManager
import com.dalsanex.rtm.domain_android.model.init.InitDataVo
import usecase.FileUseCase
import usecase.GetInitUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import traffic.ui.InterstitialPresenter
import java.util.Calendar

/**
 * Each use case is run synchronously on a background coroutine; the router does all navigation and
 * is also exposed as the callback.
 */
class SplashscreenPresenter(
    view: SplashscreenView,
    private val trafficsUseCase: GetTrafficsUseCase,
    private val segmentsByCategoryUseCase: SegmentsByCategoryUseCase,
    private val updateUpdateFileUseCase: UpdateFileUseCase,
    private val initUseCase: GetInitUseCase,
    private val getAllStationsUseCase: GetAllStationsUseCase,
    private val getFileUseCase: FileUseCase,
    private val reloadDatabaseFromUpdateFileUseCase: ReloadDatabaseFromUpdateFileUseCase,
    private val router: Router,
    private val alertSharedPreferences: SharedPreferences
) : InterstitialPresenter<SplashscreenView>(
    view,
    router
), SplashscreenContract {

    override val callback: Router
        get() = router

    /**
     * Stays null until onRestoreState runs; with null, onRetry always routes home.
     */
    private var savedBundle: Bundle? = null

    /**
     * As a SupervisorJob, a failing child does not cancel its siblings or this job.
     */
    private val loadingJob = SupervisorJob()

    /**
     * Each load helper catches every Throwable, logs its text and records a fixed-message
     * exception to Crashlytics, so one failed request never stops the splash sequence.
     */
    private fun loadAlerts() {
        try {
            trafficsUseCase.executeSync()
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().log(throwable.toString())
            FirebaseCrashlytics.getInstance().recordException(Throwable("GetAlerts Exception"))
            throwable.printStackTrace()
        }
    }

    private fun loadSegments() {
        try {
            segmentsByCategoryUseCase.executeSync()
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().log(throwable.toString())
            FirebaseCrashlytics.getInstance().recordException(Throwable("GetSegments Exception"))
            throwable.printStackTrace()
        }
    }

    /**
     * Stores the init data in interstitialSingleton and clears any previous interstitial image; a
     * null return makes continueLoading skip the interstitial entirely.
     */
    private fun loadInitData(): InitDataVo? {
        try {
            val data = initUseCase.executeSync()
            interstitialSingleton.updateInitData(data)
            interstitialSingleton.updateInterstitialImage(null)
            return data
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().log(throwable.toString())
            FirebaseCrashlytics.getInstance().recordException(Throwable("InitUseCase Exception"))
            throwable.printStackTrace()
            return null
        }
    }

    private fun loadUpdateFiles() {
        try {
            updateUpdateFileUseCase.executeSync()
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().log(throwable.toString())
            FirebaseCrashlytics.getInstance().recordException(Throwable("GetUpdateFiles Exception"))
            throwable.printStackTrace()
        }
    }

    /**
     * Suspending, unlike the other loaders, so the withTimeout in start can interrupt it; the
     * exception's cause is logged as an extra line.
     */
    private suspend fun updateDatabase() {
        try {
            reloadDatabaseFromUpdateFileUseCase.executeSuspend()
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().log(throwable.toString())
            FirebaseCrashlytics.getInstance().log("${throwable.cause}")
            FirebaseCrashlytics.getInstance().recordException(Throwable("UpdateDatabase Exception"))
            throwable.printStackTrace()
        }
    }

    private fun loadAllStations() {
        try {
            getAllStationsUseCase.executeSync()
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().log(throwable.toString())
            FirebaseCrashlytics.getInstance().recordException(Throwable("GetAllStationsUseCase Exception"))
            throwable.printStackTrace()
        }

    }

    /**
     * Waits 200 ms off the main thread and then lets the view proceed on the main thread; this
     * coroutine is not a child of loadingJob, so onDestroyView does not cancel it.
     */
    override fun onActivityResult() {
        GlobalScope.launch {

            async { delay(200) }.await()

            withContext(Dispatchers.Main) {
                view?.proceedAfterSplash()
            }

        }
    }

    override fun onDestroyView() {
        // Cancelled for good: a load that ends after this launches nothing further.
        loadingJob.cancel()
        router.detach(this.view)
    }

    override fun onRestoreState(b: Bundle?) {
        // Calls the onRestoreState implementation from SplashscreenContract specifically.
        super<SplashscreenContract>.onRestoreState(b)
        // The bundle is kept for the routing decision in onRetry. The whole
        // loading sequence restarts on each restore.
        savedBundle=b
        // cancelChildren stops any earlier run but leaves loadingJob active, so the new children
        // launched by start can run; cancel would make them end at once.
        loadingJob.cancelChildren()
        start()
    }

    private fun start() = GlobalScope.launch(loadingJob) {
            // The download starts before the status text is posted, so the main-thread update does
            // not hold it back.
            val deferred = async { loadUpdateFiles() }
            withContext(Dispatchers.Main) {
                view?.setStatusText(SplashMessages.loadingUpdateFiles)
            }
            deferred.await()

            withContext(Dispatchers.Main) {
                view?.setStatusText(SplashMessages.updatingDatabase)
            }
            try {

                // The limit is 300000 ms, five minutes; only a timeout shows the error dialog and
                // skips continueLoading, since other errors are swallowed inside updateDatabase.
                withTimeout(300000L) {
                    updateDatabase()
                }
                // Launches a separate child of loadingJob, after which this coroutine ends.
                continueLoading()
            } catch (e: TimeoutCancellationException) {
                withContext(Dispatchers.Main) {
                    view?.showErrorDialog()
                }
            }
        }

    override fun onRetry() {
        // The event id is read from the restored bundle; a missing bundle, null id or empty id all
        // lead home.
        val eventId = savedBundle?.let { BatchManager.getEventId(it) }
        if (!eventId.isNullOrEmpty()) {
            router.navigateToEvent(view, eventId)
        } else {
            router.navigateToHome(view)
        }
    }

    override fun onFirstAppLaunch() {
        router.navigateToPrivacyPolicy(view)
    }

    override fun continueLoading() {

        // All four loads start together; the awaits below only order the status messages, and each
        // returns normally because every loader catches its own errors.
        GlobalScope.launch(loadingJob) {
            val alertsDeferred = async { loadAlerts() }

            val segmentsDeferred = async { loadSegments() }

            val initDeferred = async { loadInitData() }

            val stationsDeferred = async { loadAllStations() }

            withContext(Dispatchers.Main) {
                view?.setStatusText(SplashMessages.loadingAlerts)
            }
            alertsDeferred.await()
            segmentsDeferred.await()

            withContext(Dispatchers.Main) {
                view?.setStatusText(SplashMessages.loadingStations)
            }
            stationsDeferred.await()
            // Null when the init request failed.
            val data = initDeferred.await()

            withContext(Dispatchers.Main) {
                view?.setStatusText(SplashMessages.loadingDone)
            }
            val intersitial = data?.intersitial

            // A yes-or-no decision to show the interstitial. Example: interval 24, last shown 30
            // hours ago and now inside the date window gives true; 20 hours ago gives false.
            val interstitialDisplayInterval = if (intersitial != null) {
                val lastCreated =
                    getLastDisplayInterstitialUseCase.executeSync()

                if (lastCreated != null) {
                    val currentTime = Calendar.getInstance().timeInMillis
                    // Integer division truncates, so 3599999 ms counts as 0 hours.
                    val hours = (currentTime - lastCreated.timeInMillis) / 3600000
                    // Both date bounds are exclusive, since after and before are strict
                    // comparisons.
                    hours >= (intersitial.interval) && Calendar.getInstance().let { now ->
                        now.after(intersitial.startDate) && now.before(intersitial.endDate)
                    }
                } else {
                    // No last display date: the interstitial is shown if now is within its dates
                    Calendar.getInstance().let { now ->
                        now.after(intersitial.startDate) && now.before(intersitial.endDate)
                    }
                }
            } else {
                // No interstitial in the init data, or no init data at all.
                false
            }

            if (interstitialDisplayInterval) {
                // The decision is true only when data?.intersitial was non-null, so data is never
                // null here; the check lets the compiler treat data as non-null below.
                if(data==null) {
                    return@launch
                }
                // The image is downloaded by id and URL; success stores it and routes to the
                // interstitial, while cancel or error let the view proceed as usual.
                data.intersitial?.let { interstitial ->
                    getFileUseCase.execute(
                        FileUseCase.FileParams(interstitial.urlImage, interstitial.id),
                        block = {
                            setOnSuccess { img ->
                                interstitialSingleton.updateInterstitialImage(img)
                                router.showInterstitial(view,interstitial)
                            }

                            setOnCancel { view?.proceedAfterSplash() }

                            setOnError { view?.proceedAfterSplash() }
                        })
                }
            }else{
                // The view goes on to the first-run screens or, through onRetry, to the event or home.
                withContext(Dispatchers.Main) {
                    view?.proceedAfterSplash()
                }
            }
        }
    }

}
