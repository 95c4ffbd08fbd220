package app.di;

import com.dalsanex.rtm.NotificationService;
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
import com.dalsanex.rtm.ui.schedules.station.StationSchedulesPresenter;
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
import com.dalsanex.rtm.ui.traffic.home.HomeTrafficFragment;
import com.dalsanex.rtm.ui.traffic.search.SearchHelloFragment;
import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;
import com.dalsanex.rtm.ui.update.UpdateActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import app.di3.MapBuilder;
import dagger.internal.Preconditions;
import base.BaseMembersInjector;
import app.passage.PassageCourseMapper;
import app.passage.StationDetailsMapper;
import escalator.mapper.EscalatorItemMapper;
import escalator.mapper.EscalatorMapper;
import escalator.mapper.ValdalixResultMapper;
import app.escalator.usecase.SearchValdalixFromPlaceUseCase;
import app.route.geometry.GeometryParser;
import app.history.AddHistoryUseCase;
import app.history.GetHistoryUseCase;
import app.history.GetScheduleHistoryUseCase;
import app.mapper.history.HistoryEntryMapper;
import mapper.history.HistoryLineMapper;
import mapper.history.HistoryStationMapper;
import app.di.fragment.LineFragmentComponent;
import app.di.fragment.ScheduleManagementFragmentComponent;
import app.di.fragment.SearchLineAndStopFragmentComponent;
import app.di.fragment.StationFragmentComponent;
import app.line.GetAllLines;
import app.line.GetLineByRef;
import app.line.LineComparator;
import app.line.PassageLineComparator;
import linelist.SortLinesUseCase;
import app.line.loader.DefaultItemsLoader;
import app.map.MapFragment;
import app.map.mapper.LineMapper;
import app.map.usecase.GetMapLineUseCase;
import networks.NetworksMembersInjector;
import networks.NetworksPresenter;
import networks.NetworksPresenterFactory;
import app.passage2.GetPassagesUseCase;
import preference.usecase.PreferenceCounterUseCase;
import app.schedule2.LineContract;
import app.schedule2.LineFragmentInjector;
import app.schedule2.LineViewModelFactory;
import schedule.SchedulePresenter;
import app.schedule2.ScheduleRouterImpl;
import search.SearchFragmentInjector;
import app.search.navigation.SearchNavigator;
import search.SearchPresenter;
import search.SearchPresenterFactory;
import app.segment.usecase.SegmentByLineRefUseCase;
import app.segment.usecase.SubscribeToSegmentByLineRefUseCase;
import app.segment.usecase.SubscribeToSegmentUseCase;
import app.traffic3.TrafficSortUseCase;
import app.map.station.GetRelayStationsUseCase;
import app.map.station.GetStationsGroupedByDirectionUseCase;
import app.map.station.GetStationsUseCase;
import app.map.station.NearbyStationsUseCase;
import app.map.station.StationLineUseCase;
import app.map.station.PririVikByNameUseCase;
import app.map.station.StationsByNameSortedUseCase;
import app.stationmap.StationCompleteMapper;
import app.navigation.station.StationFragmentInjector;
import app.navigation.station.StationNavigatorImpl;
import stationscreen.StationSchedulesPresenterFactory;
import app.traffic4.TrafficFragment;
import traffic.TrafficFragmentMembersInjector;
import traffic.TrafficPresenterFactory;
import app.traffic4.TrafficPresenterImpl;
import app.traffic4.TrafficRouterImpl;
import vehicle.VehicleDetailsMapper;
import vehicles.SearchVehicleUseCase;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the per-screen injection components. None of them caches what it builds: each provider
 * method returns a new object, so one inject() call wires a fresh presenter and use-case graph
 * into the fragment.
 */
public final class AppComponent {

    /**
     * Factory for LineViewerSubcomponent, reached through the TrafficFragment entry of
     * LineComponent's injector map. It carries the line component along so the created
     * subcomponent can reuse that component's injector for nested fragments.
     */
    private static final class LineViewerSubcomponentFactory implements LineContract.LineContractListener {
        private final ApplicationComponent singletonCImpl;

        private final ActivityComponent activityCImpl;

        private final LineComponent lineComponent;

        private LineViewerSubcomponentFactory(ApplicationComponent singletonCImpl, ActivityComponent activityCImpl, LineComponent lineComponent) {
            this.singletonCImpl = singletonCImpl;
            this.activityCImpl = activityCImpl;
            this.lineComponent = lineComponent;
        }

        @Override
        public LineContract create(final TrafficFragment lineViewerFragment) {
            // A null fragment fails here, before any subcomponent is built.
            Preconditions.checkNotNull(lineViewerFragment);
            // One new subcomponent per call, so two TrafficFragment instances share nothing built
            // here.
            return new LineViewerSubcomponent(singletonCImpl, activityCImpl, lineComponent, lineViewerFragment);
        }
    }

    /**
     * Injects a StationFragment. Its nested fragments go through the activity's fragment injector,
     * so unlike LineComponent it adds no injector entries of its own.
     */
    private static final class StationSubcomponent implements StationFragmentComponent {
        private final ApplicationComponent singletonCImpl;

        private final ActivityComponent activityCImpl;

        private final StationSubcomponent stationFragmentComponent = this;


        private final StationFragment fragment;

        /**
         * The presenter built in stationPresenterProvider is bound to this fragment.
         */
        private StationSubcomponent(ApplicationComponent singletonCImpl, ActivityComponent activityCImpl, StationFragment fragment) {
            this.singletonCImpl = singletonCImpl;
            this.activityCImpl = activityCImpl;
            this.fragment = fragment;

        }

        /**
         * The item mapper gets its own EscalatorMapper. Together with getSearchValdalix, this
         * makes two EscalatorMapper instances per presenter, both built from the application
         * context.
         */
        private EscalatorItemMapper escalatorItemMapper() {
            return new EscalatorItemMapper(escalatorMapper());
        }

        private EscalatorMapper escalatorMapper() {
            return new EscalatorMapper(ApplicationComponent.getContext(this.singletonCImpl));
        }

        private ValdalixResultMapper valdalixResultMapper() {
            return new ValdalixResultMapper(escalatorItemMapper());
        }

        /**
         * Called by getMapLine, getRelayStationsUseCase, nearbyStationsUseCase and
         * stationsByNameSortedUseCase, so one presenter holds four separate GetLineByRef objects.
         */
        private GetLineByRef getLineByRef() {
            return new GetLineByRef(LineRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)));
        }

        private GetStationsGroupedByDirectionUseCase getStationsGroupedByDirection() {
            return new GetStationsGroupedByDirectionUseCase(StationsRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), StationsRemoteRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new StationCompleteMapper());
        }

        private GetMapLineUseCase getMapLine() {
            return new GetMapLineUseCase(getLineByRef(), lineMapper());
        }

        private GetPassagesUseCase getPassages() {
            return new GetPassagesUseCase(PassagesRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), passageLineComparator(), stationDetailsMapper());
        }

        private GetRelayStationsUseCase getRelayStationsUseCase() {
            return new GetRelayStationsUseCase(LineStationsRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), getLineByRef(), StationsRemoteRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new StationCompleteMapper());
        }

        private SegmentByLineRefUseCase segmentByLineRefUseCase() {
            return new SegmentByLineRefUseCase(ActivityComponent.getSegmentsUseCase(this.activityCImpl));
        }

        private PririVikByNameUseCase pririVikByNameUseCase() {
            return new PririVikByNameUseCase(StationsRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)));
        }

        /**
         * Builds on a fresh StationLineUseCase of its own rather than sharing one.
         */
        private NearbyStationsUseCase nearbyStationsUseCase() {
            return new NearbyStationsUseCase(stationLineUseCase(), getLineByRef(), StationsRemoteRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new StationCompleteMapper());
        }

        private StationsByNameSortedUseCase stationsByNameSortedUseCase() {
            return new StationsByNameSortedUseCase(pririVikByNameUseCase(), getLineByRef(), StationsRemoteRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new StationCompleteMapper());
        }

        private StationLineUseCase stationLineUseCase() {
            return new StationLineUseCase(StationsRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)));
        }

        private SearchVehicleUseCase getSearchVehicles() {
            return new SearchVehicleUseCase(VehiclesRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new VehicleDetailsMapper());
        }

        private SearchValdalixFromPlaceUseCase getSearchValdalix() {
            return new SearchValdalixFromPlaceUseCase(ValdalixRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), escalatorMapper(), valdalixResultMapper());
        }

        private PreferenceCounterUseCase preferenceCounterUseCase() {
            return new PreferenceCounterUseCase(ActivityComponent.getPreferenceRepository(this.activityCImpl), ActivityComponent.getSetPreferenceUseCase(this.activityCImpl));
        }

        private StationDetailsMapper stationDetailsMapper() {
            return new StationDetailsMapper(new PassageCourseMapper());
        }

        /**
         * Completes the presenter's base dependencies. The screen helper comes from the storage
         * module and the rest from the activity component. This runs before the presenter is
         * handed to the fragment, so the fragment never receives a partly injected presenter.
         */
        private StationSchedulesPresenter injectStationSchedulesPresenter(StationSchedulesPresenter instance) {
            BaseMembersInjector.injectServiceDependency(instance, ScreenHelperProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
            BaseMembersInjector.injectActivityDependency(instance, ActivityComponent.getActivityDependencies(this.activityCImpl));
            return instance;
        }

        /**
         * Order: the Android injector first, then the presenter, then the shared storage. The
         * presenter is a new instance each time inject() runs.
         */
        private StationFragment injectStationFragment(StationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getFragmentDependencies(this.activityCImpl));
            StationFragmentInjector.setStationView(instance, stationPresenterProvider());
            StationFragmentInjector.injectStationDao(instance, SharedStorageProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
            return instance;
        }

        private LineMapper lineMapper() {
            return new LineMapper(new GeometryParser());
        }

        private PassageLineComparator passageLineComparator() {
            return new PassageLineComparator(new LineComparator());
        }

        /**
         * The arguments are positional, so their order must match
         * StationSchedulesPresenterFactory.create exactly. Every call rebuilds all of them; for
         * example, one presenter gets four GetLineByRef and four StationCompleteMapper instances.
         */
        private StationSchedulesPresenter stationPresenterProvider() {
            return injectStationSchedulesPresenter(StationSchedulesPresenterFactory.create(fragment, ApplicationComponent.getContext(this.singletonCImpl), new StationNavigatorImpl(), SharedStorageProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)), PreferencesStorageProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)), getStationsGroupedByDirection(), getMapLine(), getPassages(),
                    new TrafficSortUseCase(), getSearchVehicles(), preferenceCounterUseCase(), stationViewModelProvider(), stationsByNameSortedUseCase(), nearbyStationsUseCase(), getSearchValdalix(), getRelayStationsUseCase(), SettingsStorageProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl))));
        }

        /**
         * Returns the segment-subscription use case passed as the presenter's twelfth argument. It
         * combines the per-line segment lookup and the cache-backed subscription with the
         * activity's segments-by-category use case.
         */
        private SubscribeToSegmentByLineRefUseCase stationViewModelProvider() {
            return new SubscribeToSegmentByLineRefUseCase(segmentByLineRefUseCase(), subscribeToSegmentUseCase(), ActivityComponent.getSegmentsByCategoryUseCase(this.activityCImpl));
        }

        /**
         * The cache comes from the application component, not the activity one.
         */
        private SubscribeToSegmentUseCase subscribeToSegmentUseCase() {
            return new SubscribeToSegmentUseCase(ApplicationComponent.getCache(this.singletonCImpl));
        }

        @Override
        public void inject(StationFragment arg0) {
            injectStationFragment(arg0);
        }
    }

    /**
     * Injects ScheduleManagementFragment with a NetworksPresenter built over a DefaultItemsLoader.
     */
    private static final class ScheduleManagementSubcomponent implements ScheduleManagementFragmentComponent {
        private final ApplicationComponent singletonCImpl;

        private final ActivityComponent activityCImpl;

        private final ScheduleManagementSubcomponent scheduleManagementFragmentComponent = this;


        private final ScheduleManagementFragment fragment;

        private ScheduleManagementSubcomponent(ApplicationComponent singletonCImpl, ActivityComponent activityCImpl, ScheduleManagementFragment fragment) {
            this.singletonCImpl = singletonCImpl;
            this.activityCImpl = activityCImpl;
            this.fragment = fragment;

        }

        /**
         * The loader reads from the line cache in the storage module, and one new loader is made
         * per presenter.
         */
        private DefaultItemsLoader scheduleManagerProvider() {
            return new DefaultItemsLoader(LineCacheProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
        }

        /**
         * The presenter is built and injected before the cache preferences are set; both steps
         * come after the Android injector.
         */
        private ScheduleManagementFragment injectScheduleManagementFragment(ScheduleManagementFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getFragmentDependencies(this.activityCImpl));
            NetworksMembersInjector.injectNetworksPresenter(instance, schedulePresenterProvider());
            NetworksMembersInjector.injectCachePreferences(instance, ApplicationComponent.getCachePreferences(this.singletonCImpl));
            return instance;
        }

        private NetworksPresenter injectNetworksPresenter(NetworksPresenter instance) {
            BaseMembersInjector.injectServiceDependency(instance, ScreenHelperProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
            BaseMembersInjector.injectActivityDependency(instance, ActivityComponent.getActivityDependencies(this.activityCImpl));
            return instance;
        }

        /**
         * Binds the presenter to the fragment given to the constructor, not to the inject()
         * argument.
         */
        private NetworksPresenter schedulePresenterProvider() {
            return injectNetworksPresenter(NetworksPresenterFactory.create(fragment, scheduleManagerProvider()));
        }

        @Override
        public void inject(ScheduleManagementFragment arg0) {
            injectScheduleManagementFragment(arg0);
        }
    }

    /**
     * Injects LineFragment. Unlike the other subcomponents, it builds its own
     * DispatchingAndroidInjector, which adds a TrafficFragment entry backed by
     * LineViewerSubcomponentFactory.
     */
    private static final class LineComponent implements LineFragmentComponent {
        /**
         * Assigned once in the constructor. The injector map reads it, so it must be set before
         * lineDataSources() runs; otherwise the TrafficFragment entry would be null.
         */
        private dagger.internal.Provider<LineContract.LineContractListener> lineViewerSubcomponentFactoryProvider;

        private final ApplicationComponent singletonCImpl;

        private final ActivityComponent activityCImpl;

        /**
         * This self-reference is handed to LineViewerSubcomponentFactory so that nested fragments
         * reuse this component's injector map.
         */
        private final LineComponent lineFragmentComponent = this;


        private final LineFragment fragment;

        private LineComponent(ApplicationComponent singletonCImpl, ActivityComponent activityCImpl, LineFragment fragment) {
            this.singletonCImpl = singletonCImpl;
            this.activityCImpl = activityCImpl;
            this.fragment = fragment;

            // Runs last in the constructor. The provider it installs reads the three fields only
            // when get() is called.
            initializeLineViewer(fragment);
        }

        /**
         * These static accessors let the anonymous provider and LineViewerSubcomponent read this
         * component's private state.
         */
        static ApplicationComponent getSingletonCImpl(LineComponent lineComponent) {
            return lineComponent.singletonCImpl;
        }

        static LineComponent getLineFragmentComponent(LineComponent lineComponent) {
            return lineComponent.lineFragmentComponent;
        }

        static ActivityComponent getActivityCImpl(LineComponent lineComponent) {
            return lineComponent.activityCImpl;
        }

        static DispatchingAndroidInjector getLineDataSources(LineComponent lineComponent) {
            return lineComponent.lineDataSources();
        }

        /**
         * Builds a new map and a new dispatcher on every call. No string-keyed injectors are used,
         * hence the empty second map.
         */
        private DispatchingAndroidInjector<Object> lineDataSources() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndFragmentInjectorFactoryProviderOf(), Collections.emptyMap());
        }

        private GetLineByRef lineRepositoryProvider() {
            return new GetLineByRef(LineRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)));
        }

        private GetStationsGroupedByDirectionUseCase lineDaoProvider() {
            return new GetStationsGroupedByDirectionUseCase(StationsRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), StationsRemoteRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new StationCompleteMapper());
        }

        private GetMapLineUseCase lineViewModelProvider() {
            return new GetMapLineUseCase(lineRepositoryProvider(), lineAdapterProvider());
        }

        private void initializeLineViewer(final LineFragment fragment) {
            // Each get() returns a new factory, and that factory creates one subcomponent per
            // TrafficFragment.
            this.lineViewerSubcomponentFactoryProvider = new dagger.internal.Provider<LineContract.LineContractListener>() {
                @Override
                public LineContract.LineContractListener get() {
                    return new LineViewerSubcomponentFactory(LineComponent.getSingletonCImpl(LineComponent.this), LineComponent.getActivityCImpl(LineComponent.this), LineComponent.getLineFragmentComponent(LineComponent.this));
                }
            };
        }

        private LineFragment injectLineFragment(LineFragment instance) {
            // Child fragments of LineFragment resolve through this component's map rather than the
            // activity's.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, lineDataSources());
            LineFragmentInjector.setStationView(instance, linePresenterProvider());
            return instance;
        }

        private SchedulePresenter injectSchedulePresenter(SchedulePresenter instance) {
            BaseMembersInjector.injectServiceDependency(instance, ScreenHelperProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
            BaseMembersInjector.injectActivityDependency(instance, ActivityComponent.getActivityDependencies(this.activityCImpl));
            return instance;
        }

        /**
         * The arguments are positional: the fragment, the router, the map-line use case, the
         * grouped-stations use case, shared storage, the activity's line repository, traffic
         * sorting, then vehicle search. Their order must match createLineViewModel.
         */
        private SchedulePresenter linePresenterProvider() {
            return injectSchedulePresenter(LineViewModelFactory.createLineViewModel(fragment, new ScheduleRouterImpl(), lineViewModelProvider(), lineDaoProvider(), SharedStorageProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)), ActivityComponent.getLineRepository(this.activityCImpl), new TrafficSortUseCase(), lineRepositoryProvider2()));
        }

        private LineMapper lineAdapterProvider() {
            return new LineMapper(new GeometryParser());
        }

        // Injector factories keyed by the Android class they inject.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndFragmentInjectorFactoryProviderOf() {
            // 49 is the entry count: 17 application-level entries (the activities plus
            // NotificationService) and 32 fragment-level ones, including TrafficFragment. Keep it
            // in step when entries change. Application entries come from the application
            // component, fragment entries from the activity component, and TrafficFragment from
            // this component. The raw Provider casts switch off generic checking, so a mismatched
            // provider is not caught at compile time.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(49).put(MainActivity.class, (Provider) ApplicationComponent.getMainActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(SplashscreenActivity.class, (Provider) ApplicationComponent.getSplashscreenActivityComponentFactoryProvider(this.singletonCImpl)).put(PrivacyPolicyActivity.class, (Provider) ApplicationComponent.getPrivacyPolicyActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(PermissionsActivity.class, (Provider) ApplicationComponent.getPermissionsActivityComponentFactoryProvider(this.singletonCImpl)).put(PermissionDetailActivity.class, (Provider) ApplicationComponent.getPermissionDetailActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(InterstitialActivity.class, (Provider) ApplicationComponent.getInterstitialActivityComponentFactoryProvider(this.singletonCImpl)).put(RalsaViaActivity.class, (Provider) ApplicationComponent.getRalsaViaActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(TariffsActivity.class, (Provider) ApplicationComponent.getTariffsActivityComponentFactoryProvider(this.singletonCImpl)).put(ValdalixActivity.class, (Provider) ApplicationComponent.getValdalixActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(UpdateActivity.class, (Provider) ApplicationComponent.getUpdateActivityComponentFactoryProvider(this.singletonCImpl)).put(HelpActivity.class, (Provider) ApplicationComponent.getHelpActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(HelpDetailsActivity.class, (Provider) ApplicationComponent.getHelpDetailsActivityComponentFactoryProvider(this.singletonCImpl)).put(ContactActivity.class, (Provider) ApplicationComponent.getContactActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(PlanActivity.class, (Provider) ApplicationComponent.getPlanActivityComponentFactoryProvider(this.singletonCImpl)).put(PlanViewerActivity.class, (Provider) ApplicationComponent.getPlanViewerActivityComponentFactoryProvider(this.singletonCImpl))
                    .put(OnboardingActivity.class, (Provider) ApplicationComponent.getOnboardingActivityComponentFactoryProvider(this.singletonCImpl)).put(NotificationService.class, (Provider) ApplicationComponent.getNotificationServiceComponentFactoryProvider(this.singletonCImpl))
                    .put(HomeScheduleFragment.class, (Provider) ActivityComponent.getHomeScheduleComponentFactoryProvider(this.activityCImpl)).put(ScheduleManagementFragment.class, (Provider) ActivityComponent.getScheduleManagementComponentFactoryProvider(this.activityCImpl))
                    .put(LineFragment.class, (Provider) ActivityComponent.getLineComponentFactoryProvider(this.activityCImpl)).put(StationFragment.class, (Provider) ActivityComponent.getStationComponentFactoryProvider(this.activityCImpl))
                    .put(SearchLineAndStopFragment.class, (Provider) ActivityComponent.getSearchLineAndStopComponentFactoryProvider(this.activityCImpl)).put(LinesForStationsFragment.class, (Provider) ActivityComponent.getLinesForStationsComponentFactoryProvider(this.activityCImpl))
                    .put(HomeTrafficFragment.class, (Provider) ActivityComponent.getHomeTrafficComponentFactoryProvider(this.activityCImpl)).put(SearchHelloFragment.class, (Provider) ActivityComponent.getSearchHelloComponentFactoryProvider(this.activityCImpl))
                    .put(HelloFragment.class, (Provider) ActivityComponent.getHelloComponentFactoryProvider(this.activityCImpl)).put(TrafficsForLineFragment.class, (Provider) ActivityComponent.getTrafficsForLineComponentFactoryProvider(this.activityCImpl))
                    .put(TrafficDetailFragment.class, (Provider) ActivityComponent.getTrafficDetailComponentFactoryProvider(this.activityCImpl)).put(SearchItineraryFragment.class, (Provider) ActivityComponent.getSearchItineraryComponentFactoryProvider(this.activityCImpl))
                    .put(MapsFragment.class, (Provider) ActivityComponent.getMapsComponentFactoryProvider(this.activityCImpl)).put(HomeMapsFragment.class, (Provider) ActivityComponent.getHomeMapsComponentFactoryProvider(this.activityCImpl))
                    .put(ItineraryFragment.class, (Provider) ActivityComponent.getItineraryComponentFactoryProvider(this.activityCImpl)).put(ItineraryDetailFragment.class, (Provider) ActivityComponent.getItineraryDetailComponentFactoryProvider(this.activityCImpl))
                    .put(ItineraryOptionsFragment.class, (Provider) ActivityComponent.getItineraryOptionsComponentFactoryProvider(this.activityCImpl)).put(LiveItineraryFragment.class, (Provider) ActivityComponent.getLiveItineraryComponentFactoryProvider(this.activityCImpl))
                    .put(ItineraryChoiceMapFragment.class, (Provider) ActivityComponent.getItineraryChoiceMapComponentFactoryProvider(this.activityCImpl)).put(AddFavoritePlaceFragment.class, (Provider) ActivityComponent.getAddFavoritePlaceComponentFactoryProvider(this.activityCImpl))
                    .put(HomeFragment.class, (Provider) ActivityComponent.getHomeComponentFactoryProvider(this.activityCImpl)).put(FavoriteManagementFragment.class, (Provider) ActivityComponent.getFavoriteManagementComponentFactoryProvider(this.activityCImpl))
                    .put(MapFragment.class, (Provider) ActivityComponent.getMapFragmentComponentFactoryProvider(this.activityCImpl)).put(ValdalixSoloStationFragment.class, (Provider) ActivityComponent.getValdalixSoloStationComponentFactoryProvider(this.activityCImpl))
                    .put(HomeSecurityFragment.class, (Provider) ActivityComponent.getHomeSecurityComponentFactoryProvider(this.activityCImpl)).put(InformationSecurityFragment.class, (Provider) ActivityComponent.getInformationSecurityComponentFactoryProvider(this.activityCImpl))
                    .put(ProfileSecurityFragment.class, (Provider) ActivityComponent.getProfileSecurityComponentFactoryProvider(this.activityCImpl)).put(AlertHistorySecurityFragment.class, (Provider) ActivityComponent.getAlertHistorySecurityComponentFactoryProvider(this.activityCImpl))
                    .put(AlertFragment.class, (Provider) ActivityComponent.getAlertComponentFactoryProvider(this.activityCImpl)).put(AlertCallFragment.class, (Provider) ActivityComponent.getAlertCallComponentFactoryProvider(this.activityCImpl))
                    .put(OnboardingFragment.class, (Provider) ActivityComponent.getOnboardingComponentFactoryProvider(this.activityCImpl)).put(TrafficFragment.class, (Provider) this.lineViewerSubcomponentFactoryProvider).build();
        }

        /**
         * A fresh SearchVehicleUseCase with its own VehicleDetailsMapper, built the same way as on
         * the station screen.
         */
        private SearchVehicleUseCase lineRepositoryProvider2() {
            return new SearchVehicleUseCase(VehiclesRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new VehicleDetailsMapper());
        }

        @Override
        public void inject(LineFragment arg0) {
            injectLineFragment(arg0);
        }
    }

    /**
     * Injects SearchLineAndStopFragment with a SearchPresenter and shared storage.
     */
    private static final class SearchLineAndStopSubcomponent implements SearchLineAndStopFragmentComponent {
        private final ApplicationComponent singletonCImpl;

        private final ActivityComponent activityCImpl;

        private final SearchLineAndStopSubcomponent searchLineAndStopFragmentComponent = this;


        private final SearchLineAndStopFragment fragment;

        private SearchLineAndStopSubcomponent(ApplicationComponent singletonCImpl, ActivityComponent activityCImpl, SearchLineAndStopFragment fragment) {
            this.singletonCImpl = singletonCImpl;
            this.activityCImpl = activityCImpl;
            this.fragment = fragment;

        }

        /**
         * Returns the history-writing use case, which is the presenter's sixth argument.
         */
        private AddHistoryUseCase searchLinesAndStopsPresenterFactory() {
            return new AddHistoryUseCase(HistoryRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)));
        }

        private SortLinesUseCase routeSearchAdapterFactory() {
            return new SortLinesUseCase(new LineComparator());
        }

        /**
         * Station lookup combines the remote stations repository with the station cache from the
         * storage module.
         */
        private GetStationsUseCase scheduleRepositoryProvider() {
            return new GetStationsUseCase(StationsRemoteRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), StationsCacheProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
        }

        private GetLineByRef stopRepositoryProvider() {
            return new GetLineByRef(LineRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)));
        }

        private GetHistoryUseCase lineSearchViewModelFactory() {
            return new GetHistoryUseCase(HistoryRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)), new HistoryEntryMapper());
        }

        private GetAllLines lineStopRepositoryProvider() {
            return new GetAllLines(LineRepositoryProvider.provide(ApplicationComponent.getNetworkModule(this.singletonCImpl)));
        }

        /**
         * Returns the presenter's seventh argument. It wraps GetHistoryUseCase, GetLineByRef, and
         * the line and station history mappers.
         */
        private GetScheduleHistoryUseCase searchPresenterFactory() {
            return new GetScheduleHistoryUseCase(lineSearchViewModelFactory(), stopRepositoryProvider(), new HistoryLineMapper(), new HistoryStationMapper());
        }

        /**
         * The presenter is fully injected before the fragment receives it; the shared storage is
         * set afterwards.
         */
        private SearchLineAndStopFragment injectSearchLineAndStopFragment(SearchLineAndStopFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getFragmentDependencies(this.activityCImpl));
            SearchFragmentInjector.setPresenter(instance, searchPresenterProvider());
            SearchFragmentInjector.injectSearchDAO(instance, SharedStorageProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
            return instance;
        }

        private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
            BaseMembersInjector.injectServiceDependency(instance, ScreenHelperProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
            BaseMembersInjector.injectActivityDependency(instance, ActivityComponent.getActivityDependencies(this.activityCImpl));
            return instance;
        }

        /**
         * The argument order must match SearchPresenterFactory.create. Each use case is newly
         * built on every call.
         */
        private SearchPresenter searchPresenterProvider() {
            return injectSearchPresenter(SearchPresenterFactory.create(fragment, new SearchNavigator(), scheduleRepositoryProvider(), lineStopRepositoryProvider(), routeSearchAdapterFactory(), searchLinesAndStopsPresenterFactory(), searchPresenterFactory()));
        }

        @Override
        public void inject(SearchLineAndStopFragment arg0) {
            injectSearchLineAndStopFragment(arg0);
        }
    }

    /**
     * Injects a TrafficFragment that is reached through LineComponent's injector map.
     */
    private static final class LineViewerSubcomponent implements LineContract {
        private final ApplicationComponent singletonCImpl;

        private final ActivityComponent activityCImpl;

        /**
         * Kept so that nested fragments use the line component's injector map, which also holds
         * the TrafficFragment entry.
         */
        private final LineComponent lineFragmentComponent;

        private final LineViewerSubcomponent lineViewerSubcomponent = this;


        private final TrafficFragment lineViewerFragment;

        private LineViewerSubcomponent(ApplicationComponent singletonCImpl, ActivityComponent activityCImpl, LineComponent lineFragmentComponent, TrafficFragment lineViewerFragment) {
            this.singletonCImpl = singletonCImpl;
            this.activityCImpl = activityCImpl;
            this.lineFragmentComponent = lineFragmentComponent;

            this.lineViewerFragment = lineViewerFragment;
        }

        private TrafficFragment injectLineViewerFragment(TrafficFragment instance) {
            // Uses the parent line component's dispatcher rather than the activity's, so children
            // of TrafficFragment see the same set of mappings. Each call builds a new map.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, LineComponent.getLineDataSources(lineFragmentComponent));
            TrafficFragmentMembersInjector.injectLineView(instance, lineViewerPresenterProvider());
            return instance;
        }

        private TrafficPresenterImpl injectLineViewerPresenter(TrafficPresenterImpl instance) {
            BaseMembersInjector.injectServiceDependency(instance, ScreenHelperProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)));
            BaseMembersInjector.injectActivityDependency(instance, ActivityComponent.getActivityDependencies(this.activityCImpl));
            return instance;
        }

        /**
         * The presenter is bound to the fragment passed to create(), not to the inject() argument.
         */
        private TrafficPresenterImpl lineViewerPresenterProvider() {
            return injectLineViewerPresenter(TrafficPresenterFactory.create(lineViewerFragment, SharedStorageProvider.provide(ApplicationComponent.getStorageModule(this.singletonCImpl)), new TrafficSortUseCase(), new TrafficRouterImpl()));
        }

        @Override
        public void inject(TrafficFragment arg0) {
            injectLineViewerFragment(arg0);
        }
    }
}
