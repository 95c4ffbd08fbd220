/*
 * Routes the home screen's burger-menu choices to navigator calls and tracks most of them as
 * analytics events. It also keeps the tab counts, the major-alert list and the app-update flag in
 * step with shared view models. onRestoreState is the entry point: it starts LiveData observers
 * that feed loadTabNumbers and showAlertTraffics, loads segments and traffics when a bundle is
 * given, checks for an update, and then registers for user-creation results before calling
 * ensureAlertCredentials. The alert login and password live in one SharedPreferences file; a
 * failed creation clears them, and ensureAlertCredentials makes new ones whenever either is
 * missing.
 */
package app.di.fragment

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import app.counter.StepTracker
import app.di2.AppModule
import app.filter.AroundMeEvent
import event.OpenAroundMeParkingEvent as ParkingEvent
import app.format.AppVersion
import app.res.ViewIds2
import app.segment.usecase.SegmentsByCategoryUseCase
import app.segment.usecase.TabNumberTrafficsUseCase
import app.status.AlertEventListener
import app.status.VeldaLiaCoreInterface
import app.traffic3.GetTrafficsUseCase
import app.ui.MenuItem
import app.updatefile.AvailableUpdateRepository
import app.viewstate.VisibilityViewModel
import app.favorites4.FavoriteCountUseCase as GetFavoritesCountUseCase
import com.dalsanex.rtm.domain_android.model.PreferenceVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.veldalia.warymexternlib.UserCreationResult
import kotlinx.coroutines.flow.Flow
import org.greenrobot.eventbus.EventBus
import org.kodein.di.instance
import preference.usecase.GetPreferenceUseCase
import preference.usecase.SetPreferenceUseCase
import tricks.VersionComparator
import traffic.ui.InterstitialPresenter
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel
import java.util.Locale
import java.util.UUID

/**
 * Presenter of the home screen: burger menu navigation, traffic alerts and the alert account.
 */
class HomePresenter(
    view: ListScreenView,
    private val trafficSingleton: TrafficViewModel,
    private val helloSingleton: SegmentViewModel,
    private val availableAppUpdateSingleton: VisibilityViewModel,
    private val expertSingleton: StepTracker,
    private val appVersion: AppVersion,
    private val getTabNumberTrafficsAndColorUseCase: TabNumberTrafficsUseCase,
    private val segmentsUseCase: SegmentsByCategoryUseCase,
    private val trafficsUseCase: GetTrafficsUseCase,
    private val getAppAvailableUpdateUseCase: AvailableUpdateRepository,
    private val compareVersionUseCase: VersionComparator,
    private val getPreferenceUseCase: GetPreferenceUseCase,
    private val setPreferenceUseCase: SetPreferenceUseCase,
    private val router: Navigator,
    private val favoriteSharedPreferences: SharedPreferences,
    private val draveToSharedPreferences: SharedPreferences,
    private val alertSharedPreferences: SharedPreferences,
    ) : InterstitialPresenter<ListScreenView>(view), ItineraryEventView, AlertEventListener {

    /**
     * Every menu branch goes through this property, so each navigation reaches the injected
     * router.
     */
    override val callback: Navigator
        get() {
            return router
        }


    /**
     * Comes from AppModule's Kodein container through a delegate, not from the constructor; Kodein
     * looks it up on first access.
     */
    private val getLiveFavoriteCountUseCase: GetFavoritesCountUseCase by AppModule.di().instance()

    override fun reloadTabNumbers() {
        loadTabNumbers()
    }

    /**
     * The cast only checks that executeSync returned a Flow; the Long element type is not checked
     * until values are collected.
     */
    override fun getFavoriteCountFlow(): Flow<Long> = getLiveFavoriteCountUseCase.executeSync()
            as Flow<Long>

    override fun refresh() {
        expertSingleton.advance()
    }

    /**
     * Only the action_menu id shows the loading indicator; any other id is ignored here.
     */
    override fun onMenuItemClicked(itemId: Int) {
        if (itemId == ViewIds2.action_menu) {
            view?.showLoadingIndicator()
        }
    }

    override fun showDetail(item: MenuItem) {
        // Set only for items handled through navController or a bus event; items that hand the whole
        // view to the callback leave the indicator alone.
        var shouldShowLoadingIndicator = false
        // Section headers and the footer fall to the empty branch at the end, so they neither
        // track nor navigate.
        when (item) {
            MenuItem.FirstSectionFirstItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_horaires"))
                // The flag is set even when navController is null and no screen opens, so the
                // indicator still appears.
                view?.navController?.let { callback.openScheduleHome(it) }
                shouldShowLoadingIndicator = true
            }
            MenuItem.FirstSectionSecondItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_itineraires"))
                view?.navController?.let { callback.openItineraryHome(it) }
                shouldShowLoadingIndicator = true
            }
            MenuItem.FirstSectionThirdItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_trafic"))
                view?.navController?.let { callback.openTrafficHome(it) }
                shouldShowLoadingIndicator = true
            }
            MenuItem.FirstSectionFourthItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "autourdemoi_item"))
                // With data loaded, an AroundMeEvent is posted instead of calling the callback. A
                // null view fails the check and falls to the else branch, where the null navController
                // skips the call.
                if (view?.hasData() == true) EventBus.getDefault().post(AroundMeEvent())
                else {
                    view?.navController?.let { callback.openAroundMe(it) }
                }
                shouldShowLoadingIndicator = true
            }
            MenuItem.FirstSectionFifthItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "plans_item"))
                // The view is passed even when it is null; the navigator receives it as is.
                callback.openPlans(view)
            }
            MenuItem.FirstSectionSixthItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_carteinteractive"))
                // The open may wait until the user confirms the external-link popup, or happen at
                // once; see showExternalLinkPopUpThen.
                showExternalLinkPopUpThen {
                    callback.openInteractiveMap(view)
                }
            }
            MenuItem.FirstSectionSeventhItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "parking_item"))
                // Same split as the around-me item: with data loaded a parking event is posted on
                // the default bus, otherwise the navigator opens the parkings screen.
                if (view?.hasData() == true) EventBus.getDefault().post(ParkingEvent())
                else {
                    view?.navController?.let { callback.openParkings(it) }
                }
                shouldShowLoadingIndicator = true
            }

            MenuItem.FirstSectionEighthItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "valdalix_item"))
                callback.openValdalix(view)
            }
            MenuItem.SecondSectionFirstItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_labrivelo"))
                callback.openBikeShelters(view)
            }
            MenuItem.SecondSectionSecondItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_levelo"))
                callback.openLevelo(view)
            }
            MenuItem.SecondSectionThirdItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_dravetor"))
                callback.openDravetor(view)
            }
            MenuItem.ThirdSectionFirstItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_blablaride"))
                callback.openBlaBlaRide(view)
            }
            MenuItem.ThirdSectionSecondItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "tarifs_item"))
                callback.openTariffs(view)
            }
            // No analytics event is tracked for this item.
            MenuItem.FirstUnlistedItem -> {
                showExternalLinkPopUpThen {
                    callback.openPassWebsite(view)
                }
            }
            MenuItem.ThirdSectionThirdItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "paiement_item"))
                callback.openFinePayment(view)
            }
            // Tracked with the same label as the fine-payment item above.
            MenuItem.ThirdSectionFourthItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "paiement_item"))
                callback.openCardValidationInfo(view)
            }
            MenuItem.SecondUnlistedItem -> {
                showExternalLinkPopUpThen {
                    callback.openTicketing(view)
                }
            }
            MenuItem.FourthSectionFirstItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "alertes_trafic_item"))
                view?.navController?.let { callback.openAddAlert(it) }
                shouldShowLoadingIndicator = true
            }
            MenuItem.FourthSectionSecondItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "mise_a_jour_item"))
                callback.openUpdate(view)
            }
            MenuItem.FourthSectionThirdItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "astuce_item"))
                callback.openHelp(view)
            }
            MenuItem.FourthSectionFourthItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "contact_item"))
                callback.openContact(view)
            }
            MenuItem.FifthSectionFirstItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_facebook"))
                showExternalLinkPopUpThen {
                    callback.openFacebook(view)
                }
            }
            MenuItem.FifthSectionSecondItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_twitter_actus"))
                showExternalLinkPopUpThen {
                    callback.openNewsTwitter(view)
                }
            }
            MenuItem.FifthSectionThirdItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_twitter_trafic"))
                showExternalLinkPopUpThen {
                    callback.openTrafficTwitter(view)
                }
            }
            MenuItem.FifthSectionFourthItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "menu_instagram"))
                showExternalLinkPopUpThen {
                    callback.openInstagram(view)
                }
            }
            MenuItem.SixthSectionFirstItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "ralsavia_item"))
                callback.openRalsaVia(view)
            }
            MenuItem.SeventhSectionFirstItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "mentions_legales_cgu"))
                callback.openLegalNotice(view)
            }
            MenuItem.SeventhSectionSecondItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "politique_protection_donnees"))
                callback.openDataProtectionPolicy(view)
            }
            MenuItem.SeventhSectionThirdItem -> {
                // Only this event passes a third argument, "Click".
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("Menu burger", "autorisation_cookies", "Click"))
                callback.openPermissions(view)
            }
            // Tracked under a different category from the other menu items.
            MenuItem.PinnedItem -> {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.CustomEvent("RTM Alerte", "alerte_sos_burger"))
                view?.navController?.let { callback.openSecurityHome(it) }
                shouldShowLoadingIndicator = true
            }

            MenuItem.FirstSection,
            MenuItem.SecondSection,
            MenuItem.ThirdSection,
            MenuItem.FourthSection,
            MenuItem.FifthSection,
            MenuItem.SixthSection,
            MenuItem.SeventhSection,
            MenuItem.FooterItem -> {
            }
        }

        // Runs after the when, so it is the only place the flag takes effect.
        if (shouldShowLoadingIndicator) {
            view?.showLoadingIndicator()
        }
    }


    override fun onRestoreState(bundle: Bundle?) {
        // Calls only ItineraryEventView's implementation; the qualified super does not reach
        // InterstitialPresenter's onRestoreState.
        super<ItineraryEventView>.onRestoreState(bundle)

        view?.showMessage(appVersion.toString())

        // The view must be an AppCompatActivity, or the cast throws. The observer follows that
        // activity's lifecycle, and the !! throws if the LiveData emits null.
        trafficSingleton.trafficLiveData.observe(view as AppCompatActivity) { traffics ->
            loadTabNumbers()
            showAlertTraffics(traffics!!)
        }

        helloSingleton.segmentsLiveData
            .observe(view as AppCompatActivity) {
                loadTabNumbers()
            }

        // Segments and traffics are loaded only when a bundle is given; their results are not
        // handled in these empty callbacks.
        if (bundle != null) {

            segmentsUseCase.execute { }
            trafficsUseCase.execute { }
        }
        // The update check runs on every restore, whatever the bundle.
        getAppAvailableUpdateUseCase.execute {

            // The flag is true only when comparing the running version with the published build
            // name gives a negative result; an error leaves the flag unchanged.
            onSuccess { appAvailableUpdate ->
                val availableUpdateFlag = compareVersionUseCase.executeSync(
                    VersionComparator.Params(
                        appVersion.versionName, appAvailableUpdate.buildName
                    )
                ).toInt() < 0
                // Example: if the comparator returns -1 for the running and published names, -1 <
                // 0 sets the flag to true; a result of 0 for equal versions sets it to false.
                availableAppUpdateSingleton.setFlag(availableUpdateFlag)
            }
        }

        // Registers this presenter for the VeldaLia callbacks.
        VeldaLiaCoreInterface.getOrCreate().addListener(this)
        // The listener is added before this call, so a createUser result reaches
        // onUserCreationResult here.
        ensureAlertCredentials()
    }


    /**
     * Removing login and password makes the next ensureAlertCredentials generate new ones.
     * putString with null removes a key in SharedPreferences, so all five keys end up gone. Each
     * edit block is applied on its own.
     */
    fun clearDraveTo() {
        draveToSharedPreferences.edit { remove("alert_login") }
        draveToSharedPreferences.edit { remove("alert_password") }

        draveToSharedPreferences.edit { putString("alert_firstname", null) }
        draveToSharedPreferences.edit { putString("alert_lastname", null) }
        draveToSharedPreferences.edit { putString("alert_phone", null) }
    }


    override fun showTraffic(traffic: TrafficVo) {
        // Nothing opens when the view or its navController is null.
        view?.navController?.let { callback.openTrafficDetail(it, traffic) }
    }


    /**
     * Every result other than USER_CREATED wipes the stored profile. Only a login already taken
     * calls createUser again at once, with fresh credentials; any other failure would fail again,
     * so it waits for the next onRestoreState. The Int is the core's user id (0 on failure), not
     * an attempt count.
     */
    override fun onUserCreationResult(result: UserCreationResult, attemps: Int) {
        // The parent handler runs first, before the stored profile is cleared.
        super.onUserCreationResult(result, attemps)

        when (result) {
            UserCreationResult.USER_CREATED -> {

            }
            else -> {
                clearDraveTo()
                // clearDraveTo has just removed the login, so ensureAlertCredentials finds it
                // empty and sends new credentials at once.
                if (result == UserCreationResult.LOGIN_ALREADY_EXISTING) ensureAlertCredentials()
            }
        }
    }

    override fun getStoredFavoriteCount(): Long {
        // Returns 0 when no count has been stored yet.
        return favoriteSharedPreferences.getLong("Count", 0)
    }

    override fun getStoredVersion(): String? {
        // Returns the literal default when no version has been stored.
        return favoriteSharedPreferences.getString("Version", "5.8.2")
    }

    override fun storeFavoriteCount(count: Long, version: String) {
        // The two values are written in separate edits, so a read between them can see the new
        // count with the old version.
        favoriteSharedPreferences.edit { putLong("Count", count) }
        favoriteSharedPreferences.edit { putString("Version", version) }
    }

    override fun getLoadingState(): LiveData<Boolean> = availableAppUpdateSingleton.getFlag()

    /**
     * Does nothing when both values are stored and non-empty, so calling it on every restore sends
     * no new request.
     */
    fun ensureAlertCredentials() {
        /*
         * Login and password of the user are generated randomly when none are stored yet: they are
         * then stored in draveToSharedPreferences and the alert user is created with them.
         */
        var login = draveToSharedPreferences.getString("alert_login", "")
        var password = draveToSharedPreferences.getString("alert_password", "")
        // One missing value replaces both. Example: a stored login with an empty password yields
        // two new UUIDs and a fresh createUser.
        if (login.isNullOrEmpty() || password.isNullOrEmpty()) {
            // Locale.ROOT keeps the uppercasing the same on every device locale.
            login = UUID.randomUUID().toString().uppercase(Locale.ROOT)
            password = UUID.randomUUID().toString().uppercase(Locale.ROOT)
            // The values are stored before the request, so a failure result clears these same
            // values in clearDraveTo.
            draveToSharedPreferences.edit { putString("alert_login", login) }
            draveToSharedPreferences.edit { putString("alert_password", password) }
            // The three remaining fields are sent as empty strings.
            VeldaLiaCoreInterface.getOrCreate().createUser(login, password, "", "", "")
        }
    }

    override fun applyFilter(filter: FilterType) {
        // Nothing opens when the view or its navController is null.
        view?.navController?.let { callback.openMapWithFilter(it, filter) }
    }

    private fun loadTabNumbers() {
        // Example: nbAlert 3 shows the counts; nbAlert 0 only hides the loading indicator and
        // leaves the shown counts as they were.
        getTabNumberTrafficsAndColorUseCase.execute(null) {
            onSuccess { tabNumber ->
                if (tabNumber.nbAlert > 0) {
                    view?.showTabCounts(tabNumber)
                } else {
                    view?.hideLoadingIndicator()
                }
            }
            // Errors and cancellations are ignored, so the loading indicator stays in whatever
            // state it was.
            onError {
            }
            onCancel {
            }
        }
    }


    private fun isExternalLinkPopUpShown(): Boolean? {
        // The safe cast gives null when the stored value is not a Boolean, and callers treat null
        // like false.
        return (getPreferenceUseCase.executeSync(
            GetPreferenceUseCase.Param(
                PreferenceVo(PreferenceVo.Preference.ShowExternalLinkPopUp())
            )
        ) as? Boolean)
    }


    private fun hideExternalLinkPopUp() {
        // Writing false means the popup shows at most until the user first confirms it.
        setPreferenceUseCase.executeSync(
            SetPreferenceUseCase.Param(
                PreferenceVo(
                    PreferenceVo.Preference.ShowExternalLinkPopUp(), false
                )
            )
        )
    }

    private fun showExternalLinkPopUpThen(block: () -> Unit) {
        // With the preference true, block runs only from the popup's confirm callback and never if
        // the view is null. A false or null preference runs block at once.
        if (isExternalLinkPopUpShown() == true)
            view?.showResult {
                hideExternalLinkPopUp()
                block()
            }
        else block()
    }


    private fun showAlertTraffics(traffics: List<TrafficVo>) {
        // Logs the whole list and then the count of major alerts.
        Log.d("showAlertTraffics", traffics.toString())
        val filteredTraffics = traffics.filter {
            it.isMajorAlert
        }

        Log.d("showAlertTraffics", filteredTraffics.size.toString())

        val alertTraffics = traffics.filter {
            it.isMajorAlert
        }
        // An empty result leaves whatever the view shows untouched; it is not cleared.
        if (alertTraffics.isNotEmpty()) {
            view?.showTraffics(alertTraffics)
        }
    }


}
