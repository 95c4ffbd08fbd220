package app.di;

import com.dalsanex.rtm.ui.contact.ContactActivity;
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity;
import com.dalsanex.rtm.ui.valdalix.solostation.ValdalixSoloStationFragment;
import com.dalsanex.rtm.ui.favorite.add.place.AddFavoritePlaceFragment;
import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity;
import com.dalsanex.rtm.ui.help.HelpActivity;
import com.dalsanex.rtm.ui.help.details.HelpDetailsActivity;
import com.dalsanex.rtm.ui.home.home.HomeFragment;
import com.dalsanex.rtm.ui.home.management.FavoriteManagementFragment;
import com.dalsanex.rtm.ui.interstitial.InterstitialActivity;
import com.dalsanex.rtm.ui.itinerary.choice.ItineraryChoiceMapFragment;
import com.dalsanex.rtm.ui.itinerary.detail.ItineraryDetailFragment;
import com.dalsanex.rtm.ui.itinerary.home.ItineraryFragment;
import com.dalsanex.rtm.ui.itinerary.live.LiveItineraryFragment;
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsFragment;
import com.dalsanex.rtm.ui.itinerary.search.SearchItineraryFragment;
import com.dalsanex.rtm.ui.main.MainActivity;
import com.dalsanex.rtm.ui.map.MapsFragment;
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment;
import com.dalsanex.rtm.ui.onboarding.OnboardingActivity;
import com.dalsanex.rtm.ui.onboarding.OnboardingFragment;
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity;
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity;
import com.dalsanex.rtm.ui.plan.PlanActivity;
import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity;
import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity;
import com.dalsanex.rtm.ui.schedules.home.HomeScheduleFragment;
import com.dalsanex.rtm.ui.schedules.line.LineFragment;
import com.dalsanex.rtm.ui.schedules.lines_for_stations.LinesForStationsFragment;
import com.dalsanex.rtm.ui.schedules.management.ScheduleManagementFragment;
import com.dalsanex.rtm.ui.schedules.search.SearchLineAndStopFragment;
import com.dalsanex.rtm.ui.schedules.station.StationFragment;
import com.dalsanex.rtm.ui.security.alert.AlertFragment;
import com.dalsanex.rtm.ui.security.alertcall.AlertCallFragment;
import com.dalsanex.rtm.ui.security.alerthistory.AlertHistorySecurityFragment;
import com.dalsanex.rtm.ui.security.home.HomeSecurityFragment;
import com.dalsanex.rtm.ui.security.information.InformationSecurityFragment;
import com.dalsanex.rtm.ui.security.profile.ProfileSecurityFragment;
import com.dalsanex.rtm.ui.splashscreen.SplashscreenActivity;
import com.dalsanex.rtm.ui.tariffs.TariffsActivity;
import com.dalsanex.rtm.ui.traffic.detail.TrafficDetailFragment;
import com.dalsanex.rtm.ui.traffic.hello.HelloFragment;
import com.dalsanex.rtm.ui.traffic.hello.segments.SegmentsFragment;
import com.dalsanex.rtm.ui.traffic.home.HomeTrafficFragment;
import com.dalsanex.rtm.ui.traffic.search.SearchHelloFragment;
import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;
import com.dalsanex.rtm.ui.update.UpdateActivity;

import app.di.fragment.HelloFragmentComponent;
import app.di.fragment.HomeTrafficFragmentComponent;
import app.di.fragment.LinesForStationsFragmentComponent;
import app.di.fragment.SearchHelloFragmentComponent;
import hello.HelloFragmentInjector;
import hello.HelloPresenter;
import hello.HelloPresenterFactory;
import hello.HelloRouter;
import hello.SegmentsFragmentComponent;
import app.history.AddHistoryUseCase;
import app.history.GetHistoryUseCase;
import app.history.HistorySegmentsUseCase;
import app.line.LineComparator;
import app.pririvik.PririVikByNameUseCase;
import app.pririvik.PririVikUseCase;
import linesui.LinesForStationsFragmentInjector;
import linesui.LinesForStationsPresenter;
import linesui.LinesForStationsPresenterFactory;
import linesui.LinesForStationsRouter;
import app.mapper.history.HistoryEntryMapper;
import presenter.BasePresenterInjector;
import segment.search.SegmentSearchFilter;
import app.segment.SegmentsForCategoryProvider;
import mapper.history.HistorySegmentMapper;
import segments.SegmentsFragmentInjector;
import segments.SegmentsPresenter;
import app.traffic.segments.SegmentsPresenterFactory;
import segments.SegmentsRouter;
import app.map.station.GetStationsFromLineUseCase;
import app.map.station.StationCompleteLookupUseCase;
import app.stationmap.StationCompleteMapper;
import app.traffic.chooser.TrafficChooserFragment;
import trafficchooser.TrafficChooserFragmentInjector;
import app.traffic.chooser.TrafficChooserPresenter;
import trafficchooser.TrafficChooserPresenterFactory;
import trafficchooser.TrafficChooserRouter;
import traffichome.HomeTrafficFragmentInjector;
import traffichome.HomeTrafficPresenter;
import traffichome.HomeTrafficPresenterFactory;
import traffichome.HomeTrafficRouter;
import traffichome.TrafficChooserFragmentComponent;
import trafficsearch.SearchHelloFragmentInjector;
import trafficsearch.SearchHelloPresenter;
import trafficsearch.SearchHelloPresenterFactory;
import trafficsearch.SearchHelloRouter;
import app.segment.usecase.GetSegmentsForCategoryUseCase;
import app.segment.usecase.SegmentOrderComparator;
import app.segment.usecase.SegmentWithTrafficUseCase;
import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.TabNumberTrafficUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;

import java.util.Collections;
import java.util.Map;

/**
 * Wiring for the traffic and station screens. Each subcomponent class below keeps the app-level
 * and activity-level implementations it was built from and reads every binding through them. None
 * of these objects should be kept past the MainActivitySubcomponentImpl it was given.
 */
public final class AppComponent {

    /**
     * Builds SegmentsFragment subcomponents beneath one HelloFragment subcomponent. A new factory
     * comes from each get() of the provider set up in HelloFragmentSubcomponentImpl.initialize. It
     * keeps all three parent levels so the child can reach app, activity and HelloFragment
     * bindings.
     */
    private static final class SegmentsFragmentSubcomponentFactory implements SegmentsFragmentComponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl;

        private SegmentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
                HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.helloFragmentSubcomponentImpl = helloFragmentSubcomponentImpl;
        }

        @Override
        public SegmentsFragmentComponent a(SegmentsFragment fragment) {
            kl.d_2.b(fragment);
            // The new subcomponent stores this fragment and later builds its presenter around that
            // stored instance. The fragment later passed to its a() should therefore be this same
            // one.
            return new SegmentsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    helloFragmentSubcomponentImpl, fragment);
        }
    }

    /**
     * Same shape as SegmentsFragmentSubcomponentFactory, but the parent is a HomeTrafficFragment
     * subcomponent. A new factory comes from each get() of the provider set up in
     * HomeTrafficFragmentSubcomponentImpl.initialize.
     */
    private static final class TrafficChooserFragmentSubcomponentFactory implements TrafficChooserFragmentComponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl;

        private TrafficChooserFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
                HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.homeTrafficFragmentSubcomponentImpl = homeTrafficFragmentSubcomponentImpl;
        }

        @Override
        public TrafficChooserFragmentComponent a(TrafficChooserFragment fragment) {
            kl.d_2.b(fragment);
            return new TrafficChooserFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    homeTrafficFragmentSubcomponentImpl, fragment);
        }
    }

    /**
     * Subcomponent for one HelloFragment. It owns a child binding for SegmentsFragment, so it
     * builds its own injector map instead of reusing the activity's androidInjector, as
     * SearchHelloFragment and LinesForStationsFragment do.
     */
    private static final class HelloFragmentSubcomponentImpl implements HelloFragmentComponent {
        private kl.e_2<SegmentsFragmentComponent.Factory> segmentsFragmentComponentFactoryProvider;
        /**
         * Self-reference handed out by getHelloFragmentSubcomponentImpl, so the provider in
         * initialize can pass this instance to child subcomponents as their parent.
         */
        private final HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final HelloFragment helloFragment;

        private HelloFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, HelloFragment helloFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.helloFragment = helloFragment;
            // Must run before any call to mapOfInjectorFactories. The map reads
            // segmentsFragmentComponentFactoryProvider at the moment it is built, and until
            // initialize runs that field is null. The SegmentsFragment entry would then hold null.
            initialize(helloFragment);
        }

        /**
         * Static accessors used by the anonymous provider in initialize and by
         * SegmentsFragmentSubcomponentImpl to read this subcomponent's state.
         */
        static AppComponentImpl getAppComponentImpl(HelloFragmentSubcomponentImpl impl) {
            return impl.appComponentImpl;
        }

        static HelloFragmentSubcomponentImpl getHelloFragmentSubcomponentImpl(HelloFragmentSubcomponentImpl impl) {
            return impl.helloFragmentSubcomponentImpl;
        }

        static MainActivitySubcomponentImpl getMainActivitySubcomponentImpl(HelloFragmentSubcomponentImpl impl) {
            return impl.mainActivitySubcomponentImpl;
        }

        /**
         * Lets a SegmentsFragment be given the same map as its HelloFragment parent, including the
         * SegmentsFragment entry, instead of the activity's injector.
         */
        static il.e_2 getDispatchingAndroidInjector(HelloFragmentSubcomponentImpl impl) {
            return impl.dispatchingAndroidInjector();
        }

        /**
         * A new map and wrapper are built on every call; nothing is cached. Each injected
         * fragment, and each child that asks through getDispatchingAndroidInjector, gets its own
         * instance. The second argument is always an empty map.
         */
        private il.e_2<Object> dispatchingAndroidInjector() {
            return il.f_2.a(mapOfInjectorFactories(), Collections.emptyMap());
        }

        /**
         * Creates a new HelloPresenter and HelloRouter on each call. trafficStore comes from the
         * activity-level subcomponent, the same source HomeTrafficPresenter is given.
         */
        private HelloPresenter helloPresenter() {
            return injectHelloPresenter(HelloPresenterFactory.newInstance(helloFragment, new HelloRouter(),
                    ResourcesFactory.provide(AppComponentImpl.appModule(appComponentImpl)),
                    MainActivitySubcomponentImpl.trafficStore(mainActivitySubcomponentImpl)));
        }

        private void initialize(HelloFragment fragment) {
            // get() makes a new SegmentsFragmentSubcomponentFactory each time. It reads the parent
            // fields only then, through HelloFragmentSubcomponentImpl.this.
            segmentsFragmentComponentFactoryProvider = new kl.e_2<SegmentsFragmentComponent.Factory>() {
                @Override
                public SegmentsFragmentComponent.Factory get() {
                    return new SegmentsFragmentSubcomponentFactory(
                            HelloFragmentSubcomponentImpl.getAppComponentImpl(HelloFragmentSubcomponentImpl.this),
                            HelloFragmentSubcomponentImpl.getMainActivitySubcomponentImpl(HelloFragmentSubcomponentImpl.this),
                            HelloFragmentSubcomponentImpl.getHelloFragmentSubcomponentImpl(HelloFragmentSubcomponentImpl.this));
                }
            };
        }

        private HelloFragment injectHelloFragment(HelloFragment fragment) {
            // This subcomponent's own map goes with the fragment here, not the activity's, so the
            // SegmentsFragment entry exists only below a HelloFragment.
            jl.f_2.a(fragment, dispatchingAndroidInjector());
            // The presenter is created here, during injection, with the stored helloFragment as
            // its view.
            HelloFragmentInjector.injectPresenter(fragment, helloPresenter());
            return fragment;
        }

        /**
         * The error handler and navigator are set only after HelloPresenterFactory.newInstance has
         * returned. The presenter's constructor must not rely on either of them.
         */
        private HelloPresenter injectHelloPresenter(HelloPresenter presenter) {
            BasePresenterInjector.injectErrorHandler(presenter,
                    ErrorHandlerFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            BasePresenterInjector.injectNavigator(presenter,
                    MainActivitySubcomponentImpl.navigator(mainActivitySubcomponentImpl));
            return presenter;
        }

        // Injector factories for every activity, service and fragment reachable from this fragment
        private Map<Class<?>, pn.a_2<il.b_2.a_2<?>>> mapOfInjectorFactories() {
            // 49 is the number of entries listed: 16 activities, 1 service, 31 fragments from the
            // activity subcomponent, and SegmentsFragment last. The list matches
            // HomeTrafficFragmentSubcomponentImpl's map except for that last entry. An entry added
            // to one list belongs in both, with the count raised to match.
            return kl.c_2.<Class<?>, pn.a_2<il.b_2.a_2<?>>>b(49)
                    .c(MainActivity.class, AppComponentImpl.mainActivityInjectorProvider(appComponentImpl))
                    .c(SplashscreenActivity.class, AppComponentImpl.splashscreenActivityInjectorProvider(appComponentImpl))
                    .c(PrivacyPolicyActivity.class, AppComponentImpl.privacyPolicyActivityInjectorProvider(appComponentImpl))
                    .c(PermissionsActivity.class, AppComponentImpl.permissionsActivityInjectorProvider(appComponentImpl))
                    .c(PermissionDetailActivity.class, AppComponentImpl.permissionDetailActivityInjectorProvider(appComponentImpl))
                    .c(InterstitialActivity.class, AppComponentImpl.interstitialActivityInjectorProvider(appComponentImpl))
                    .c(RalsaViaActivity.class, AppComponentImpl.ralsaViaActivityInjectorProvider(appComponentImpl))
                    .c(TariffsActivity.class, AppComponentImpl.tariffsActivityInjectorProvider(appComponentImpl))
                    .c(ValdalixActivity.class, AppComponentImpl.valdalixActivityInjectorProvider(appComponentImpl))
                    .c(UpdateActivity.class, AppComponentImpl.updateActivityInjectorProvider(appComponentImpl))
                    .c(HelpActivity.class, AppComponentImpl.helpActivityInjectorProvider(appComponentImpl))
                    .c(HelpDetailsActivity.class, AppComponentImpl.helpDetailsActivityInjectorProvider(appComponentImpl))
                    .c(ContactActivity.class, AppComponentImpl.contactActivityInjectorProvider(appComponentImpl))
                    .c(PlanActivity.class, AppComponentImpl.planActivityInjectorProvider(appComponentImpl))
                    .c(PlanViewerActivity.class, AppComponentImpl.planViewerActivityInjectorProvider(appComponentImpl))
                    .c(OnboardingActivity.class, AppComponentImpl.onboardingActivityInjectorProvider(appComponentImpl))
                    .c(com.dalsanex.rtm.NotificationService.class, AppComponentImpl.notificationServiceInjectorProvider(appComponentImpl))
                    .c(HomeScheduleFragment.class, MainActivitySubcomponentImpl.homeScheduleFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ScheduleManagementFragment.class, MainActivitySubcomponentImpl.scheduleManagementFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(LineFragment.class, MainActivitySubcomponentImpl.lineFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(StationFragment.class, MainActivitySubcomponentImpl.stationFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(SearchLineAndStopFragment.class, MainActivitySubcomponentImpl.searchLineAndStopFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(LinesForStationsFragment.class, MainActivitySubcomponentImpl.linesForStationsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeTrafficFragment.class, MainActivitySubcomponentImpl.homeTrafficFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(SearchHelloFragment.class, MainActivitySubcomponentImpl.searchHelloFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HelloFragment.class, MainActivitySubcomponentImpl.helloFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(TrafficsForLineFragment.class, MainActivitySubcomponentImpl.trafficsForLineFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(TrafficDetailFragment.class, MainActivitySubcomponentImpl.trafficDetailFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(SearchItineraryFragment.class, MainActivitySubcomponentImpl.searchItineraryFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(MapsFragment.class, MainActivitySubcomponentImpl.mapsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeMapsFragment.class, MainActivitySubcomponentImpl.homeMapsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryFragment.class, MainActivitySubcomponentImpl.itineraryFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryDetailFragment.class, MainActivitySubcomponentImpl.itineraryDetailFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryOptionsFragment.class, MainActivitySubcomponentImpl.itineraryOptionsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(LiveItineraryFragment.class, MainActivitySubcomponentImpl.liveItineraryFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryChoiceMapFragment.class, MainActivitySubcomponentImpl.itineraryChoiceMapFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AddFavoritePlaceFragment.class, MainActivitySubcomponentImpl.addFavoritePlaceFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeFragment.class, MainActivitySubcomponentImpl.homeFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(FavoriteManagementFragment.class, MainActivitySubcomponentImpl.favoriteManagementFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(app.map.MapFragment.class, MainActivitySubcomponentImpl.mapFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ValdalixSoloStationFragment.class, MainActivitySubcomponentImpl.valdalixSoloStationFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeSecurityFragment.class, MainActivitySubcomponentImpl.homeSecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(InformationSecurityFragment.class, MainActivitySubcomponentImpl.informationSecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ProfileSecurityFragment.class, MainActivitySubcomponentImpl.profileSecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AlertHistorySecurityFragment.class, MainActivitySubcomponentImpl.alertHistorySecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AlertFragment.class, MainActivitySubcomponentImpl.alertFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AlertCallFragment.class, MainActivitySubcomponentImpl.alertCallFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(OnboardingFragment.class, MainActivitySubcomponentImpl.onboardingFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(SegmentsFragment.class, segmentsFragmentComponentFactoryProvider).a();
        }

        /**
         * Entry point for injection. It injects the fragment passed here, but the presenter is
         * built around helloFragment from the constructor, so both must be the same instance.
         */
        @Override
        public void a(HelloFragment fragment) {
            injectHelloFragment(fragment);
        }
    }

    /**
     * Subcomponent for a SegmentsFragment nested under a HelloFragment. It holds the parent
     * HelloFragment subcomponent only to reuse that parent's injector map.
     */
    private static final class SegmentsFragmentSubcomponentImpl implements SegmentsFragmentComponent {
        private final SegmentsFragmentSubcomponentImpl segmentsFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl;
        private final SegmentsFragment segmentsFragment;

        private SegmentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
                HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl, SegmentsFragment segmentsFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.helloFragmentSubcomponentImpl = helloFragmentSubcomponentImpl;
            this.segmentsFragment = segmentsFragment;
        }

        private SegmentsFragment injectSegmentsFragment(SegmentsFragment fragment) {
            // Takes the parent HelloFragment's map rather than the activity's androidInjector, so
            // SegmentsFragment sees the same entries as HelloFragment.
            jl.f_2.a(fragment, HelloFragmentSubcomponentImpl.getDispatchingAndroidInjector(helloFragmentSubcomponentImpl));
            SegmentsFragmentInjector.injectPresenter(fragment, segmentsPresenter());
            // Preferences and resources are set after the presenter has been built. The
            // presenter's constructor cannot read them through the fragment.
            SegmentsFragmentInjector.injectPreferences(fragment,
                    PreferencesFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            SegmentsFragmentInjector.injectResources(fragment,
                    ResourcesFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            return fragment;
        }

        /**
         * The error handler and navigator are set after SegmentsPresenterFactory.newInstance
         * returns, so the constructor must not rely on either.
         */
        private SegmentsPresenter injectSegmentsPresenter(SegmentsPresenter presenter) {
            BasePresenterInjector.injectErrorHandler(presenter,
                    ErrorHandlerFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            BasePresenterInjector.injectNavigator(presenter,
                    MainActivitySubcomponentImpl.navigator(mainActivitySubcomponentImpl));
            return presenter;
        }

        private SegmentsPresenter segmentsPresenter() {
            // Arguments are positional and follow SegmentsPresenterFactory.newInstance: view,
            // subscribe, unsubscribe, router, resources.
            return injectSegmentsPresenter(SegmentsPresenterFactory.newInstance(segmentsFragment,
                    subscribeToSegmentUseCase(), unsubscribeFromSegmentUseCase(), new SegmentsRouter(),
                    ResourcesFactory.provide(AppComponentImpl.appModule(appComponentImpl))));
        }

        /**
         * Each call builds new subscribe and unsubscribe use cases over the app-level
         * subscriptionRepository. SearchHelloFragmentSubcomponentImpl repeats this same pair, so a
         * change to one pair belongs in the other.
         */
        private SubscribeToSegmentUseCase subscribeToSegmentUseCase() {
            return new SubscribeToSegmentUseCase(AppComponentImpl.subscriptionRepository(appComponentImpl));
        }

        private UnsubscribeFromSegmentUseCase unsubscribeFromSegmentUseCase() {
            return new UnsubscribeFromSegmentUseCase(AppComponentImpl.subscriptionRepository(appComponentImpl));
        }

        @Override
        public void a(SegmentsFragment fragment) {
            injectSegmentsFragment(fragment);
        }
    }

    /**
     * Subcomponent for SearchHelloFragment. It registers no child bindings, so the fragment gets
     * the activity's androidInjector rather than a map of its own.
     */
    private static final class SearchHelloFragmentSubcomponentImpl implements SearchHelloFragmentComponent {
        private final SearchHelloFragmentSubcomponentImpl searchHelloFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final SearchHelloFragment searchHelloFragment;

        private SearchHelloFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SearchHelloFragment searchHelloFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.searchHelloFragment = searchHelloFragment;
        }

        /**
         * addHistoryUseCase and getHistoryUseCase each ask HistoryRepositoryFactory separately.
         * Whether they get one repository depends on that factory.
         */
        private AddHistoryUseCase addHistoryUseCase() {
            return new AddHistoryUseCase(HistoryRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)));
        }

        private GetHistoryUseCase getHistoryUseCase() {
            return new GetHistoryUseCase(HistoryRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)),
                    new HistoryEntryMapper());
        }

        /**
         * Builds a new GetHistoryUseCase and HistorySegmentMapper on every call. The presenter's
         * history reads do not share objects with addHistoryUseCase.
         */
        private HistorySegmentsUseCase historySegmentsUseCase() {
            return new HistorySegmentsUseCase(getHistoryUseCase(), new HistorySegmentMapper());
        }

        private SearchHelloFragment injectSearchHelloFragment(SearchHelloFragment fragment) {
            // The activity-level injector is used here; no entry is added for anything below
            // SearchHelloFragment.
            jl.f_2.a(fragment, MainActivitySubcomponentImpl.androidInjector(mainActivitySubcomponentImpl));
            SearchHelloFragmentInjector.injectPresenter(fragment, searchHelloPresenter());
            return fragment;
        }

        /**
         * Same rule as for the other presenters: the error handler and navigator arrive only after
         * the factory returns.
         */
        private SearchHelloPresenter injectSearchHelloPresenter(SearchHelloPresenter presenter) {
            BasePresenterInjector.injectErrorHandler(presenter,
                    ErrorHandlerFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            BasePresenterInjector.injectNavigator(presenter,
                    MainActivitySubcomponentImpl.navigator(mainActivitySubcomponentImpl));
            return presenter;
        }

        private SearchHelloPresenter searchHelloPresenter() {
            // Nine positional arguments in SearchHelloPresenterFactory.newInstance order: view,
            // router, filter, resources, preferences, subscribe, unsubscribe, add history, history
            // segments.
            return injectSearchHelloPresenter(SearchHelloPresenterFactory.newInstance(searchHelloFragment,
                    new SearchHelloRouter(), segmentSearchFilter(),
                    ResourcesFactory.provide(AppComponentImpl.appModule(appComponentImpl)),
                    PreferencesFactory.provide(AppComponentImpl.appModule(appComponentImpl)),
                    subscribeToSegmentUseCase(), unsubscribeFromSegmentUseCase(), addHistoryUseCase(),
                    historySegmentsUseCase()));
        }

        /**
         * Search results are ordered by SegmentOrderComparator; each filter gets its own
         * comparator.
         */
        private SegmentSearchFilter segmentSearchFilter() {
            return new SegmentSearchFilter(new SegmentOrderComparator());
        }

        /**
         * Same pair as in SegmentsFragmentSubcomponentImpl, built over the app-level
         * subscriptionRepository; keep the two in step.
         */
        private SubscribeToSegmentUseCase subscribeToSegmentUseCase() {
            return new SubscribeToSegmentUseCase(AppComponentImpl.subscriptionRepository(appComponentImpl));
        }

        private UnsubscribeFromSegmentUseCase unsubscribeFromSegmentUseCase() {
            return new UnsubscribeFromSegmentUseCase(AppComponentImpl.subscriptionRepository(appComponentImpl));
        }

        @Override
        public void a(SearchHelloFragment fragment) {
            injectSearchHelloFragment(fragment);
        }
    }

    /**
     * Subcomponent for one HomeTrafficFragment. Like HelloFragmentSubcomponentImpl, it owns a
     * child binding, here for TrafficChooserFragment, and so builds its own injector map.
     */
    private static final class HomeTrafficFragmentSubcomponentImpl implements HomeTrafficFragmentComponent {
        private kl.e_2<TrafficChooserFragmentComponent.Factory> trafficChooserFragmentComponentFactoryProvider;
        /**
         * Self-reference handed out by getHomeTrafficFragmentSubcomponentImpl, so the provider in
         * initialize can pass this instance to TrafficChooserFragment subcomponents as their
         * parent.
         */
        private final HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final HomeTrafficFragment homeTrafficFragment;

        private HomeTrafficFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, HomeTrafficFragment homeTrafficFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.homeTrafficFragment = homeTrafficFragment;
            // Must run before any call to mapOfInjectorFactories. Otherwise
            // trafficChooserFragmentComponentFactoryProvider is still null and the
            // TrafficChooserFragment entry holds null.
            initialize(homeTrafficFragment);
        }

        /**
         * Static accessors used by the anonymous provider in initialize and by
         * TrafficChooserFragmentSubcomponentImpl.
         */
        static AppComponentImpl getAppComponentImpl(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.appComponentImpl;
        }

        static HomeTrafficFragmentSubcomponentImpl getHomeTrafficFragmentSubcomponentImpl(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.homeTrafficFragmentSubcomponentImpl;
        }

        static MainActivitySubcomponentImpl getMainActivitySubcomponentImpl(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.mainActivitySubcomponentImpl;
        }

        /**
         * Lets a TrafficChooserFragment be given its HomeTrafficFragment parent's map, which is
         * the only one listing TrafficChooserFragment.
         */
        static il.e_2 getDispatchingAndroidInjector(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.dispatchingAndroidInjector();
        }

        /**
         * A new map and wrapper are built on every call, with nothing cached. The second argument
         * is always an empty map.
         */
        private il.e_2<Object> dispatchingAndroidInjector() {
            return il.f_2.a(mapOfInjectorFactories(), Collections.emptyMap());
        }

        /**
         * Wraps a new SegmentWithTrafficUseCase, built from app-level resources and preferences,
         * on every call.
         */
        private TabNumberTrafficUseCase tabNumberTrafficUseCase() {
            return new TabNumberTrafficUseCase(segmentWithTrafficUseCase());
        }

        private SegmentWithTrafficUseCase segmentWithTrafficUseCase() {
            return new SegmentWithTrafficUseCase(ResourcesFactory.provide(AppComponentImpl.appModule(appComponentImpl)),
                    PreferencesFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
        }

        private HomeTrafficPresenter homeTrafficPresenter() {
            // Unlike the other presenters here, the fragment is the sixth argument rather than the
            // first. The order must match HomeTrafficPresenterFactory.newInstance: traffic store,
            // tab use case, resources, line filter store, location, view, router.
            return injectHomeTrafficPresenter(HomeTrafficPresenterFactory.newInstance(
                    MainActivitySubcomponentImpl.trafficStore(mainActivitySubcomponentImpl), tabNumberTrafficUseCase(),
                    ResourcesFactory.provide(AppComponentImpl.appModule(appComponentImpl)),
                    MainActivitySubcomponentImpl.lineFilterStore(mainActivitySubcomponentImpl),
                    LocationFactory.provide(AppComponentImpl.appModule(appComponentImpl)), homeTrafficFragment,
                    new HomeTrafficRouter()));
        }

        private void initialize(HomeTrafficFragment fragment) {
            // get() makes a new TrafficChooserFragmentSubcomponentFactory each time. It reads the
            // parent fields only then, through HomeTrafficFragmentSubcomponentImpl.this.
            trafficChooserFragmentComponentFactoryProvider = new kl.e_2<TrafficChooserFragmentComponent.Factory>() {
                @Override
                public TrafficChooserFragmentComponent.Factory get() {
                    return new TrafficChooserFragmentSubcomponentFactory(
                            HomeTrafficFragmentSubcomponentImpl.getAppComponentImpl(HomeTrafficFragmentSubcomponentImpl.this),
                            HomeTrafficFragmentSubcomponentImpl.getMainActivitySubcomponentImpl(HomeTrafficFragmentSubcomponentImpl.this),
                            HomeTrafficFragmentSubcomponentImpl.getHomeTrafficFragmentSubcomponentImpl(HomeTrafficFragmentSubcomponentImpl.this));
                }
            };
        }

        private HomeTrafficFragment injectHomeTrafficFragment(HomeTrafficFragment fragment) {
            // This subcomponent's own map goes with the fragment, so TrafficChooserFragment
            // resolves only below a HomeTrafficFragment.
            jl.f_2.a(fragment, dispatchingAndroidInjector());
            HomeTrafficFragmentInjector.injectPresenter(fragment, homeTrafficPresenter());
            return fragment;
        }

        /**
         * The error handler and navigator are set after HomeTrafficPresenterFactory.newInstance
         * returns, so the constructor must not rely on either.
         */
        private HomeTrafficPresenter injectHomeTrafficPresenter(HomeTrafficPresenter presenter) {
            BasePresenterInjector.injectErrorHandler(presenter,
                    ErrorHandlerFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            BasePresenterInjector.injectNavigator(presenter,
                    MainActivitySubcomponentImpl.navigator(mainActivitySubcomponentImpl));
            return presenter;
        }

        // Injector factories for every activity, service and fragment reachable from this fragment
        private Map<Class<?>, pn.a_2<il.b_2.a_2<?>>> mapOfInjectorFactories() {
            // 49 again: the same 48 entries as HelloFragmentSubcomponentImpl's map, with
            // TrafficChooserFragment last in place of SegmentsFragment.
            return kl.c_2.<Class<?>, pn.a_2<il.b_2.a_2<?>>>b(49)
                    .c(MainActivity.class, AppComponentImpl.mainActivityInjectorProvider(appComponentImpl))
                    .c(SplashscreenActivity.class, AppComponentImpl.splashscreenActivityInjectorProvider(appComponentImpl))
                    .c(PrivacyPolicyActivity.class, AppComponentImpl.privacyPolicyActivityInjectorProvider(appComponentImpl))
                    .c(PermissionsActivity.class, AppComponentImpl.permissionsActivityInjectorProvider(appComponentImpl))
                    .c(PermissionDetailActivity.class, AppComponentImpl.permissionDetailActivityInjectorProvider(appComponentImpl))
                    .c(InterstitialActivity.class, AppComponentImpl.interstitialActivityInjectorProvider(appComponentImpl))
                    .c(RalsaViaActivity.class, AppComponentImpl.ralsaViaActivityInjectorProvider(appComponentImpl))
                    .c(TariffsActivity.class, AppComponentImpl.tariffsActivityInjectorProvider(appComponentImpl))
                    .c(ValdalixActivity.class, AppComponentImpl.valdalixActivityInjectorProvider(appComponentImpl))
                    .c(UpdateActivity.class, AppComponentImpl.updateActivityInjectorProvider(appComponentImpl))
                    .c(HelpActivity.class, AppComponentImpl.helpActivityInjectorProvider(appComponentImpl))
                    .c(HelpDetailsActivity.class, AppComponentImpl.helpDetailsActivityInjectorProvider(appComponentImpl))
                    .c(ContactActivity.class, AppComponentImpl.contactActivityInjectorProvider(appComponentImpl))
                    .c(PlanActivity.class, AppComponentImpl.planActivityInjectorProvider(appComponentImpl))
                    .c(PlanViewerActivity.class, AppComponentImpl.planViewerActivityInjectorProvider(appComponentImpl))
                    .c(OnboardingActivity.class, AppComponentImpl.onboardingActivityInjectorProvider(appComponentImpl))
                    .c(com.dalsanex.rtm.NotificationService.class, AppComponentImpl.notificationServiceInjectorProvider(appComponentImpl))
                    .c(HomeScheduleFragment.class, MainActivitySubcomponentImpl.homeScheduleFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ScheduleManagementFragment.class, MainActivitySubcomponentImpl.scheduleManagementFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(LineFragment.class, MainActivitySubcomponentImpl.lineFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(StationFragment.class, MainActivitySubcomponentImpl.stationFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(SearchLineAndStopFragment.class, MainActivitySubcomponentImpl.searchLineAndStopFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(LinesForStationsFragment.class, MainActivitySubcomponentImpl.linesForStationsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeTrafficFragment.class, MainActivitySubcomponentImpl.homeTrafficFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(SearchHelloFragment.class, MainActivitySubcomponentImpl.searchHelloFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HelloFragment.class, MainActivitySubcomponentImpl.helloFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(TrafficsForLineFragment.class, MainActivitySubcomponentImpl.trafficsForLineFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(TrafficDetailFragment.class, MainActivitySubcomponentImpl.trafficDetailFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(SearchItineraryFragment.class, MainActivitySubcomponentImpl.searchItineraryFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(MapsFragment.class, MainActivitySubcomponentImpl.mapsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeMapsFragment.class, MainActivitySubcomponentImpl.homeMapsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryFragment.class, MainActivitySubcomponentImpl.itineraryFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryDetailFragment.class, MainActivitySubcomponentImpl.itineraryDetailFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryOptionsFragment.class, MainActivitySubcomponentImpl.itineraryOptionsFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(LiveItineraryFragment.class, MainActivitySubcomponentImpl.liveItineraryFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ItineraryChoiceMapFragment.class, MainActivitySubcomponentImpl.itineraryChoiceMapFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AddFavoritePlaceFragment.class, MainActivitySubcomponentImpl.addFavoritePlaceFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeFragment.class, MainActivitySubcomponentImpl.homeFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(FavoriteManagementFragment.class, MainActivitySubcomponentImpl.favoriteManagementFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(app.map.MapFragment.class, MainActivitySubcomponentImpl.mapFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ValdalixSoloStationFragment.class, MainActivitySubcomponentImpl.valdalixSoloStationFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(HomeSecurityFragment.class, MainActivitySubcomponentImpl.homeSecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(InformationSecurityFragment.class, MainActivitySubcomponentImpl.informationSecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(ProfileSecurityFragment.class, MainActivitySubcomponentImpl.profileSecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AlertHistorySecurityFragment.class, MainActivitySubcomponentImpl.alertHistorySecurityFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AlertFragment.class, MainActivitySubcomponentImpl.alertFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(AlertCallFragment.class, MainActivitySubcomponentImpl.alertCallFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(OnboardingFragment.class, MainActivitySubcomponentImpl.onboardingFragmentInjectorProvider(mainActivitySubcomponentImpl))
                    .c(TrafficChooserFragment.class, trafficChooserFragmentComponentFactoryProvider).a();
        }

        /**
         * Injects the fragment passed here, but the presenter is built around homeTrafficFragment
         * from the constructor, so both must be the same instance.
         */
        @Override
        public void a(HomeTrafficFragment fragment) {
            injectHomeTrafficFragment(fragment);
        }
    }

    /**
     * Subcomponent for a TrafficChooserFragment nested under a HomeTrafficFragment. It holds the
     * parent subcomponent only to reuse that parent's injector map.
     */
    private static final class TrafficChooserFragmentSubcomponentImpl implements TrafficChooserFragmentComponent {
        private final TrafficChooserFragmentSubcomponentImpl trafficChooserFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl;
        private final TrafficChooserFragment trafficChooserFragment;

        private TrafficChooserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
                HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl,
                TrafficChooserFragment trafficChooserFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.homeTrafficFragmentSubcomponentImpl = homeTrafficFragmentSubcomponentImpl;
            this.trafficChooserFragment = trafficChooserFragment;
        }

        private TrafficChooserFragment injectTrafficChooserFragment(TrafficChooserFragment fragment) {
            // Takes the parent HomeTrafficFragment's map rather than the activity's
            // androidInjector.
            jl.f_2.a(fragment, HomeTrafficFragmentSubcomponentImpl.getDispatchingAndroidInjector(homeTrafficFragmentSubcomponentImpl));
            TrafficChooserFragmentInjector.injectPresenter(fragment, trafficChooserPresenter());
            return fragment;
        }

        /**
         * The error handler and navigator are set after TrafficChooserPresenterFactory.newInstance
         * returns, so the constructor must not rely on either.
         */
        private TrafficChooserPresenter injectTrafficChooserPresenter(TrafficChooserPresenter presenter) {
            BasePresenterInjector.injectErrorHandler(presenter,
                    ErrorHandlerFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            BasePresenterInjector.injectNavigator(presenter,
                    MainActivitySubcomponentImpl.navigator(mainActivitySubcomponentImpl));
            return presenter;
        }

        /**
         * Each call wraps a new SegmentsForCategoryProvider built from app-level resources and
         * preferences.
         */
        private GetSegmentsForCategoryUseCase getSegmentsForCategoryUseCase() {
            return new GetSegmentsForCategoryUseCase(segmentsForCategoryProvider());
        }

        private TrafficChooserPresenter trafficChooserPresenter() {
            // Positional arguments in TrafficChooserPresenterFactory.newInstance order: view,
            // router, segments use case, preferences.
            return injectTrafficChooserPresenter(TrafficChooserPresenterFactory.newInstance(trafficChooserFragment,
                    new TrafficChooserRouter(), getSegmentsForCategoryUseCase(),
                    PreferencesFactory.provide(AppComponentImpl.appModule(appComponentImpl))));
        }

        private SegmentsForCategoryProvider segmentsForCategoryProvider() {
            return new SegmentsForCategoryProvider(ResourcesFactory.provide(AppComponentImpl.appModule(appComponentImpl)),
                    PreferencesFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
        }

        @Override
        public void a(TrafficChooserFragment fragment) {
            injectTrafficChooserFragment(fragment);
        }
    }

    /**
     * Subcomponent for LinesForStationsFragment. It registers no child bindings, so the fragment
     * gets the activity's androidInjector.
     */
    private static final class LinesForStationsFragmentSubcomponentImpl implements LinesForStationsFragmentComponent {
        private final LinesForStationsFragmentSubcomponentImpl linesForStationsFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final LinesForStationsFragment linesForStationsFragment;

        private LinesForStationsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
                LinesForStationsFragment linesForStationsFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.linesForStationsFragment = linesForStationsFragment;
        }

        /**
         * pririVikUseCase and pririVikByNameUseCase take the same inputs: a line
         * repository, a station repository, and their own new LineComparator. Lines come out in
         * the same order from both.
         */
        private PririVikUseCase pririVikUseCase() {
            return new PririVikUseCase(LineRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)),
                    StationRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)),
                    new LineComparator());
        }

        private PririVikByNameUseCase pririVikByNameUseCase() {
            return new PririVikByNameUseCase(LineRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)),
                    StationRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)),
                    new LineComparator());
        }

        /**
         * Built from the stop and stop-area repositories with a new StationCompleteMapper.
         * stationCompleteLookupUseCase wraps a fresh instance on each call.
         */
        private GetStationsFromLineUseCase getStationsFromLineUseCase() {
            return new GetStationsFromLineUseCase(StopRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)),
                    StopAreaRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponentImpl)),
                    new StationCompleteMapper());
        }

        private StationCompleteLookupUseCase stationCompleteLookupUseCase() {
            return new StationCompleteLookupUseCase(getStationsFromLineUseCase());
        }

        private LinesForStationsFragment injectLinesForStationsFragment(LinesForStationsFragment fragment) {
            // The activity-level injector is used here, since nothing is nested below
            // LinesForStationsFragment.
            jl.f_2.a(fragment, MainActivitySubcomponentImpl.androidInjector(mainActivitySubcomponentImpl));
            LinesForStationsFragmentInjector.injectPresenter(fragment, linesForStationsPresenter());
            // Preferences are set after the presenter has been built, so the presenter's
            // constructor cannot read them through the fragment.
            LinesForStationsFragmentInjector.injectPreferences(fragment,
                    PreferencesFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            return fragment;
        }

        /**
         * The error handler and navigator are set after
         * LinesForStationsPresenterFactory.newInstance returns, so the constructor must not rely
         * on either.
         */
        private LinesForStationsPresenter injectLinesForStationsPresenter(LinesForStationsPresenter presenter) {
            BasePresenterInjector.injectErrorHandler(presenter,
                    ErrorHandlerFactory.provide(AppComponentImpl.appModule(appComponentImpl)));
            BasePresenterInjector.injectNavigator(presenter,
                    MainActivitySubcomponentImpl.navigator(mainActivitySubcomponentImpl));
            return presenter;
        }

        private LinesForStationsPresenter linesForStationsPresenter() {
            // The by-name use case comes before the plain one; the order must match
            // LinesForStationsPresenterFactory.newInstance.
            return injectLinesForStationsPresenter(LinesForStationsPresenterFactory.newInstance(linesForStationsFragment,
                    new LinesForStationsRouter(), pririVikByNameUseCase(), pririVikUseCase(),
                    stationCompleteLookupUseCase()));
        }

        /**
         * Injects the fragment passed here, but the presenter is built around
         * linesForStationsFragment from the constructor, so both must be the same instance.
         */
        @Override
        public void a(LinesForStationsFragment fragment) {
            injectLinesForStationsFragment(fragment);
        }
    }
}
