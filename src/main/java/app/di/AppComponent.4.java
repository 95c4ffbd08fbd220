package app.di;

import android.app.Application;
import app.alert.AlertInjector;
import app.alert.AlertPresenter;
import app.alert.AlertPresenterFactory;
import app.alert.AlertRouter;
import app.alert2.AlertHistoryInjector;
import app.alert2.AlertHistoryPresenter;
import app.alert2.AlertHistoryPresenterFactory;
import app.alert2.AlertHistoryRouter;
import app.base.BaseMembersInjector;
import app.config.AppConfig;
import app.di.fragment.AddFavoritePlaceFragmentComponent;
import app.di.fragment.AlertCallFragmentComponent;
import app.di.fragment.AlertFragmentComponent;
import app.di.fragment.AlertHistorySecurityFragmentComponent;
import app.di.fragment.ValdalixSoloStationFragmentComponent;
import app.di.fragment.ExtraScreenComponent;
import app.di.fragment.FavoriteManagementFragmentComponent;
import app.di.fragment.HelloFragmentComponent;
import app.di.fragment.HomeFragmentComponent;
import app.di.fragment.HomeMapsFragmentComponent;
import app.di.fragment.HomePresenter;
import app.di.fragment.HomeScheduleFragmentComponent;
import app.di.fragment.HomeSecurityFragmentComponent;
import app.di.fragment.HomeTrafficFragmentComponent;
import app.di.fragment.InformationSecurityFragmentComponent;
import app.di.fragment.ItineraryChoiceMapFragmentComponent;
import app.di.fragment.ItineraryDetailFragmentComponent;
import app.di.fragment.ItineraryFragmentComponent;
import app.di.fragment.ItineraryOptionsFragmentComponent;
import app.di.fragment.LineFragmentComponent;
import app.di.fragment.LinesForStationsFragmentComponent;
import app.di.fragment.LiveItineraryFragmentComponent;
import app.di.fragment.MainActivityInjector;
import app.di.fragment.MapsFragmentComponent;
import app.di.fragment.NavigatorImpl;
import app.di.fragment.OnboardingFragmentComponent;
import app.di.fragment.ProfileSecurityFragmentComponent;
import app.di.fragment.ScheduleManagementFragmentComponent;
import app.di.fragment.SearchHelloFragmentComponent;
import app.di.fragment.SearchItineraryFragmentComponent;
import app.di.fragment.SearchLineAndStopFragmentComponent;
import app.di.fragment.StationFragmentComponent;
import app.di.fragment.TrafficDetailFragmentComponent;
import app.di.fragment.TrafficsForLineFragmentComponent;
import app.di.fragment.ViewModelFactoryProvider;
import escalator.AttachableValdalixStationView;
import escalator.EscalatorListPresenter;
import escalator.ValdalixStationPresenterFactory;
import app.escalator.stations.ValdalixStationsPresenter;
import app.escalator.stations.ValdalixStationsPresenter_Factory;
import app.escalator.stations.ValdalixStationsRouter;
import app.valdalix.ValdalixStationFragmentContract;
import app.valdalix.ValdalixStationsFragmentContract;
import app.interstitial.LastInterstitialUseCase;
import app.line.DataSourceLine;
import app.map.MapFragment;
import preference.usecase.GetPreferenceUseCase;
import preference.usecase.SetPreferenceUseCase;
import segment.SegmentMapper;
import app.segment.usecase.GetSegmentsUseCase;
import app.segment.usecase.GetSubscribedFragmentWithTrafficUseCase;
import app.segment.usecase.SegmentsByCategoryUseCase;
import app.segment.usecase.TabNumberTrafficsUseCase;
import app.settings.AppSettings;
import app.traffic.AlertMapper;
import app.traffic.AlertTrafficDataMapper;
import app.traffic3.GetTrafficsUseCase;
import tricks.VersionComparator;
import app.update.mapper.AppAvailableUpdateMapper;
import app.updatefile.AvailableUpdateRepository;
import app.userdata.GetUserDataUseCase;
import userdata.mapping.UserDataEntryMapper;
import com.dalsanex.rtm.NotificationService;
import com.dalsanex.rtm.ui.contact.ContactActivity;
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity;
import com.dalsanex.rtm.ui.valdalix.solostation.ValdalixSoloStationFragment;
import com.dalsanex.rtm.ui.valdalix.station.ValdalixStationFragment;
import com.dalsanex.rtm.ui.valdalix.stations.ValdalixStationsFragment;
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
import com.dalsanex.rtm.ui.traffic.home.HomeTrafficFragment;
import com.dalsanex.rtm.ui.traffic.search.SearchHelloFragment;
import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;
import com.dalsanex.rtm.ui.update.UpdateActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import app.di3.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

// Members used here but declared in other parts of this class: ApplicationComponent and its
// accessors, ValdalixSubcomponent and its accessors, ContactSubcomponent, and the fragment
// subcomponent builders (the ...ComponentBuilder classes).
public final class AppComponent {

    /**
     * Collects the three values the application graph is bound to and passes them to a new
     * ApplicationComponent. Each setter returns this, so the calls can be chained in any order
     * before build.
     */
    private static final class AppGraphBuilder implements AppGraph.Builder {
        private Application application;
        private AppConfig appConfig;
        private AppSettings appSettings;

        @Override
        public AppGraph build() {
            // All three values are required. build stops here, not later when some part of the
            // graph first reaches for a missing value. The order of these checks only decides
            // which missing value is reported first.
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(appConfig, AppConfig.class);
            Preconditions.checkBuilderRequirement(appSettings, AppSettings.class);
            // Every build call creates new NetworkModule, StorageModule and AppModule instances.
            // Two build calls therefore give two independent graphs that share only the three
            // values passed in.
            return new ApplicationComponent(new NetworkModule(), new StorageModule(), new AppModule(), application,
                    appConfig, appSettings);
        }

        @Override
        public AppGraphBuilder application(Application application) {
            // A null is rejected at the setter. So a field that is still null at build time means
            // its setter was never called, not that it was given null.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppGraphBuilder appConfig(AppConfig appConfig) {
            this.appConfig = Preconditions.checkNotNull(appConfig);
            return this;
        }

        @Override
        public AppGraphBuilder appSettings(AppSettings appSettings) {
            this.appSettings = Preconditions.checkNotNull(appSettings);
            return this;
        }
    }

    /**
     * Injects an AlertFragment. It sets the fragment's Android injector from the MainActivity
     * component, then gives it a presenter built for this fragment instance.
     */
    private static final class AlertFragmentInjector implements AlertFragmentComponent {
        private final AlertFragmentInjector self = this;
        private final ApplicationComponent appComponent;
        private final ActivityComponent activityComponent;
        private final AlertFragment fragment;

        private AlertFragmentInjector(ApplicationComponent appComponent, ActivityComponent activityComponent,
                AlertFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        /**
         * A new presenter is made on every injection. It is wired to this fragment, a new
         * AlertRouter and the application's secure preferences, then completed by member
         * injection.
         */
        private AlertPresenter createPresenter() {
            return injectPresenter(AlertPresenterFactory.create(fragment, new AlertRouter(),
                    ApplicationComponent.getSecurePreferences(appComponent)));
        }

        private AlertFragment injectAlertFragment(AlertFragment fragment) {
            // Each call asks the activity component for its injector, which builds a new
            // dispatching injector and a new class map rather than reusing one.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                    ActivityComponent.getAndroidInjector(activityComponent));
            AlertInjector.injectPresenter(fragment, createPresenter());
            return fragment;
        }

        /**
         * These presenter members are filled after construction, not through the factory. The
         * context comes from the storage module. The services value is a LastInterstitialUseCase
         * that the activity component builds new on each call.
         */
        private AlertPresenter injectPresenter(AlertPresenter presenter) {
            BaseMembersInjector.injectContext(presenter,
                    StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseMembersInjector.injectServices(presenter,
                    ActivityComponent.getLastInterstitialDisplayUseCase(activityComponent));
            return presenter;
        }

        @Override
        public void inject(AlertFragment fragment) {
            injectAlertFragment(fragment);
        }
    }

    /**
     * Injects an AlertHistorySecurityFragment. It follows the same steps as the alert injector:
     * first the Android injector, then a new, member-injected presenter.
     */
    private static final class AlertHistorySecurityFragmentInjector implements AlertHistorySecurityFragmentComponent {
        private final AlertHistorySecurityFragmentInjector self = this;
        private final ApplicationComponent appComponent;
        private final ActivityComponent activityComponent;
        private final AlertHistorySecurityFragment fragment;

        private AlertHistorySecurityFragmentInjector(ApplicationComponent appComponent,
                ActivityComponent activityComponent, AlertHistorySecurityFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        /**
         * Unlike the alert presenter, this one gets only the fragment and a new
         * AlertHistoryRouter, with no secure preferences.
         */
        private AlertHistoryPresenter createAlertHistoryMembers() {
            return injectAlertHistoryMembers(AlertHistoryPresenterFactory.create(fragment,
                    new AlertHistoryRouter()));
        }

        private AlertHistorySecurityFragment injectAlertHistoryFragment(AlertHistorySecurityFragment fragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                    ActivityComponent.getAndroidInjector(activityComponent));
            AlertHistoryInjector.injectPresenter(fragment, createAlertHistoryMembers());
            return fragment;
        }

        private AlertHistoryPresenter injectAlertHistoryMembers(AlertHistoryPresenter presenter) {
            BaseMembersInjector.injectContext(presenter,
                    StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseMembersInjector.injectServices(presenter,
                    ActivityComponent.getLastInterstitialDisplayUseCase(activityComponent));
            return presenter;
        }

        @Override
        public void inject(AlertHistorySecurityFragment fragment) {
            injectAlertHistoryFragment(fragment);
        }
    }

    /**
     * Creates contact activity subcomponents. Every create call returns a new ContactSubcomponent
     * tied to the single application component held here.
     */
    private static final class ContactActivitySubcomponentFactory implements ContactComponent.Factory {
        private final ApplicationComponent appComponent;

        private ContactActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ContactComponent create(ContactActivity activity) {
            // A null activity fails here with an exception before any subcomponent is built.
            Preconditions.checkNotNull(activity);
            return new ContactSubcomponent(appComponent, activity);
        }
    }

    /**
     * Graph for one MainActivity instance. It holds a factory provider for each fragment type it
     * can inject, and it builds the activity's injector and home presenter. None of the initialize
     * methods caches its result: every call builds new objects.
     */
    private static final class ActivityComponent implements MainActivityComponent {
        /**
         * The provider fields are not final because the two initialize methods called from the
         * constructor assign them, not field initializers. Every field listed in the injector map
         * must be set before getFragmentInjectorFactoryMap runs.
         */
        private Provider<ValdalixSoloStationFragmentComponent.ValdalixSoloStationFragmentComponentFactory> fragmentProviderValdalixSolo;

        private Provider<HomeSecurityFragmentComponent.HomeSecurityFragmentComponentFactory> fragmentProviderHomeSecurity;

        private Provider<InformationSecurityFragmentComponent.InformationSecurityFragmentComponentFactory> fragmentProviderInformationSecurity;

        private Provider<ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory> fragmentProviderProfileSecurity;

        private Provider<AlertHistorySecurityFragmentComponent.AlertHistorySecurityFragmentComponentFactory> fragmentProviderAlertHistorySecurity;

        private Provider<AlertFragmentComponent.AlertFragmentComponentFactory> fragmentProviderAlert;

        private Provider<AlertCallFragmentComponent.AlertCallFragmentComponentFactory> fragmentProviderAlertCall;

        private Provider<OnboardingFragmentComponent.OnboardingFragmentComponentFactory> fragmentProviderOnboarding;

        private Provider<HomeScheduleFragmentComponent.HomeScheduleFragmentComponentFactory> fragmentProviderHomeSchedule;

        private Provider<ScheduleManagementFragmentComponent.ScheduleManagementFragmentComponentFactory> fragmentProviderScheduleManagement;

        private Provider<LineFragmentComponent.LineFragmentComponentFactory> fragmentProviderLine;

        private Provider<StationFragmentComponent.StationFragmentComponentFactory> fragmentProviderStation;

        private Provider<SearchLineAndStopFragmentComponent.SearchLineAndStopFragmentComponentFactory> fragmentProviderSearchLineAndStop;

        private Provider<LinesForStationsFragmentComponent.LinesForStationsFragmentComponentFactory> fragmentProviderLinesForStations;

        private Provider<HomeTrafficFragmentComponent.HomeTrafficFragmentComponentFactory> fragmentProviderHomeTraffic;

        private Provider<SearchHelloFragmentComponent.SearchHelloFragmentComponentFactory> fragmentProviderSearchHello;

        private Provider<HelloFragmentComponent.HelloFragmentComponentFactory> fragmentProviderHello;

        private Provider<TrafficsForLineFragmentComponent.TrafficsForLineFragmentComponentFactory> fragmentProviderTrafficsForLine;

        private Provider<TrafficDetailFragmentComponent.TrafficDetailFragmentComponentFactory> fragmentProviderTrafficDetail;

        private Provider<SearchItineraryFragmentComponent.SearchItineraryFragmentComponentFactory> fragmentProviderSearchItinerary;

        private Provider<MapsFragmentComponent.MapsFragmentComponentFactory> fragmentProviderMaps;

        private Provider<HomeMapsFragmentComponent.HomeMapsFragmentComponentFactory> fragmentProviderHomeMaps;

        private Provider<ItineraryFragmentComponent.ItineraryFragmentComponentFactory> fragmentProviderItinerary;

        private Provider<ItineraryDetailFragmentComponent.ItineraryDetailFragmentComponentFactory> fragmentProviderItineraryDetail;

        private Provider<ItineraryOptionsFragmentComponent.ItineraryOptionsFragmentComponentFactory> fragmentProviderItineraryOptions;

        private Provider<LiveItineraryFragmentComponent.LiveItineraryFragmentComponentFactory> fragmentProviderLiveItinerary;

        private Provider<ItineraryChoiceMapFragmentComponent.ItineraryChoiceMapFragmentComponentFactory> fragmentProviderItineraryChoiceMap;

        private Provider<AddFavoritePlaceFragmentComponent.AddFavoritePlaceFragmentComponentFactory> fragmentProviderAddFavoritePlace;

        private Provider<HomeFragmentComponent.HomeFragmentComponentFactory> fragmentProviderHomeFavorite;

        private Provider<FavoriteManagementFragmentComponent.FavoriteManagementFragmentComponentFactory> fragmentProviderFavoriteManagement;

        private Provider<ExtraScreenComponent.ExtraScreenComponentFactory> fragmentProviderExtraScreen;

        private final ActivityComponent self = this;

        private final ApplicationComponent appComponent;

        private final MainActivity activity;

        /**
         * The two initialize calls split the providers between them. Together they assign all 31
         * provider fields before the constructor returns.
         */
        private ActivityComponent(ApplicationComponent appComponent, MainActivity activity) {
            this.appComponent = appComponent;

            this.activity = activity;
            initializeFragmentProviders(activity);
            initializeSecurityProviders(activity);
        }

        /**
         * Accessors like this one return the provider assigned in the constructor. The same
         * provider instance is returned for the component's whole lifetime.
         */
        static Provider getFragmentProviderProfileSecurity(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderProfileSecurity;
        }

        static Provider getFragmentProviderScheduleManagement(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderScheduleManagement;
        }

        static Provider getFragmentProviderSearchHello(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderSearchHello;
        }

        static Provider getFragmentProviderSearchItinerary(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderSearchItinerary;
        }

        static Provider getFragmentProviderSearchLineAndStop(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderSearchLineAndStop;
        }

        static Provider getFragmentProviderStation(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderStation;
        }

        static Provider getFragmentProviderTrafficDetail(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderTrafficDetail;
        }

        static Provider getFragmentProviderTrafficsForLine(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderTrafficsForLine;
        }

        /**
         * Unlike the provider accessors, this builds a new DispatchingAndroidInjector, with a new
         * class map, on every call.
         */
        static DispatchingAndroidInjector getAndroidInjector(ActivityComponent activityComponent) {
            return activityComponent.initializeAndroidInjector();
        }

        /**
         * Returns a new LastInterstitialUseCase on every call, each with its own
         * GetUserDataUseCase and UserDataEntryMapper.
         */
        static LastInterstitialUseCase getLastInterstitialDisplayUseCase(
                ActivityComponent activityComponent) {
            return activityComponent.initializeLastInterstitialUseCase();
        }

        static GetPreferenceUseCase getPreferenceUseCase(ActivityComponent activityComponent) {
            return activityComponent.initializeGetPreferenceUseCase();
        }

        static SegmentsByCategoryUseCase getSegmentsByCategoryUseCase(
                ActivityComponent activityComponent) {
            return activityComponent.initializeSegmentsByCategoryUseCase();
        }

        static GetSegmentsUseCase getSegmentsUseCase(ActivityComponent activityComponent) {
            return activityComponent.initializeGetSegmentsUseCase();
        }

        static GetTrafficsUseCase getTrafficsUseCase(ActivityComponent activityComponent) {
            return activityComponent.initializeGetTrafficsUseCase();
        }

        static SetPreferenceUseCase getSetPreferenceUseCase(ActivityComponent activityComponent) {
            return activityComponent.initializeSetPreferenceUseCase();
        }

        /**
         * Each mapper gets its own DataSourceLine, backed by the network module's line API.
         */
        private SegmentMapper initializeSegmentMapper() {
            return new SegmentMapper(initializeDataSourceLine());
        }

        /**
         * Lookup is by class only, because the second map, keyed by class name strings, is empty.
         * A class with no entry in getFragmentInjectorFactoryMap cannot be injected through this
         * injector; Dagger throws IllegalArgumentException for it.
         */
        private DispatchingAndroidInjector<Object> initializeAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getFragmentInjectorFactoryMap(), Collections.emptyMap());
        }

        private AvailableUpdateRepository initializeAvailableUpdateRepository() {
            return new AvailableUpdateRepository(new AppAvailableUpdateMapper());
        }

        private LastInterstitialUseCase initializeLastInterstitialUseCase() {
            return new LastInterstitialUseCase(initializeUserDataUseCase());
        }

        private GetPreferenceUseCase initializeGetPreferenceUseCase() {
            return new GetPreferenceUseCase(ApplicationComponent.getStore(appComponent));
        }

        /**
         * Builds its own GetSegmentsUseCase, so it never shares an instance with the one returned
         * by getSegmentsUseCase.
         */
        private SegmentsByCategoryUseCase initializeSegmentsByCategoryUseCase() {
            return new SegmentsByCategoryUseCase(initializeGetSegmentsUseCase(), DispatcherProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
        }

        private GetSegmentsUseCase initializeGetSegmentsUseCase() {
            // The segment cache comes from the application component. The mapper and its line data
            // source are built new for this use case.
            return new GetSegmentsUseCase(ApplicationComponent.getCache(appComponent), initializeSegmentMapper(), DispatcherProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
        }

        private GetSubscribedFragmentWithTrafficUseCase initializeGetSubscribedFragmentWithTrafficUseCase() {
            // Both the dispatcher and the API come from the storage module, not from the network
            // module.
            return new GetSubscribedFragmentWithTrafficUseCase(DispatcherProvider.provide(ApplicationComponent.getStorageModule(appComponent)), ApiProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
        }

        private TabNumberTrafficsUseCase initializeTabNumberTrafficsUseCase() {
            return new TabNumberTrafficsUseCase(initializeGetSubscribedFragmentWithTrafficUseCase());
        }

        private GetTrafficsUseCase initializeGetTrafficsUseCase() {
            // The traffic API comes from the network module. The third argument comes from the
            // storage module's ApiProvider, so the two API sources are different.
            return new GetTrafficsUseCase(TrafficApiProvider.provide(ApplicationComponent.getNetworkModule(appComponent)), initializeAlertMapper(), ApiProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
        }

        private GetUserDataUseCase initializeUserDataUseCase() {
            // The user API comes from the network module, with a new UserDataEntryMapper for each
            // use case.
            return new GetUserDataUseCase(UserApiProvider.provide(ApplicationComponent.getNetworkModule(appComponent)), new UserDataEntryMapper());
        }

        /**
         * Each provider returns a new builder on every get(), so a fragment builder is never
         * reused across requests. The builders read the application component and this component
         * through the static accessors when get() runs, not when the provider is created.
         */
        private void initializeFragmentProviders(MainActivity activity) {
            this.fragmentProviderHomeSchedule = new Provider<HomeScheduleFragmentComponent.HomeScheduleFragmentComponentFactory>() {
                @Override
                public HomeScheduleFragmentComponent.HomeScheduleFragmentComponentFactory get() {
                    return new HomeScheduleComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderScheduleManagement = new Provider<ScheduleManagementFragmentComponent.ScheduleManagementFragmentComponentFactory>() {
                @Override
                public ScheduleManagementFragmentComponent.ScheduleManagementFragmentComponentFactory get() {
                    return new ScheduleManagementComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderLine = new Provider<LineFragmentComponent.LineFragmentComponentFactory>() {
                @Override
                public LineFragmentComponent.LineFragmentComponentFactory get() {
                    return new LineComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderStation = new Provider<StationFragmentComponent.StationFragmentComponentFactory>() {
                @Override
                public StationFragmentComponent.StationFragmentComponentFactory get() {
                    return new StationComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderSearchLineAndStop = new Provider<SearchLineAndStopFragmentComponent.SearchLineAndStopFragmentComponentFactory>() {
                @Override
                public SearchLineAndStopFragmentComponent.SearchLineAndStopFragmentComponentFactory get() {
                    return new SearchLineAndStopComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderLinesForStations = new Provider<LinesForStationsFragmentComponent.LinesForStationsFragmentComponentFactory>() {
                @Override
                public LinesForStationsFragmentComponent.LinesForStationsFragmentComponentFactory get() {
                    return new LinesForStationsComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderHomeTraffic = new Provider<HomeTrafficFragmentComponent.HomeTrafficFragmentComponentFactory>() {
                @Override
                public HomeTrafficFragmentComponent.HomeTrafficFragmentComponentFactory get() {
                    return new HomeTrafficComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderSearchHello = new Provider<SearchHelloFragmentComponent.SearchHelloFragmentComponentFactory>() {
                @Override
                public SearchHelloFragmentComponent.SearchHelloFragmentComponentFactory get() {
                    return new SearchHelloComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderHello = new Provider<HelloFragmentComponent.HelloFragmentComponentFactory>() {
                @Override
                public HelloFragmentComponent.HelloFragmentComponentFactory get() {
                    return new HelloComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderTrafficsForLine = new Provider<TrafficsForLineFragmentComponent.TrafficsForLineFragmentComponentFactory>() {
                @Override
                public TrafficsForLineFragmentComponent.TrafficsForLineFragmentComponentFactory get() {
                    return new TrafficsForLineComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderTrafficDetail = new Provider<TrafficDetailFragmentComponent.TrafficDetailFragmentComponentFactory>() {
                @Override
                public TrafficDetailFragmentComponent.TrafficDetailFragmentComponentFactory get() {
                    return new TrafficDetailComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderSearchItinerary = new Provider<SearchItineraryFragmentComponent.SearchItineraryFragmentComponentFactory>() {
                @Override
                public SearchItineraryFragmentComponent.SearchItineraryFragmentComponentFactory get() {
                    return new SearchItineraryComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderMaps = new Provider<MapsFragmentComponent.MapsFragmentComponentFactory>() {
                @Override
                public MapsFragmentComponent.MapsFragmentComponentFactory get() {
                    return new MapsComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderHomeMaps = new Provider<HomeMapsFragmentComponent.HomeMapsFragmentComponentFactory>() {
                @Override
                public HomeMapsFragmentComponent.HomeMapsFragmentComponentFactory get() {
                    return new HomeMapsComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderItinerary = new Provider<ItineraryFragmentComponent.ItineraryFragmentComponentFactory>() {
                @Override
                public ItineraryFragmentComponent.ItineraryFragmentComponentFactory get() {
                    return new ItineraryComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderItineraryDetail = new Provider<ItineraryDetailFragmentComponent.ItineraryDetailFragmentComponentFactory>() {
                @Override
                public ItineraryDetailFragmentComponent.ItineraryDetailFragmentComponentFactory get() {
                    return new ItineraryDetailComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderItineraryOptions = new Provider<ItineraryOptionsFragmentComponent.ItineraryOptionsFragmentComponentFactory>() {
                @Override
                public ItineraryOptionsFragmentComponent.ItineraryOptionsFragmentComponentFactory get() {
                    return new ItineraryOptionsComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderLiveItinerary = new Provider<LiveItineraryFragmentComponent.LiveItineraryFragmentComponentFactory>() {
                @Override
                public LiveItineraryFragmentComponent.LiveItineraryFragmentComponentFactory get() {
                    return new LiveItineraryComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderItineraryChoiceMap = new Provider<ItineraryChoiceMapFragmentComponent.ItineraryChoiceMapFragmentComponentFactory>() {
                @Override
                public ItineraryChoiceMapFragmentComponent.ItineraryChoiceMapFragmentComponentFactory get() {
                    return new ItineraryChoiceMapComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderAddFavoritePlace = new Provider<AddFavoritePlaceFragmentComponent.AddFavoritePlaceFragmentComponentFactory>() {
                @Override
                public AddFavoritePlaceFragmentComponent.AddFavoritePlaceFragmentComponentFactory get() {
                    return new AddFavoritePlaceComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            // The HomeFragment entry in the injector map uses this provider, even though the field
            // name says HomeFavorite.
            this.fragmentProviderHomeFavorite = new Provider<HomeFragmentComponent.HomeFragmentComponentFactory>() {
                @Override
                public HomeFragmentComponent.HomeFragmentComponentFactory get() {
                    return new HomeComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderFavoriteManagement = new Provider<FavoriteManagementFragmentComponent.FavoriteManagementFragmentComponentFactory>() {
                @Override
                public FavoriteManagementFragmentComponent.FavoriteManagementFragmentComponentFactory get() {
                    return new FavoriteManagementComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            // In the injector map this provider is bound to MapFragment.class.
            this.fragmentProviderExtraScreen = new Provider<ExtraScreenComponent.ExtraScreenComponentFactory>() {
                @Override
                public ExtraScreenComponent.ExtraScreenComponentFactory get() {
                    return new ExtraScreenComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            // The valdalix solo station and home security providers are assigned here, not in
            // initializeSecurityProviders.
            this.fragmentProviderValdalixSolo = new Provider<ValdalixSoloStationFragmentComponent.ValdalixSoloStationFragmentComponentFactory>() {
                @Override
                public ValdalixSoloStationFragmentComponent.ValdalixSoloStationFragmentComponentFactory get() {
                    return new ValdalixSoloStationComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderHomeSecurity = new Provider<HomeSecurityFragmentComponent.HomeSecurityFragmentComponentFactory>() {
                @Override
                public HomeSecurityFragmentComponent.HomeSecurityFragmentComponentFactory get() {
                    return new HomeSecurityComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };
        }

        static Provider getFragmentProviderAddFavoritePlace(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderAddFavoritePlace;
        }

        /**
         * Assigns the remaining six providers: information, profile, alert history, alert, alert
         * call and onboarding. They must be set before the injector map is built, like those in
         * initializeFragmentProviders.
         */
        private void initializeSecurityProviders(MainActivity activity) {
            this.fragmentProviderInformationSecurity = new Provider<InformationSecurityFragmentComponent.InformationSecurityFragmentComponentFactory>() {
                @Override
                public InformationSecurityFragmentComponent.InformationSecurityFragmentComponentFactory get() {
                    return new InformationComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderProfileSecurity = new Provider<ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory>() {
                @Override
                public ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory get() {
                    return new ProfileComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderAlertHistorySecurity = new Provider<AlertHistorySecurityFragmentComponent.AlertHistorySecurityFragmentComponentFactory>() {
                @Override
                public AlertHistorySecurityFragmentComponent.AlertHistorySecurityFragmentComponentFactory get() {
                    return new AlertHistoryComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderAlert = new Provider<AlertFragmentComponent.AlertFragmentComponentFactory>() {
                @Override
                public AlertFragmentComponent.AlertFragmentComponentFactory get() {
                    return new AlertComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderAlertCall = new Provider<AlertCallFragmentComponent.AlertCallFragmentComponentFactory>() {
                @Override
                public AlertCallFragmentComponent.AlertCallFragmentComponentFactory get() {
                    return new AlertCallComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };

            this.fragmentProviderOnboarding = new Provider<OnboardingFragmentComponent.OnboardingFragmentComponentFactory>() {
                @Override
                public OnboardingFragmentComponent.OnboardingFragmentComponentFactory get() {
                    return new OnboardingComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
                }
            };
        }

        static Provider getFragmentProviderAlertCall(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderAlertCall;
        }

        static Provider getFragmentProviderAlert(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderAlert;
        }

        /**
         * Sets the Android injector first, then a new home presenter. Each injection builds both
         * anew.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, initializeAndroidInjector());
            MainActivityInjector.injectPresenter(instance, initializeHomePresenter());
            return instance;
        }

        static Provider getFragmentProviderAlertHistorySecurity(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderAlertHistorySecurity;
        }

        /**
         * The context and services members are filled after construction. The
         * LastInterstitialUseCase given here is a separate instance from any that fragment
         * presenters receive.
         */
        private HomePresenter injectHomePresenter(HomePresenter instance) {
            BaseMembersInjector.injectContext(instance, StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseMembersInjector.injectServices(instance, initializeLastInterstitialUseCase());
            return instance;
        }

        static ApplicationComponent getAppComponent(ActivityComponent activityComponent) {
            return activityComponent.appComponent;
        }

        /**
         * Arguments go to ViewModelFactoryProvider.create by position, so any change must follow
         * its parameter list exactly. Four values come from the storage module: API, dispatcher,
         * clock and preferences. Every use case here is built new for this presenter.
         */
        private HomePresenter initializeHomePresenter() {
            return injectHomePresenter(ViewModelFactoryProvider.create(activity, ApiProvider.provide(ApplicationComponent.getStorageModule(appComponent)), DispatcherProvider.provide(ApplicationComponent.getStorageModule(appComponent)), ClockProvider.provide(ApplicationComponent.getStorageModule(appComponent)), PreferencesProvider.provide(ApplicationComponent.getStorageModule(appComponent)), ApplicationComponent.getSessionModule(appComponent),
                    initializeTabNumberTrafficsUseCase(), initializeSegmentsByCategoryUseCase(), initializeGetTrafficsUseCase(), initializeAvailableUpdateRepository(), new VersionComparator(), initializeGetPreferenceUseCase(), initializeSetPreferenceUseCase(), new NavigatorImpl(), ApplicationComponent.getPreferences(appComponent), ApplicationComponent.getSecurePreferences(appComponent), ApplicationComponent.getSettingsPreferences(appComponent)));
        }

        static Provider getFragmentProviderValdalixSolo(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderValdalixSolo;
        }

        // Fragment providers are stored with their own factory types, hence the raw casts.
        private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getFragmentInjectorFactoryMap() {
            // The size hint 48 equals the number of entries below: 17 activity and service classes
            // with providers from the application component, plus 31 fragment classes with
            // providers from this component. Keep the number in step when an entry is added or
            // removed.
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(48)
                    .put(MainActivity.class, ApplicationComponent.getMainProvider(appComponent))
                    .put(SplashscreenActivity.class, ApplicationComponent.getSplashscreenProvider(appComponent))
                    .put(PrivacyPolicyActivity.class, ApplicationComponent.getPrivacyPolicyProvider(appComponent))
                    .put(PermissionsActivity.class, ApplicationComponent.getPermissionsProvider(appComponent))
                    .put(PermissionDetailActivity.class, ApplicationComponent.getPermissionDetailProvider(appComponent))
                    .put(InterstitialActivity.class, ApplicationComponent.getInterstitialProvider(appComponent))
                    .put(RalsaViaActivity.class, ApplicationComponent.getRalsaViaProvider(appComponent))
                    .put(TariffsActivity.class, ApplicationComponent.getTariffsProvider(appComponent))
                    .put(ValdalixActivity.class, ApplicationComponent.getValdalixProvider(appComponent))
                    .put(UpdateActivity.class, ApplicationComponent.getUpdateProvider(appComponent))
                    .put(HelpActivity.class, ApplicationComponent.getHelpProvider(appComponent))
                    .put(HelpDetailsActivity.class, ApplicationComponent.getHelpDetailsProvider(appComponent))
                    .put(ContactActivity.class, ApplicationComponent.getContactProvider(appComponent))
                    .put(PlanActivity.class, ApplicationComponent.getPlanProvider(appComponent))
                    .put(PlanViewerActivity.class, ApplicationComponent.getPlanViewerProvider(appComponent))
                    .put(OnboardingActivity.class, ApplicationComponent.getOnboardingProvider(appComponent))
                    .put(NotificationService.class, ApplicationComponent.getNotificationServiceProvider(appComponent))
                    .put(HomeScheduleFragment.class, (Provider) fragmentProviderHomeSchedule)
                    .put(ScheduleManagementFragment.class, (Provider) fragmentProviderScheduleManagement)
                    .put(LineFragment.class, (Provider) fragmentProviderLine)
                    .put(StationFragment.class, (Provider) fragmentProviderStation)
                    .put(SearchLineAndStopFragment.class, (Provider) fragmentProviderSearchLineAndStop)
                    .put(LinesForStationsFragment.class, (Provider) fragmentProviderLinesForStations)
                    .put(HomeTrafficFragment.class, (Provider) fragmentProviderHomeTraffic)
                    .put(SearchHelloFragment.class, (Provider) fragmentProviderSearchHello)
                    .put(HelloFragment.class, (Provider) fragmentProviderHello)
                    .put(TrafficsForLineFragment.class, (Provider) fragmentProviderTrafficsForLine)
                    .put(TrafficDetailFragment.class, (Provider) fragmentProviderTrafficDetail)
                    .put(SearchItineraryFragment.class, (Provider) fragmentProviderSearchItinerary)
                    .put(MapsFragment.class, (Provider) fragmentProviderMaps)
                    .put(HomeMapsFragment.class, (Provider) fragmentProviderHomeMaps)
                    .put(ItineraryFragment.class, (Provider) fragmentProviderItinerary)
                    .put(ItineraryDetailFragment.class, (Provider) fragmentProviderItineraryDetail)
                    .put(ItineraryOptionsFragment.class, (Provider) fragmentProviderItineraryOptions)
                    .put(LiveItineraryFragment.class, (Provider) fragmentProviderLiveItinerary)
                    .put(ItineraryChoiceMapFragment.class, (Provider) fragmentProviderItineraryChoiceMap)
                    .put(AddFavoritePlaceFragment.class, (Provider) fragmentProviderAddFavoritePlace)
                    .put(HomeFragment.class, (Provider) fragmentProviderHomeFavorite)
                    .put(FavoriteManagementFragment.class, (Provider) fragmentProviderFavoriteManagement)
                    .put(MapFragment.class, (Provider) fragmentProviderExtraScreen)
                    .put(ValdalixSoloStationFragment.class, (Provider) fragmentProviderValdalixSolo)
                    .put(HomeSecurityFragment.class, (Provider) fragmentProviderHomeSecurity)
                    .put(InformationSecurityFragment.class, (Provider) fragmentProviderInformationSecurity)
                    .put(ProfileSecurityFragment.class, (Provider) fragmentProviderProfileSecurity)
                    .put(AlertHistorySecurityFragment.class, (Provider) fragmentProviderAlertHistorySecurity)
                    .put(AlertFragment.class, (Provider) fragmentProviderAlert)
                    .put(AlertCallFragment.class, (Provider) fragmentProviderAlertCall)
                    .put(OnboardingFragment.class, (Provider) fragmentProviderOnboarding)
                    .build();
        }

        static Provider getFragmentProviderFavoriteManagement(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderFavoriteManagement;
        }

        private DataSourceLine initializeDataSourceLine() {
            return new DataSourceLine(LineApiProvider.provide(ApplicationComponent.getNetworkModule(appComponent)));
        }

        static Provider getFragmentProviderHello(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHello;
        }

        private SetPreferenceUseCase initializeSetPreferenceUseCase() {
            return new SetPreferenceUseCase(ApplicationComponent.getStore(appComponent));
        }

        static Provider getFragmentProviderHomeFavorite(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHomeFavorite;
        }

        private AlertMapper initializeAlertMapper() {
            return new AlertMapper(new AlertTrafficDataMapper());
        }

        static Provider getFragmentProviderHomeMaps(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHomeMaps;
        }

        static Provider getFragmentProviderHomeSchedule(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHomeSchedule;
        }

        static Provider getFragmentProviderHomeSecurity(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHomeSecurity;
        }

        static Provider getFragmentProviderHomeTraffic(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHomeTraffic;
        }

        static Provider getFragmentProviderInformationSecurity(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderInformationSecurity;
        }

        static Provider getFragmentProviderItineraryChoiceMap(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderItineraryChoiceMap;
        }

        static Provider getFragmentProviderItineraryDetail(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderItineraryDetail;
        }

        static Provider getFragmentProviderItinerary(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderItinerary;
        }

        static Provider getFragmentProviderItineraryOptions(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderItineraryOptions;
        }

        static Provider getFragmentProviderLine(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderLine;
        }

        static Provider getFragmentProviderLinesForStations(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderLinesForStations;
        }

        static Provider getFragmentProviderLiveItinerary(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderLiveItinerary;
        }

        /**
         * Returns the self field, which is this component. The fragment builders receive it as
         * their parent activity component.
         */
        static ActivityComponent getSelf(ActivityComponent activityComponent) {
            return activityComponent.self;
        }

        static Provider getFragmentProviderMaps(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderMaps;
        }

        static Provider getFragmentProviderOnboarding(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderOnboarding;
        }

        static Provider getFragmentProviderExtraScreen(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderExtraScreen;
        }

        /**
         * Entry point for MainActivity. The instance returned by injectMainActivity is dropped
         * because injection works on the object passed in.
         */
        @Override
        public void inject(MainActivity instance) {
            injectMainActivity(instance);
        }
    }

    /**
     * Injects an ValdalixStationFragment inside the valdalix activity graph. Its Android
     * injector and interstitial use case come from ValdalixSubcomponent, not from the
     * MainActivity component.
     */
    private static final class ValdalixStationFragmentInjector implements ValdalixStationFragmentContract {
        private final ValdalixStationFragmentInjector self = this;

        private final ApplicationComponent appComponent;

        private final ValdalixSubcomponent activityComponent;

        private final ValdalixStationFragment fragment;

        private ValdalixStationFragmentInjector(ApplicationComponent appComponent,
                ValdalixSubcomponent activityComponent, ValdalixStationFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        /**
         * A new presenter is made on every injection, from the fragment and a new
         * AttachableValdalixStationView, and then member-injected.
         */
        private EscalatorListPresenter createPresenter() {
            return injectEscalatorListPresenter(ValdalixStationPresenterFactory.create(fragment, new AttachableValdalixStationView()));
        }

        private ValdalixStationFragment injectValdalixStationFragment(
                ValdalixStationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ValdalixSubcomponent.getAndroidInjector(activityComponent));
            // The presenter reaches the fragment through injectListener.
            app.escalator.ValdalixStationFragmentInjector.injectListener(instance, createPresenter());
            return instance;
        }

        private EscalatorListPresenter injectEscalatorListPresenter(EscalatorListPresenter instance) {
            BaseMembersInjector.injectContext(instance, StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            // The services value comes from ValdalixSubcomponent, so escalator presenters do not
            // depend on ActivityComponent.
            BaseMembersInjector.injectServices(instance, ValdalixSubcomponent.getLastInterstitialDisplayUseCase(activityComponent));
            return instance;
        }

        @Override
        public void inject(ValdalixStationFragment instance) {
            injectValdalixStationFragment(instance);
        }
    }

    /**
     * Injects an ValdalixStationsFragment inside the valdalix activity graph. It uses the same
     * order as the station injector: first the Android injector, then a new, member-injected
     * presenter.
     */
    private static final class ValdalixStationsFragmentInjector implements ValdalixStationsFragmentContract {
        private final ValdalixStationsFragmentInjector self = this;

        private final ApplicationComponent appComponent;

        private final ValdalixSubcomponent activityComponent;

        private final ValdalixStationsFragment fragment;

        private ValdalixStationsFragmentInjector(ApplicationComponent appComponent,
                ValdalixSubcomponent activityComponent, ValdalixStationsFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        private ValdalixStationsPresenter createPresenter() {
            // A new presenter is built for each injection, from this fragment and a new
            // ValdalixStationsRouter.
            return injectValdalixStationsPresenter(ValdalixStationsPresenter_Factory.create(fragment, new ValdalixStationsRouter()));
        }

        private ValdalixStationsFragment injectValdalixStationsFragment(
                ValdalixStationsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ValdalixSubcomponent.getAndroidInjector(activityComponent));
            // The presenter reaches the fragment through injectArguments.
            app.escalator.stations.ValdalixStationsFragmentInjector.injectArguments(instance, createPresenter());
            return instance;
        }

        private ValdalixStationsPresenter injectValdalixStationsPresenter(
                ValdalixStationsPresenter instance) {
            // Context and services are set after construction. The use case comes from
            // ValdalixSubcomponent, as for the station presenter.
            BaseMembersInjector.injectContext(instance, StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseMembersInjector.injectServices(instance, ValdalixSubcomponent.getLastInterstitialDisplayUseCase(activityComponent));
            return instance;
        }

        @Override
        public void inject(ValdalixStationsFragment instance) {
            injectValdalixStationsFragment(instance);
        }
    }
}
