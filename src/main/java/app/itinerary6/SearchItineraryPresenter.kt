/*
 * Drives an itinerary search screen. It holds a departure and an arrival place, one per Direction,
 * filled from navigation arguments, typed searches, the map picker, history or favorites, and asks
 * the trip planner for routes once both ends are set. State lives in three Direction-keyed maps
 * (chosen place, typed query, favorite flag) plus currentSource, the field being edited. Most
 * methods write these maps and then push the result to the nullable view. Async use-case callbacks
 * write back into the same maps. Route results are grouped into walk-only and other plans, ordered
 * by a duration and walk-distance rule, and flattened into RouteItem rows.
 */
package app.itinerary6

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import app.di2.AppModule
import app.history.AddPlaceHistoryUseCase
import app.history.DeleteHistoryEntryUseCase
import app.history.GetItineraryHistoryUseCase
import app.itinerary4.SearchTripPlansUseCase
import timeline.RouteItem
import app.res.ResourceIdsDelta
import app.util.floorToHundredThousandMillis
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import app.favorite6.CheckFavorite as IsFavoriteUseCase
import app.place.PlaceLabelUpdater as AddFavoritePlaceUseCase
import app.place.FavoritePlacesLoader as GetFavoritePlacesUseCase
import app.place3.GetPlaceByIdUseCase as GetPlaceUseCase
import app.place3.SearchPlacesUseCase
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo
import com.dalsanex.rtm.domain_android.model.itinerary.toScrollablePlansVo
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import org.kodein.di.instance
import traffic.ui.InterstitialPresenter

/**
 * Every view call goes through view?, so updates made while no view is attached are dropped, and
 * onResumeCheck replays the stored state later.
 */
class SearchItineraryPresenter(
    view: SearchItineraryView,
    private val router: ItineraryNavigation,
    private val searchTripPlansUseCase: SearchTripPlansUseCase,
    private val addHistoryUseCase: AddPlaceHistoryUseCase,
    private val getPlaceHistoriesUseCase: GetItineraryHistoryUseCase,
    private val deletePlaceHistoryUseCase: DeleteHistoryEntryUseCase,
    private val context: Context,
) : InterstitialPresenter<SearchItineraryView>(view), SearchItineraryContract {
    /**
     * Stays null until showOptions or setDateTime runs; while null, searchItinerary and showPlan
     * send parameters built only from the two places and the current time.
     */
    private var itineraryOptions: ItineraryOptionsVo? = null

    /**
     * The router also serves as the contract's callback, so navigation requests and callbacks go
     * to the same object.
     */
    override val callback: ItineraryNavigation
        get() = router
    /**
     * Set only in onRestoreState, from the departure coordinates or else the home coordinates, and
     * named with the RTM_MY_LOCATION_RTM marker; used as the search position and by useMyLocation.
     */
    private var myLocation: PlaceVo? = null
    /**
     * Set by addToFavorites and read and cleared by addFavoritePlace, so a saved favorite lands in
     * the end the user asked for.
     */
    private var pendingSource: Direction? = null

    /**
     * Decides which end showPlace writes; setSearchText sets it and swapPlaces flips it.
     */
    private var currentSource: Direction = Direction.TO
    /**
     * Copy of currentSource taken in openChoiceMap, so showPlaceOnMap stores the map pick in the
     * field that was active when the map opened.
     */
    private var lastSource: Direction = Direction.TO
    /**
     * Null until the first successful load; passed to the view as is, so the view can receive
     * null.
     */
    private var favoritePlaces: List<FavoritePlaceVo>? = null
    private var historyPlaces: List<HistoryPlaceVo>? = null

    /**
     * Cleared at the end of the first bundle restore, so the empty state for a missing arrival is
     * shown only on that first restore.
     */
    private var firstLoad = true

    /**
     * Resolved from the app DI container through delegation when first read, unlike the
     * constructor-injected use cases.
     */
    private val getPlaceUseCase: GetPlaceUseCase by AppModule.di.instance()
    private val getFavoritePlacesUseCase: GetFavoritePlacesUseCase by AppModule.di.instance()
    private val searchPlacesUseCase: SearchPlacesUseCase by AppModule.di.instance()
    private val addFavoritePlaceUseCase: AddFavoritePlaceUseCase by AppModule.di.instance()
    private val isFavoriteUseCase: IsFavoriteUseCase by AppModule.di.instance()

    /**
     * Last text typed per field; a length under 3 means history and favorites are shown instead of
     * search results.
     */
    private val sourceQueries =
        hashMapOf(
            Direction.FROM to "",
            Direction.TO to "",
        )
    /**
     * Both keys exist from the start with null and are only overwritten, never removed; both
     * non-null is the condition for every route search.
     */
    private val places =
        hashMapOf<Direction, PlaceVo?>(
            Direction.FROM to null,
            Direction.TO to null,
        )
    /**
     * Whether each end is a saved favorite; kept aligned with places by swapPlaces, clearSearch
     * and the favorite callbacks.
     */
    private val favoriteFlags =
        hashMapOf(
            Direction.FROM to false,
            Direction.TO to false,
        )

    /**
     * Stores the list on every success, but shows it only while the current query is under 3
     * characters and at least one end is empty, so it cannot cover search results or routes.
     * Example: query "ab" with FROM set and TO null shows the list; query "abc" only stores it.
     */
    private fun loadHistory() {
        getPlaceHistoriesUseCase.execute {
            onSuccess { result ->
                historyPlaces = result
                if ((
                        sourceQueries[currentSource]?.length ?: 0
                    ) < 3 &&
                    (
                        places[Direction.TO] == null ||
                            places[Direction.FROM] == null
                    )
                ) {
                    view?.showHistory(historyPlaces)
                }
            }
            // Cancel and error are ignored, so historyPlaces keeps its previous value.
            onCancel { }
            onError { }
        }
    }

    /**
     * Uses the same visibility rule as loadHistory; with no error handler, a failure leaves
     * favoritePlaces unchanged.
     */
    private fun loadFavoritePlaces() {
        getFavoritePlacesUseCase.execute {
            onSuccess {
                favoritePlaces = it
                if ((
                        sourceQueries[currentSource]?.length ?: 0
                    ) < 3 &&
                    (
                        places[Direction.TO] == null ||
                            places[Direction.FROM] == null
                    )
                ) {
                    view?.showFavorites(favoritePlaces)
                }
            }
        }
    }

    /**
     * Replays both places and favorite marks into a view that may have been recreated, then
     * updateNavigationState starts a new route search if both ends are set.
     */
    override fun onResumeCheck() {
        super<InterstitialPresenter>.onResumeCheck()
        places[Direction.FROM]?.let { view?.showPlaceSelected(Direction.FROM, it) }
        if (favoriteFlags[Direction.FROM] == true) view?.showFavoriteSelected(Direction.FROM)
        places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }
        if (favoriteFlags[Direction.TO] == true) view?.showFavoriteSelected(Direction.TO)
        updateNavigationState()
    }

    /**
     * Both ends set starts a search; only TO set focuses FROM; only FROM set focuses TO; neither
     * set focuses FROM.
     */
    private fun updateNavigationState() {
        if (places[Direction.TO] != null && places[Direction.FROM] != null) {
            showRoutesIfReady()
        } else if (places[Direction.TO] != null) {
            view?.focusSearchField(Direction.FROM)
        } else if (places[Direction.FROM] != null) {
            view?.focusSearchField(Direction.TO)
        } else {
            view?.focusSearchField(Direction.FROM)
        }
    }

    override fun showPlace(place: PlaceVo) {
        // currentSource is copied first so the async favorite callback updates the end chosen now,
        // even if the user switches fields before it returns.
        val source = currentSource
        places[source] = place

        // The marker place built from device coordinates is not written to history; the name sits
        // in an AtomicReference, hence get().
        if (place.name?.get() != "RTM_MY_LOCATION_RTM") {
            // The empty block ignores the history write's outcome.
            addHistoryUseCase.execute(AddPlaceHistoryUseCase.AddPlaceHistoryParams(place)) {
            }
        }

        // Only places with an id are checked; for others this end keeps its previous favorite
        // flag.
        place.id?.let { id ->
            isFavoriteUseCase.execute(
                IsFavoriteUseCase.Params(
                    type = FavoriteType.PLACE,
                    value = id.toString(),
                ),
            ) {
                onSuccess { isFavorite ->
                    favoriteFlags[source] = isFavorite
                    if (isFavorite) {
                        view?.showFavoriteSelected(source)
                    } else {
                        view?.showFavoriteUnselected(source)
                    }
                }
            }
        }

        // With both ends set, the route search starts at once; otherwise focus moves to the other
        // field so the user can fill it next.
        view?.showPlaceSelected(currentSource, place)
        if (places[Direction.FROM] != null && places[Direction.TO] != null) {
            // showRoutes receives null before each new search, and buildPlanList later passes the
            // built rows.
            view?.showRoutes(null)
            searchItinerary()
        } else {
            view?.focusSearchField(currentSource.opposite())
        }
    }

    /**
     * Changes no state: it searches again when both ends are set, else focuses the requested
     * field.
     */
    override fun openPlaceSearch(source: Direction) {
        if (places[Direction.FROM] != null && places[Direction.TO] != null) {
            view?.showRoutes(null)
            searchItinerary()
        } else {
            view?.focusSearchField(source)
        }
    }

    /**
     * Stores the map pick under lastSource; unlike showPlace, it adds no history entry, runs no
     * favorite check and leaves this end's favorite flag as it was.
     */
    override fun showPlaceOnMap(place: PlaceVo) {
        places[lastSource] = place
        places[lastSource]?.let { view?.showPlaceSelected(lastSource, it) }
        updateNavigationState()
    }

    override fun reloadHistory() {
        loadHistory()
    }

    /**
     * Passes the current options, which may be null, to the options screen; its result returns
     * through showOptions.
     */
    override fun openOptions() {
        router.showOptionsFor(view, this, itineraryOptions)
    }

    /**
     * Tracks the screen event on every call. With a bundle, a first if-chain sets at most one end
     * in this order: departure coordinates, home coordinates, history argument, favorite argument,
     * favorite id lookup or empty state, then arrival place. A second chain then fills TO from any
     * argument the first chain left unused. Without a bundle, only the history and favorite lists
     * load.
     */
    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.ScreenEvent(hostActivity, "itineraires_arrets"),
        )
        bundle?.let {
            val args = SearchItineraryFragmentArgs.fromBundle(it)
            // departureLat and departureLon are compared with null below, while the home
            // coordinates count as absent when either equals 0.0.
            val latitude =
                args.departureLat
            val longitude =
                args.departureLon
            val homeLatitude =
                args.homeDepartureLat.toDouble()
            val homeLongitude =
                args.homeDepartureLon.toDouble()
            // Declared var so the first chain can clear them once used, which keeps the second
            // chain from placing the same argument again.
            var arrivalFavoriteId =
                args.arrivalFavoritePlaceId
            var arrivalHistory =
                args.arrivalHistoryPlace
            var arrivalFavorite =
                args.arrivalFavoritePlace
            // An address place is built from name and coordinates only when no arrivalPlace object
            // came in, the name is non-empty and neither coordinate string is exactly "0.0".
            val arrivalPlace =
                if (
                    args.arrivalPlace == null &&
                    args.arrivalName != "" &&
                    args.arrivalLat != "0.0" &&
                    args.arrivalLon != "0.0"
                ) {
                    PlaceVo(
                        AtomicReference<Long>(null),
                        null,
                        AtomicReference<String?>(args.arrivalName),
                        args.arrivalLat.toDouble(),
                        args.arrivalLon.toDouble(),
                        null,
                        PlaceVo.Type.ADDRESS,
                        0,
                    )
                } else {
                    args.arrivalPlace
                }

            // Set when the first chain starts the id lookup, so the final fallback skips
            // updateNavigationState; the lookup's own callbacks call it instead.
            var hasFavoritePickerShown = false

            // Departure coordinates take precedence over home coordinates; both produce a place
            // named with the location marker in FROM.
            if (latitude != null && longitude != null) {
                myLocation =
                    PlaceVo(
                        AtomicReference<Long>(null),
                        null,
                        AtomicReference<String?>("RTM_MY_LOCATION_RTM"),
                        latitude,
                        longitude,
                        null,
                        PlaceVo.Type.ADDRESS,
                    )

                places[Direction.FROM] = myLocation
                places[Direction.FROM]?.let { view?.showPlaceSelected(Direction.FROM, it) }
            } else if (homeLatitude != 0.0 && homeLongitude != 0.0) {
                myLocation =
                    PlaceVo(
                        AtomicReference<Long>(null),
                        null,
                        AtomicReference<String?>("RTM_MY_LOCATION_RTM"),
                        homeLatitude,
                        homeLongitude,
                        null,
                        PlaceVo.Type.ADDRESS,
                    )
                places[Direction.FROM] = myLocation
                places[Direction.FROM]?.let { view?.showPlaceSelected(Direction.FROM, it) }
            } else if (arrivalHistory != null) {
                // Reached only without any location; the history argument fills FROM and is
                // cleared, so the second chain leaves it alone.
                places[
                    Direction.FROM,
                ] =
                    arrivalHistory.placeVo
                places[Direction.FROM]?.let { view?.showPlaceSelected(Direction.FROM, it) }
                arrivalHistory = null
            } else if (arrivalFavorite != null) {
                // The favorite argument is turned into a PlaceVo with its id, poiId and road
                // number kept.
                places[
                    Direction.TO,
                ] =
                    PlaceVo(
                        AtomicReference<Long>(arrivalFavorite.id),
                        arrivalFavorite.address,
                        AtomicReference<String?>(arrivalFavorite.name),
                        arrivalFavorite.latitude,
                        arrivalFavorite.longitude,
                        arrivalFavorite.poiId,
                        arrivalFavorite.placeType,
                        arrivalFavorite.roadNumber,
                    )
                places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }
                arrivalFavorite = null
            } else if (arrivalPlace == null) {
                // -1 means no id; the lookup is async, and its result or error later calls
                // updateNavigationState.
                if (arrivalFavoriteId != -1L) {
                    getPlaceUseCase.execute(
                        GetPlaceUseCase.PlaceIdParams(
                            arrivalFavoriteId.toString(),
                        ),
                    ) {
                        onSuccess { history ->
                            places[
                                Direction.TO,
                            ] =
                                history
                            places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }
                            updateNavigationState()
                        }
                        onError { updateNavigationState() }
                    }
                    // Reset so the second chain does not start the same lookup again.
                    arrivalFavoriteId = -1
                    hasFavoritePickerShown = true
                } else {
                    // With no arrival of any kind, the empty state appears only on the first
                    // restore.
                    if (firstLoad) {
                        view?.showEmpty()
                        view?.focusSearchField(Direction.FROM)
                    }
                }
            } else {
                places[
                    Direction.TO,
                ] =
                    arrivalPlace
                places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }
            }

            firstLoad = false

            // Arguments are still set here only when a location branch ran above, so this chain
            // fills TO while FROM holds the location.
            if (arrivalHistory != null) {
                // Copies the history place's fields into a new PlaceVo with poiId null.
                places[
                    Direction.TO,
                ] =
                    PlaceVo(
                        arrivalHistory.placeVo.id,
                        arrivalHistory.placeVo.address,
                        arrivalHistory.placeVo.name,
                        arrivalHistory.placeVo.latitude,
                        arrivalHistory.placeVo.longitude,
                        null,
                        arrivalHistory.placeVo.type,
                        arrivalHistory.placeVo.roadNumber,
                    )

                places[Direction.TO]?.let { toPlace ->
                    view?.showPlaceSelected(Direction.TO, toPlace)
                    // Checked by getIdentifier rather than id; the flag takes the result either
                    // way, but only true changes the view.
                    toPlace.getIdentifier()?.let { identifier ->
                        isFavoriteUseCase.execute(
                            IsFavoriteUseCase.Params(
                                type = FavoriteType.PLACE,
                                value = identifier,
                            ),
                        ) {
                            onError { }
                            onCancelled { }
                            onSuccess { isFavorite ->
                                favoriteFlags[Direction.TO] = isFavorite
                                if (isFavorite) view?.showFavoriteSelected(Direction.TO)
                            }
                        }
                    }
                }
                updateNavigationState()
            } else if (arrivalFavorite != null) {
                // A favorite argument is marked favorite outright, with no check.
                places[
                    Direction.TO,
                ] =
                    PlaceVo(
                        AtomicReference<Long>(arrivalFavorite.id),
                        arrivalFavorite.address,
                        AtomicReference<String?>(arrivalFavorite.name),
                        arrivalFavorite.latitude,
                        arrivalFavorite.longitude,
                        arrivalFavorite.poiId,
                        arrivalFavorite.placeType,
                        arrivalFavorite.roadNumber,
                    )

                places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }
                favoriteFlags[Direction.TO] = true
                view?.showFavoriteSelected(Direction.TO)
                updateNavigationState()
            } else if (arrivalPlace != null) {
                // Rebuilt with null id and address, keeping name, coordinates and type; the
                // arrivalPlace case makes no favorite check.
                places[
                    Direction.TO,
                ] =
                    PlaceVo(
                        AtomicReference<Long>(null),
                        null,
                        arrivalPlace.name,
                        arrivalPlace.latitude,
                        arrivalPlace.longitude,
                        null,
                        arrivalPlace.type,
                    )
                places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }
                updateNavigationState()
            } else if (arrivalFavoriteId != -1L) {
                // Reached only after a location branch and with no other arrival argument; the
                // looked-up place is marked favorite without a check.
                getPlaceUseCase.execute(
                    GetPlaceUseCase.PlaceIdParams(
                        arrivalFavoriteId.toString(),
                    ),
                ) {
                    onSuccess { history ->
                        places[
                            Direction.TO,
                        ] =
                            history
                        places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }
                        favoriteFlags[Direction.TO] = true
                        view?.showFavoriteSelected(Direction.TO)
                        updateNavigationState()
                    }
                    onError { updateNavigationState() }
                }
            } else if (!hasFavoritePickerShown) {
                updateNavigationState()
            }

            // Lists load after the places are set, so their visibility checks see the restored
            // ends.
            loadHistory()
            loadFavoritePlaces()

            // Shows the empty state whenever FROM is still empty, even if TO was restored.
            if (places[Direction.FROM] == null) {
                view?.showEmpty()
                view?.focusSearchField(Direction.FROM)
            }
        } ?: run {
            loadHistory()
            loadFavoritePlaces()
            if (places[Direction.FROM] == null) {
                view?.showEmpty()
                view?.focusSearchField(Direction.FROM)
            }
        }
    }

    /**
     * Makes source the current field. A field holding the location marker place is emptied on any
     * edit and its stored query set to "", so the typed text is not searched and the lists appear
     * instead.
     */
    override fun setSearchText(
        source: Direction,
        query: String,
    ) {
        currentSource = source
        if (places[source]?.name?.get()?.contentEquals("RTM_MY_LOCATION_RTM") == true) {
            places[source] = null
            sourceQueries[source] = ""
            view?.setCurrentSearch(
                source,
                "",
                false,
            )
        } else {
            // Any text other than the chosen place's name drops that place, so no route search
            // runs with an outdated end; retyping the exact name keeps it.
            if (query != places[source]?.name?.get()) places[source] = null
            sourceQueries[source] = query
        }

        // Typing the home or work label, in any case, sends a fixed place-type key as the search
        // type; any other text is sent as its own type.
        val type =
            when {
                context.getString(ResourceIdsDelta.homePlaceLabel).equals(
                    query,
                    ignoreCase = true,
                ) -> {
                    "com.dalsanex.rtm.place.home"
                }

                context.getString(ResourceIdsDelta.workPlaceLabel).equals(
                    query,
                    ignoreCase = true,
                ) -> {
                    "com.dalsanex.rtm.place.work"
                }

                else -> {
                    query
                }
            }
        // Uses the stored query, which may be "" after a location clear. Example: "ab" shows
        // history and favorites, "abc" starts a place search.
        if ((sourceQueries[source]?.length ?: 0) < 3) {
            view?.showHistory(historyPlaces)
            view?.showFavorites(favoritePlaces)
        } else {
            // The search is biased by myLocation, which may be null; cancel and error are ignored,
            // and success tracks the screen event before showing the results.
            searchPlacesUseCase.execute(
                SearchPlacesUseCase.Params(
                    query,
                    type,
                    currentPosition = myLocation,
                ),
            ) {
                onCancelled { }
                onError { }
                onSuccess {
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.ScreenEvent(hostActivity, "itineraires_arrets"),
                    )
                    view?.showPlaces(it)
                }
            }
        }
    }

    /**
     * Clears only the TO end and its favorite mark, then routes through setSearchText with "",
     * which makes TO current and shows the lists.
     */
    override fun clearSearch() {
        val source = Direction.TO
        places[source] = null
        favoriteFlags[source] = false
        view?.showFavoriteUnselected(source)
        view?.clearSearchField(source)
        view?.focusSearchField(source)
        setSearchText(source, "")
    }

    /**
     * Left empty, so a call changes no state.
     */
    override fun hideProgress() {
    }

    /**
     * The view hears only of success; this method does not reload historyPlaces.
     */
    override fun deleteHistoryEntry(
        type: String,
        value: String,
    ) {
        deletePlaceHistoryUseCase.execute(
            DeleteHistoryEntryUseCase.DeleteHistoryEntryParams(
                type,
                value,
            ),
        ) {
            onSuccess {
                view?.onHistoryEntryDeleted()
            }
        }
    }

    /**
     * Swaps places, favorite flags and queries together and flips currentSource, so every per-end
     * value moves with its place.
     */
    override fun swapPlaces() {
        val fromPlace = places[Direction.FROM]
        val toPlace = places[Direction.TO]
        places[Direction.FROM] = toPlace
        places[Direction.TO] = fromPlace

        places[Direction.FROM]?.let { view?.showPlaceSelected(Direction.FROM, it) }
        places[Direction.TO]?.let { view?.showPlaceSelected(Direction.TO, it) }

        val fromFavorite = favoriteFlags[Direction.FROM]
        val toFavorite = favoriteFlags[Direction.TO]
        // The fallbacks to false and "" keep the maps non-nullable in value; both keys are always
        // present, so the stored values are read back.
        favoriteFlags[Direction.FROM] = toFavorite ?: false
        favoriteFlags[Direction.TO] = fromFavorite ?: false

        if (favoriteFlags[Direction.FROM] == true) {
            view?.showFavoriteSelected(Direction.FROM)
        } else {
            view?.showFavoriteUnselected(Direction.FROM)
        }
        if (favoriteFlags[Direction.TO] == true) {
            view?.showFavoriteSelected(Direction.TO)
        } else {
            view?.showFavoriteUnselected(Direction.TO)
        }

        val fromQuery = sourceQueries[Direction.FROM]
        val toQuery = sourceQueries[Direction.TO]
        sourceQueries[Direction.FROM] = toQuery ?: ""
        sourceQueries[Direction.TO] = fromQuery ?: ""

        currentSource = currentSource.opposite()
        val newSource = currentSource

        // The current field's text is reset only when an end was empty; with both set,
        // updateNavigationState starts a search with the reversed pair.
        if (fromPlace == null || toPlace == null) {
            view?.setCurrentSearch(
                newSource,
                sourceQueries[newSource],
                false,
            )
        }

        updateNavigationState()
    }

    /**
     * Same guard and steps as the other search entry points, used by updateNavigationState.
     */
    private fun showRoutesIfReady() {
        if (places[Direction.FROM] != null && places[Direction.TO] != null) {
            view?.showRoutes(null)
            searchItinerary()
        }
    }

    /**
     * Returns silently unless both ends are set. The constructor takes the arrival first, then the
     * departure, then the time.
     */
    override fun searchItinerary() {
        val fromPlace = places[Direction.FROM] ?: return
        val toPlace = places[Direction.TO] ?: return

        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val params = ItineraryParametersVo(toPlace, fromPlace, currentTimeMillis)

        // Options override the defaults field by field; a null option time falls back to the time
        // read at the start of this search, and walkDistance later serves as buildPlanList's
        // threshold.
        itineraryOptions?.let { options ->
            params.bus = options.bus
            params.walkDistance = options.walkDistance
            params.train = options.train
            params.metro = options.subway
            params.navette = options.seaShuttle
            params.tram = options.streetcar
            params.algorithm = options.algorithm
            params.arrivalDate = options.arrivalDate
            params.timeInMillisecond = options.timeInMillisecond ?: currentTimeMillis
        }

        searchTripPlansUseCase.execute(SearchTripPlansUseCase.Params(params)) {
            onSuccess {
                val plans = it as MutableList<TripPlanVo>
                // Rows are built only if both ends are still set when results arrive, since a
                // field can be cleared while the request runs.
                if (places[Direction.FROM] != null && places[Direction.TO] != null) {
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.ScreenEvent(hostActivity, "itineraires_resultat"),
                    )
                    buildPlanList(plans, params)
                }
            }
        }
    }

    /**
     * Existing options are updated field by field, so arrivalDate and timeInMillisecond from
     * setDateTime are kept.
     */
    override fun showOptions(itineraryOptions: ItineraryOptionsVo) {
        // The stored options object is updated in place when one exists; setDateTime's values live
        // in it, and the incoming object is kept only when none exists.
        val options = this.itineraryOptions
        if (options != null) {
            options.bus = itineraryOptions.bus
            options.seaShuttle = itineraryOptions.seaShuttle
            options.streetcar = itineraryOptions.streetcar
            options.subway = itineraryOptions.subway
            options.train = itineraryOptions.train
            options.walkDistance = itineraryOptions.walkDistance
            options.algorithm = itineraryOptions.algorithm
        } else {
            this.itineraryOptions = itineraryOptions
        }
        view?.showRoutes(null)
        searchItinerary()
    }

    private fun buildPlanList(
        plans: List<TripPlanVo>,
        params: ItineraryParametersVo,
    ) {
        // Plan times are converted relative to the search's time value, which may be user-chosen.
        val scrollablePlans = plans.toScrollablePlansVo(params.timeInMillisecond)

        // groupBy keeps the order in which keys first appear and yields at most two non-empty
        // groups, true and false.
        val partitioned = scrollablePlans.groupBy { it.isWalkOnly }

        // One entry per walk-only group, with its shortest duration and distance
        val mainObjects =
            partitioned.map { (isWalkOnly, plans) ->
                val shortestDuration = plans.minOf { it.arrivalTimeInMillisecond - it.departureTimeInMillisecond }
                // The minimum duration and minimum distance are taken separately, so they can come
                // from different plans. Example: plans of 1,500,000 ms with 900 m and 1,800,000 ms
                // with 600 m give 1,500,000 ms and 600 m.
                val shortestDistance = plans.minOf { it.distance }
                ItineraryMainObjectVo(
                    mObjects = plans,
                    isWalkOnly = isWalkOnly,
                    duration = shortestDuration,
                    distance = shortestDistance,
                )
            }

        // The comparator returns -1, 0 or 1, and there are at most two groups. The
        // walk-only group moves first only when it wins isBetterRoute; otherwise the groupBy order
        // stays, since sortedWith is stable. Example: walk-only 1,200,000 ms and 800 m against
        // transit 1,500,000 ms, with walkDistance 1000, puts walk-only first.
        val sortedMainObjects =
            mainObjects.sortedWith { item1, item2 ->
                if (item1.isWalkOnly) {
                    if (isBetterRoute(
                            item1.duration,
                            item1.distance,
                            item2.duration,
                            params.walkDistance,
                        )
                    ) {
                        -1
                    } else {
                        0
                    }
                } else {
                    if (isBetterRoute(
                            item2.duration,
                            item2.distance,
                            item1.duration,
                            params.walkDistance,
                        )
                    ) {
                        1
                    } else {
                        0
                    }
                }
            }

        // A separator row goes before every group after the first; objIndex restarts at 0 in each
        // group, and the first flag is true only for the first plan of the first group.
        val display = ArrayList<RouteItem>()
        sortedMainObjects.forEachIndexed { mainIndex, mainObj ->
            if (mainIndex > 0) {
                // Separator between groups
                display.add(RouteItem(4, 2, 0, false, true, null))
            }
            mainObj.mObjects.forEachIndexed { objIndex, scrollablePlan ->
                val first = mainIndex == 0 && objIndex == 0
                display.add(
                    RouteItem(
                        2,
                        0,
                        objIndex,
                        first,
                        mainObj.isWalkOnly,
                        scrollablePlan,
                    ),
                )
            }
        }

        view?.showRoutes(display)
    }

    /**
     * Builds the same kind of parameters as searchItinerary for the chosen plan, but the default
     * time comes from floorToHundredThousandMillis on the current calendar instead of raw
     * milliseconds.
     */
    override fun showPlan(itinerary: ScrollablePlanVo) {
        val fromPlace = places[Direction.FROM] ?: return
        val toPlace = places[Direction.TO] ?: return

        val currentTimeMillisecond = Calendar.getInstance().floorToHundredThousandMillis()

        val params = ItineraryParametersVo(toPlace, fromPlace, currentTimeMillisecond)

        itineraryOptions?.let {
            params.bus = it.bus
            params.train = it.train
            params.metro = it.subway
            params.navette = it.seaShuttle
            params.tram = it.streetcar
            params.algorithm = it.algorithm
            params.arrivalDate = it.arrivalDate
            params.timeInMillisecond =
                it.timeInMillisecond
                    ?: Calendar.getInstance().floorToHundredThousandMillis()
        }
        // Returns early when either end is empty, so the router is reached only with both places.
        router.planItinerary(view, itinerary, params)
    }

    /**
     * Both tests are strict. Example with walkThreshold 1000: 1,200,000 ms against 1,500,000 ms at
     * 999 m is true, while 1000 m, or equal durations, is false.
     */
    private fun isBetterRoute(
        duration1: Long,
        distance1: Int,
        duration2: Long,
        walkThreshold: Int,
    ) = duration1 < duration2 && distance1 < walkThreshold

    /**
     * Tells the router whether FROM is the active field, then records that field as lastSource for
     * showPlaceOnMap.
     */
    override fun openChoiceMap() {
        router.openChoiceMap(
            view,
            this,
            currentSource == Direction.FROM,
        )
        lastSource = currentSource
    }

    /**
     * pendingSource tells addFavoritePlace which end receives the saved favorite. The router picker
     * opens only for places that are not already favorites; places without an id always open it.
     */
    override fun addToFavorites(source: Direction) {
        // pendingSource is set even when the place is null or already a favorite; the router is
        // then not called.
        pendingSource = source
        val place = places[source]
        if (place != null) {
            // The favorite check takes the id's string form; the add screen opens only when the
            // place is not yet a favorite.
            if (place.id != null) {
                isFavoriteUseCase.execute(
                    IsFavoriteUseCase.Params(
                        type = FavoriteType.PLACE,
                        value = place.id.toString(),
                    ),
                ) {
                    onSuccess {
                        if (!it) router.openAddFavoritePlace(view, this@SearchItineraryPresenter, place)
                    }
                }
            } else {
                router.openAddFavoritePlace(view, this, place)
            }
        }
    }

    /**
     * Hands back handling to the view.
     */
    override fun onBackPressed() {
        view?.onBackPressed()
    }

    /**
     * Goes through showPlace, so the location fills currentSource; the marker name skips history
     * and its null id skips the favorite check. Without a location, only the empty state is shown.
     */
    override fun useMyLocation() {
        val location = myLocation
        if (location != null) {
            showPlace(location)
        } else {
            view?.showEmpty()
        }
    }

    /**
     * isDeparture=true means a departure time, so arrivalDate is false. A null timeInMillis makes
     * searchItinerary use the current time.
     */
    override fun setDateTime(
        timeInMillis: Long?,
        isDeparture: Boolean,
    ) {
        // isDeparture true stores arrivalDate false; a null time makes searchItinerary use the
        // current time, and the route list is refreshed right away.
        itineraryOptions?.let {
            it.arrivalDate = !isDeparture
            it.timeInMillisecond = timeInMillis
        } ?: run {
            itineraryOptions =
                ItineraryOptionsVo(
                    timeInMillis,
                    arrivalDate = !isDeparture,
                )
        }
        view?.showRoutes(null)
        searchItinerary()
    }

    /**
     * Delegates to SearchItineraryContract's implementation of stop.
     */
    override fun stop() = super<SearchItineraryContract>.stop()

    /**
     * On save, reloads favorites and history, fetches the stored place by the returned value, puts
     * it into pendingSource's end, marks it favorite and clears pendingSource. With no
     * pendingSource the fetched place is not placed.
     */
    override fun addFavoritePlace(place: PlaceVo) {
        addFavoritePlaceUseCase.execute(AddFavoritePlaceUseCase.Params(place)) {
            onSuccess { result ->
                loadFavoritePlaces()
                loadHistory()
                getPlaceUseCase.execute(
                    GetPlaceUseCase.PlaceIdParams(
                        result.value,
                    ),
                ) {
                    onSuccess { place ->
                        pendingSource?.let { source ->
                            places[source] = place
                            favoriteFlags[source] = true
                            view?.showPlaceSelected(
                                source,
                                place,
                            )
                            view?.showFavoriteSelected(source)
                            pendingSource = null
                        }
                    }
                }
                // Shown as soon as the save succeeds, without waiting for the place fetch above.
                view?.showFavoriteBanner(true)
            }
        }
    }
}
