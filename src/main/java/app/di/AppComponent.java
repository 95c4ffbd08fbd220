package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import com.dalsanex.rtm.RtmApplication;
import com.dalsanex.rtm.ui.contact.ContactActivity;
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity;
import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity;
import com.dalsanex.rtm.ui.help.HelpActivity;
import com.dalsanex.rtm.ui.help.details.HelpDetailsActivity;
import com.dalsanex.rtm.ui.interstitial.InterstitialActivity;
import com.dalsanex.rtm.ui.main.MainActivity;
import com.dalsanex.rtm.ui.onboarding.OnboardingActivity;
import com.dalsanex.rtm.ui.onboarding.OnboardingFragment;
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity;
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity;
import com.dalsanex.rtm.ui.plan.PlanActivity;
import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity;
import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity;
import com.dalsanex.rtm.ui.security.profile.ProfileSecurityFragment;
import com.dalsanex.rtm.ui.splashscreen.SplashscreenActivity;
import com.dalsanex.rtm.ui.tariffs.TariffsActivity;
import com.dalsanex.rtm.ui.update.UpdateActivity;
import com.dalsanex.rtm.NotificationService;
import app.bootstrap.ComponentInjector;
import interstitial.InterstitialSingleton;
import app.download.FileDownloader;
import app.repository.FileRepositoryImpl;
import app.repository.PreferenceRepositoryImpl;
import app.repository.SegmentRepositoryImpl;
import app.preferences.PreferenceDataSourceSp;
import app.reminder.ReminderStore;
import app.format.AppVersion;
import segments.datasource.SegmentDataSourceHello;
import app.download2.KeyValueStore;
import app.download2.SegmentStore;
import onboarding.OnboardingPresenter;
import app.userdata.GetUserDataUseCase;
import userdata.mapping.UserDataEntryMapper;
import usecase.GetLastInterstitialDisplayUseCase;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import app.di3.MapBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Collections;
import java.util.Map;
import com.dalsanex.rtm.ui.valdalix.lines.ValdalixLinesFragment;
import com.dalsanex.rtm.ui.valdalix.station.ValdalixStationFragment;
import com.dalsanex.rtm.ui.valdalix.stations.ValdalixStationsFragment;
import app.contact.ContactActivityBinder;
import app.contact.ContactPresenter;
import app.contact.ContactPresenterFactory;
import app.di3.ManagedProvider;
import app.escalator.ValdalixNavigator;
import app.escalator.stations.ValdalixStationsPresenter;
import app.escalator.stations.ValdalixStationsRouter;
import app.escalator.usecase.GetValdalixByLineUseCase;
import app.escalator.usecase.GetValdalixUseCase;
import app.escalator.usecase.UpdateValdalixUseCase;
import app.valdalix.ValdalixActivityBinder;
import app.valdalix.ValdalixLinesFragmentContract;
import app.valdalix.ValdalixPresenterFactory;
import app.valdalix.ValdalixPresenterImpl;
import app.valdalix.ValdalixRouter;
import app.valdalix.ValdalixStationFragmentContract;
import app.valdalix.ValdalixStationsFragmentContract;
import app.ralsavia.RalsaViaActivityBinder;
import app.ralsavia.RalsaViaPresenter;
import app.ralsavia.RalsaViaPresenterFactory;
import app.ralsavia.RalsaViaRouter;
import app.help.HelpDetailsInjector;
import app.help.HelpDetailsPresenterFactory;
import app.help.TrickListPresenter;
import app.line.GetAllLines;
import app.line.GetLineByName;
import app.line.LineComparator;
import app.map.station.GetCompleteStationsByLineUseCase;
import app.plan.PlanActivityBinder;
import app.plan.PlanViewerLauncher;
import app.plan.PlansPresenter;
import app.plan.PlansPresenterFactory;
import app.plan.list.GetPlansUseCase;
import app.plan2.PlanDetailPresenter;
import app.plan2.PlanViewerInjector;
import app.plan2.PlanViewerPresenterFactory;
import app.stationmap.StationCompleteMapper;
import app.caltanix.HelpActivityBinder;
import app.caltanix.CaltaNixNavigator;
import app.caltanix.CaltaNixPresenter;
import app.caltanix.CaltaNixPresenterFactory;
import app.update.mapper.AppAvailableUpdateMapper;
import app.updatefile.AvailableUpdateRepository;
import app.userdata.SaveUserDataUseCase;
import app.repository.UserDataRepository;
import escalator.EscalatorListPresenter;
import escalator.mapper.EscalatorItemMapper;
import escalator.mapper.EscalatorMapper;
import escalator.mapper.ValdalixResultMapper;
import interstitial.InterstitialActivityBinder;
import interstitial.InterstitialPresenterFactory;
import interstitial.InterstitialRouter;
import pricelist.PriceListPresenterFactory;
import app.pricelist.PriceGroupProvider;
import pricelist.PriceListPresenterImpl;
import pricelist.PriceListRouter;
import pricelist.TariffsActivityBinder;
import traffic.ui.BaseMembersInjector;
import traffic.ui.InterstitialPresenter;
import tricks.NewerTricksQuery;
import tricks.CaltaNixQuery;
import tricks.UpdateTricks;
import usecase.SetLastInterstitialDisplayUseCase;
import interstitial.InterstitialPresenterImpl;
import tricks.TricksByVersionQuery;
import tricks.VersionComparator;
import mapper2.TrickMapper;
import update.help.HelpNavigator;
import update.help.UpdateActivityBinder;
import update.help.UpdatePresenter;
import update.help.UpdatePresenterFactory;
import usecase.FileUseCase;
import app.line.GetLineBySearch;
import app.map.station.GetStationsUseCase;
import app.permission.PermissionDetailPresenterImpl;
import app.permission.PermissionDetailPresenterFactory;
import app.permission.PermissionDetailRouter;
import app.permission2.PermissionModule;
import app.permission2.PermissionNavigatorImpl;
import app.segment.usecase.GetSegmentsUseCase;
import app.segment.usecase.SegmentsByCategoryUseCase;
import app.vellevex.DatabaseFileManager;
import app.vellevex.ReloadDatabaseFromUpdateFileUseCase;
import app.vellevex.ReplaceLocalDatabaseUseCase;
import app.vellevex.UpdateUpdateFileUseCase;
import app.traffic.AlertMapper;
import app.traffic.AlertTrafficDataMapper;
import app.traffic3.GetTrafficsUseCase;
import mapper.InitDomainMapper;
import mapper.InterstitialMapper;
import permissions.PermissionPresenter;
import permissions.PermissionRouterFactory;
import permissions.PermissionRouterImpl;
import permissions.PermissionsActivityInjector;
import segment.SegmentMapper;
import ui.splashscreen.SplashscreenActivityInjector;
import ui.splashscreen.SplashscreenPresenter;
import ui.splashscreen.SplashscreenPresenterFactory;
import ui.splashscreen.SplashscreenRouterImpl;
import usecase.FileUseCase;
import usecase.GetInitUseCase;
import app.alert.AlertPresenter;
import app.alert.AlertRouter;
import app.alert2.AlertHistoryPresenter;
import app.alert2.AlertHistoryRouter;
import app.di.fragment.AddFavoritePlaceFragmentComponent;
import app.di.fragment.AlertCallFragmentComponent;
import app.di.fragment.AlertFragmentComponent;
import app.di.fragment.AlertHistorySecurityFragmentComponent;
import app.di.fragment.ValdalixSoloStationFragmentComponent;
import app.di.fragment.MapFragmentComponent;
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
import app.di.fragment.HomePresenterProvider;
import escalator.AttachableValdalixStationView;
import app.map.MapFragment;
import preference.usecase.GetPreferenceUseCase;
import preference.usecase.SetPreferenceUseCase;
import app.segment.usecase.GetSubscribedFragmentWithTrafficUseCase;
import app.segment.usecase.TabNumberTrafficsUseCase;
import com.dalsanex.rtm.ui.valdalix.solostation.ValdalixSoloStationFragment;
import com.dalsanex.rtm.ui.favorite.add.place.AddFavoritePlaceFragment;
import com.dalsanex.rtm.ui.home.home.HomeFragment;
import com.dalsanex.rtm.ui.home.management.FavoriteManagementFragment;
import com.dalsanex.rtm.ui.itinerary.choice.ItineraryChoiceMapFragment;
import com.dalsanex.rtm.ui.itinerary.detail.ItineraryDetailFragment;
import com.dalsanex.rtm.ui.itinerary.home.ItineraryFragment;
import com.dalsanex.rtm.ui.itinerary.live.LiveItineraryFragment;
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsFragment;
import com.dalsanex.rtm.ui.itinerary.search.SearchItineraryFragment;
import com.dalsanex.rtm.ui.map.MapsFragment;
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment;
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
import com.dalsanex.rtm.ui.traffic.detail.TrafficDetailFragment;
import com.dalsanex.rtm.ui.traffic.hello.HelloFragment;
import com.dalsanex.rtm.ui.traffic.home.HomeTrafficFragment;
import com.dalsanex.rtm.ui.traffic.search.SearchHelloFragment;
import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;
import com.dalsanex.rtm.ui.itinerary.live.LiveItineraryPresenter;
import app.zennoto.ZennoToMapper;
import usecase.bicycle_shelters.GetBicycleSheltersUseCase;
import tordalio.TordaLioMapper;
import app.usecase.bicycle_station.GetBicycleStationsUseCase;
import usecase.dravetor.GetDravetorStationsUseCase;
import usecase.dravetor.MapDravetorStationsUseCase;
import app.event.AlertEventMapper;
import app.history.AddHistoryUseCase;
import app.history.AddPlaceHistoryUseCase;
import app.history.DeleteHistoryEntryUseCase;
import app.history.DeleteHistoryUseCase;
import app.history.GetHistoryUseCase;
import app.history.GetItineraryHistoryUseCase;
import app.mapper.history.HistoryEntryMapper;
import mapper.history.HistoryPlaceMapper;
import home.map.view.HomeMapsPresenter;
import app.line.GetLineByRef;
import app.line.GetSortedLines;
import app.map.mapper.BicycleSheltersMapper;
import app.map.mapper.BlaBlaRideBikeMapper;
import app.map.mapper.LineMapper;
import app.map.mapper.ParkingMapper;
import app.map.mapper.SellerMapper;
import app.map.mapper.StationMapper;
import app.map.mapper.VehicleMapper;
import app.keys.MapsPresenter;
import usecase.map.MapMarkersFilterUseCase;
import usecase.map.SearchVehiclesByLineUseCase;
import app.map.usecase.ZennoToLoader;
import app.map.usecase.TordaLioLoader;
import app.map.usecase.GetLineStationsCompleteUseCase;
import app.map.usecase.GetMapLineUseCase;
import app.map.usecase.GetMapLinesUseCase;
import app.map.usecase.GetMapParkingsUseCase;
import app.map.usecase.GetMapSellersUseCase;
import app.map.usecase.GetMapTotemVehiclesUseCase;
import app.map.usecase.GetMapVehiclesByLineUseCase;
import app.map.usecase.MapBlaBlaRideBikesUseCase;
import app.map.usecase.MarkerDistanceSorter;
import push.GetPushDetailUseCase;
import app.itinerary6.ItineraryNavigator;
import app.itinerary6.SearchItineraryPresenter;
import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;
import app.map.station.GetMapStationsUseCase;
import app.map.station.GetStationsGroupedByDirectionUseCase;
import app.traffic.detail.TrafficDetailPresenter;
import app.traffic2.TrafficListPresenter;
import app.traffic2.TrafficNavigator;
import app.traffic3.TrafficSortUseCase;
import vehicle.VehicleDetailsMapper;
import com.dalsanex.rtm.ui.itinerary.home.ItineraryHomeNavigator;
import com.dalsanex.rtm.ui.itinerary.home.ItineraryHomePresenter;
import com.dalsanex.rtm.ui.traffic.hello.segments.SegmentsFragment;
import app.di.fragment.SegmentsFragmentComponent;
import app.history.HistorySegmentsUseCase;
import app.pririvik.PririVikByNameUseCase;
import app.pririvik.PririVikUseCase;
import segment.search.SegmentSearchFilter;
import app.segment.SegmentsForCategoryProvider;
import mapper.history.HistorySegmentMapper;
import app.map.station.GetStationsFromLineUseCase;
import app.map.station.StationCompleteLookupUseCase;
import app.traffic.chooser.TrafficChooserFragment;
import app.traffic.chooser.TrafficChooserPresenter;
import app.segment.usecase.GetSegmentsForCategoryUseCase;
import app.segment.usecase.SegmentOrderComparator;
import app.segment.usecase.SegmentWithTrafficUseCase;
import app.segment.usecase.TabNumberTrafficUseCase;
import com.dalsanex.rtm.ui.schedules.station.StationSchedulesPresenter;
import app.passage.PassageCourseMapper;
import app.passage.StationDetailsMapper;
import app.escalator.usecase.SearchValdalixFromPlaceUseCase;
import app.route.geometry.GeometryParser;
import app.history.GetScheduleHistoryUseCase;
import mapper.history.HistoryLineMapper;
import mapper.history.HistoryStationMapper;
import app.line.PassageLineComparator;
import app.line.loader.DefaultItemsLoader;
import networks.NetworksPresenter;
import app.passage2.GetPassagesUseCase;
import preference.usecase.PreferenceCounterUseCase;
import app.schedule2.LineContract;
import app.search.navigation.SearchNavigator;
import app.segment.usecase.SegmentByLineRefUseCase;
import app.segment.usecase.SubscribeToSegmentByLineRefUseCase;
import app.map.station.GetRelayStationsUseCase;
import app.map.station.NearbyStationsUseCase;
import app.map.station.StationLineUseCase;
import app.map.station.StationsByNameSortedUseCase;
import app.navigation.station.StationNavigatorImpl;
import app.traffic4.TrafficFragment;
import app.traffic4.TrafficPresenterImpl;
import app.traffic4.TrafficRouterImpl;
import app.draveto.DraveToPresenterImpl;
import app.draveto.DraveToRouterImpl;
import app.line.GetLinesByPosition;
import app.line.loader.LineGroupLoader;
import app.lines.LinesPresenter;
import app.lines.LinesRouterImpl;
import alvarex.AlvaRexFragment;
import alvarex.AlvaRexPresenterImpl;
import alvarex.AlvaRexRouterImpl;
import app.draveto.DraveToInjector;
import app.traffic.home.LineListContract;
import onboarding.OnboardingInjector;
import onboarding.OnboardingPresenterFactory;
import alertcall.AlertCallPresenter;
import alertcall.AlertCallRouter;

/**
 * Dagger component implementation wiring the application graph and its Android injectors.
 */
public final class AppComponent {

    /**
     * Entry point for the graph. The returned builder needs application, reminderStore and
     * appVersion set before build.
     */
    public static AppGraph.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the three instances the graph is bound to. Each setter returns the builder for
     * chaining.
     */
    private static final class AppComponentBuilder implements AppGraph.Builder {
        private Application application;
        private ReminderStore reminderStore;
        private AppVersion appVersion;

        @Override
        public AppComponentBuilder application(Application application) {
            // Null is rejected at set time, so a null value never reaches build.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponentBuilder reminderStore(ReminderStore reminderStore) {
            this.reminderStore = Preconditions.checkNotNull(reminderStore);
            return this;
        }

        @Override
        public AppComponentBuilder appVersion(AppVersion appVersion) {
            this.appVersion = Preconditions.checkNotNull(appVersion);
            return this;
        }

        @Override
        public AppGraph build() {
            // A setter that was never called leaves its field null, and this check then throws
            // IllegalStateException naming the missing type. All three of application,
            // reminderStore and appVersion are required.
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(reminderStore, ReminderStore.class);
            Preconditions.checkBuilderRequirement(appVersion, AppVersion.class);
            // Module instances are created here, once per build. Two graphs built from two
            // builders do not share module objects.
            return new ApplicationComponent(new RepositoryModule(), new StorageModule(), application, reminderStore, appVersion);
        }
    }

    /**
     * Root of the graph. It holds the builder inputs and one factory provider for every injectable
     * Android class, and it constructs other bindings anew on each request.
     */
    private static final class ApplicationComponent implements AppGraph {
        /**
         * This is a self reference that anonymous providers and nested factories pass along as the
         * parent component. They capture this field instead of the enclosing instance.
         */
        private final ApplicationComponent applicationComponent = this;
        private Provider<MainActivityComponent.Factory> mainActivityFactoryProvider;
        private Provider<SplashscreenActivityComponent.Factory> splashscreenActivityFactoryProvider;
        private Provider<PrivacyPolicyActivityComponent.Factory> privacyPolicyActivityFactoryProvider;
        private Provider<PermissionsActivityComponent.Factory> permissionsActivityFactoryProvider;
        private Provider<PermissionDetailActivityComponent.Factory> permissionDetailActivityFactoryProvider;
        private Provider<InterstitialActivityComponent.Factory> interstitialActivityFactoryProvider;
        private Provider<RalsaViaActivityComponent.Factory> ralsaViaActivityFactoryProvider;
        private Provider<TariffsActivityComponent.Factory> tariffsActivityFactoryProvider;
        private Provider<ValdalixActivityComponent.Factory> valdalixActivityFactoryProvider;
        private Provider<UpdateActivityComponent.Factory> updateActivityFactoryProvider;
        private Provider<HelpActivityComponent.Factory> helpActivityFactoryProvider;
        private Provider<HelpDetailsActivityComponent.Factory> helpDetailsActivityFactoryProvider;
        private Provider<ContactActivityComponent.Factory> contactActivityFactoryProvider;
        private Provider<PlanActivityComponent.Factory> planActivityFactoryProvider;
        private Provider<PlanViewerActivityComponent.Factory> planViewerActivityFactoryProvider;
        private Provider<OnboardingActivityComponent.Factory> onboardingActivityFactoryProvider;
        private Provider<NotificationServiceInjector.Factory> notificationServiceFactoryProvider;
        private final StorageModule storageModule;
        private final AppVersion appVersion;
        private final RepositoryModule repositoryModule;
        private final Application application;
        private final ReminderStore reminderStore;
        private Provider<InterstitialSingleton> interstitialProvider;

        private ApplicationComponent(RepositoryModule repositoryModule, StorageModule storageModule, Application application, ReminderStore reminderStore, AppVersion appVersion) {
            this.storageModule = storageModule;
            this.appVersion = appVersion;
            this.repositoryModule = repositoryModule;
            this.application = application;
            this.reminderStore = reminderStore;
            // initialize runs last in the constructor. The provider fields it fills are not final
            // and are null until it returns, so nothing may read them earlier. This includes
            // androidInjectorFactories and the static access methods.
            initialize(repositoryModule, storageModule, application, reminderStore, appVersion);
        }

        /**
         * This builds a new DispatchingAndroidInjector, with a new map, on every call; nothing is
         * cached. The empty second map means no string-keyed factories exist. For a class with no
         * entry, dagger.android's inject throws IllegalArgumentException.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
        }

        private FileDownloader localFileDownloader() {
            return new FileDownloader(application);
        }

        /**
         * The two FileDownloader types share a simple name. This method returns the app.download2
         * type, which the repository module binds to a FileRepositoryImpl. That repository
         * wraps the app.download type made in localFileDownloader. Every call builds the whole
         * chain again.
         */
        private app.download2.FileDownloader fileDownloader() {
            return repositoryModule.bindParkingsRepository(fileRepositoryImpl());
        }

        private FileRepositoryImpl fileRepositoryImpl() {
            return new FileRepositoryImpl(localFileDownloader(), preferenceStore());
        }

        private void initialize(RepositoryModule repositoryModule, StorageModule storageModule, Application application, ReminderStore reminderStore, AppVersion appVersion) {
            // Each get() returns a new factory that holds only the parent component. Factories are
            // cheap, and none keeps state between two activity instances.
            mainActivityFactoryProvider = new Provider<MainActivityComponent.Factory>() {
                @Override
                public MainActivityComponent.Factory get() {
                    return new MainActivityComponentBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            splashscreenActivityFactoryProvider = new Provider<SplashscreenActivityComponent.Factory>() {
                @Override
                public SplashscreenActivityComponent.Factory get() {
                    return new SplashscreenActivitySubcomponentFactory(ApplicationComponent.this.applicationComponent);
                }
            };
            privacyPolicyActivityFactoryProvider = new Provider<PrivacyPolicyActivityComponent.Factory>() {
                @Override
                public PrivacyPolicyActivityComponent.Factory get() {
                    return new PrivacyPolicyActivitySubcomponentFactory(ApplicationComponent.this.applicationComponent);
                }
            };
            permissionsActivityFactoryProvider = new Provider<PermissionsActivityComponent.Factory>() {
                @Override
                public PermissionsActivityComponent.Factory get() {
                    return new PermissionsActivitySubcomponentFactory(ApplicationComponent.this.applicationComponent);
                }
            };
            permissionDetailActivityFactoryProvider = new Provider<PermissionDetailActivityComponent.Factory>() {
                @Override
                public PermissionDetailActivityComponent.Factory get() {
                    return new PermissionDetailActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            interstitialActivityFactoryProvider = new Provider<InterstitialActivityComponent.Factory>() {
                @Override
                public InterstitialActivityComponent.Factory get() {
                    return new InterstitialActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            ralsaViaActivityFactoryProvider = new Provider<RalsaViaActivityComponent.Factory>() {
                @Override
                public RalsaViaActivityComponent.Factory get() {
                    return new RalsaViaActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            tariffsActivityFactoryProvider = new Provider<TariffsActivityComponent.Factory>() {
                @Override
                public TariffsActivityComponent.Factory get() {
                    return new TariffsActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            valdalixActivityFactoryProvider = new Provider<ValdalixActivityComponent.Factory>() {
                @Override
                public ValdalixActivityComponent.Factory get() {
                    return new ValdalixActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            updateActivityFactoryProvider = new Provider<UpdateActivityComponent.Factory>() {
                @Override
                public UpdateActivityComponent.Factory get() {
                    return new UpdateActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            helpActivityFactoryProvider = new Provider<HelpActivityComponent.Factory>() {
                @Override
                public HelpActivityComponent.Factory get() {
                    return new HelpActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            helpDetailsActivityFactoryProvider = new Provider<HelpDetailsActivityComponent.Factory>() {
                @Override
                public HelpDetailsActivityComponent.Factory get() {
                    return new HelpDetailsActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            contactActivityFactoryProvider = new Provider<ContactActivityComponent.Factory>() {
                @Override
                public ContactActivityComponent.Factory get() {
                    return new ContactActivitySubcomponentFactory(ApplicationComponent.this.applicationComponent);
                }
            };
            planActivityFactoryProvider = new Provider<PlanActivityComponent.Factory>() {
                @Override
                public PlanActivityComponent.Factory get() {
                    return new PlanActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            planViewerActivityFactoryProvider = new Provider<PlanViewerActivityComponent.Factory>() {
                @Override
                public PlanViewerActivityComponent.Factory get() {
                    return new PlanViewerActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            onboardingActivityFactoryProvider = new Provider<OnboardingActivityComponent.Factory>() {
                @Override
                public OnboardingActivityComponent.Factory get() {
                    return new OnboardingActivityBuilder(ApplicationComponent.this.applicationComponent);
                }
            };
            // Scoped: every user of the graph gets the same InterstitialSingleton.
            interstitialProvider = DoubleCheck.provider((Provider<InterstitialSingleton>) InterstitialSingleton::new);
            notificationServiceFactoryProvider = new Provider<NotificationServiceInjector.Factory>() {
                @Override
                public NotificationServiceInjector.Factory get() {
                    return new ApplicationInjectorFactory(ApplicationComponent.this.applicationComponent);
                }
            };
        }

        /**
         * The Android injector is set before the interstitial singleton. Each call builds a new
         * DispatchingAndroidInjector.
         */
        private RtmApplication injectRtmApplication(RtmApplication rtmApplication) {
            DaggerApplication_MembersInjector.injectAndroidInjector(rtmApplication, dispatchingAndroidInjector());
            // The application gets the one InterstitialSingleton of this component.
            ComponentInjector.injectAppComponent(rtmApplication, interstitialProvider.get());
            return rtmApplication;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
            // Each key must map to a factory that builds an injector for that same class. The raw
            // (Provider) casts switch off generic checking, so a wrong pairing compiles and only
            // fails when that class is injected. The capacity 17 equals the number of entries;
            // adding a screen means a new field, a provider in initialize, an entry here, an
            // access method and a higher count.
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithSize(17).put(MainActivity.class, (Provider) mainActivityFactoryProvider).put(SplashscreenActivity.class, (Provider) splashscreenActivityFactoryProvider).put(PrivacyPolicyActivity.class, (Provider) privacyPolicyActivityFactoryProvider).put(PermissionsActivity.class, (Provider) permissionsActivityFactoryProvider).put(PermissionDetailActivity.class, (Provider) permissionDetailActivityFactoryProvider).put(InterstitialActivity.class, (Provider) interstitialActivityFactoryProvider).put(RalsaViaActivity.class, (Provider) ralsaViaActivityFactoryProvider).put(TariffsActivity.class, (Provider) tariffsActivityFactoryProvider).put(ValdalixActivity.class, (Provider) valdalixActivityFactoryProvider).put(UpdateActivity.class, (Provider) updateActivityFactoryProvider).put(HelpActivity.class, (Provider) helpActivityFactoryProvider).put(HelpDetailsActivity.class, (Provider) helpDetailsActivityFactoryProvider).put(ContactActivity.class, (Provider) contactActivityFactoryProvider).put(PlanActivity.class, (Provider) planActivityFactoryProvider).put(PlanViewerActivity.class, (Provider) planViewerActivityFactoryProvider).put(OnboardingActivity.class, (Provider) onboardingActivityFactoryProvider).put(NotificationService.class, (Provider) notificationServiceFactoryProvider).build();
        }

        /**
         * Each preference getter asks its provider again on every call. This class keeps no
         * reference to the result.
         */
        private SharedPreferences preferences() {
            return PreferencesProvider.getFavoritePreferences(application);
        }

        private SharedPreferences securePreferences() {
            return PreferencesProvider.getEncryptedPreferences(application);
        }

        private SharedPreferences settingsPreferences() {
            return PreferencesProvider.getAlertPreferences(application);
        }

        private SharedPreferences cachePreferences() {
            return PreferencesProvider.getSectionOrderPreferences(application);
        }

        private SharedPreferences userPreferences() {
            return PreferencesProvider.getHomeStatePreferences(application);
        }

        /**
         * No binding in this class is scoped, so each call returns a new PreferenceDataSourceSp.
         * fileRepositoryImpl and preferenceRepositoryImpl therefore hold different PreferenceDataSourceSp
         * instances over the same Application.
         */
        private PreferenceDataSourceSp preferenceStore() {
            return new PreferenceDataSourceSp(application);
        }

        /**
         * Built on a new PreferenceRepositoryImpl and a new PreferenceDataSourceSp per call.
         */
        private KeyValueStore keyValueStore() {
            return repositoryModule.bindAlertRepository(preferenceRepositoryImpl());
        }

        private PreferenceRepositoryImpl preferenceRepositoryImpl() {
            return new PreferenceRepositoryImpl(preferenceStore());
        }

        private SegmentDataSourceHello segmentDataSource() {
            return new SegmentDataSourceHello(application);
        }

        /**
         * Built on a new SegmentRepositoryImpl and a new SegmentDataSourceHello per call.
         */
        private SegmentStore segmentStore() {
            return repositoryModule.bindLevelRepository(segmentRepositoryImpl());
        }

        private SegmentRepositoryImpl segmentRepositoryImpl() {
            return new SegmentRepositoryImpl(segmentDataSource());
        }

        /**
         * Fills the two members every InterstitialPresenter gets after its factory has built it.
         */
        private <T extends InterstitialPresenter<?>> T injectInterstitialMembers(T presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, lastInterstitialDisplayUseCase());
            return presenter;
        }

        /**
         * The use case InterstitialPresenter reads the last display time with; built new per call
         * over the user-data repository.
         */
        private GetLastInterstitialDisplayUseCase lastInterstitialDisplayUseCase() {
            return new GetLastInterstitialDisplayUseCase(new GetUserDataUseCase(repositoryModule.providerMerger(), new UserDataEntryMapper()));
        }

        @Override
        public void inject(RtmApplication rtmApplication) {
            injectRtmApplication(rtmApplication);
        }

        /**
         * The static access methods let nested subcomponents reach this component's bindings. Each
         * one returns the stored field itself, or a binding built fresh by the matching private
         * method.
         */
        static app.download2.FileDownloader accessFileDownloader(ApplicationComponent component) {
            return component.fileDownloader();
        }

        static SharedPreferences accessPreferences(ApplicationComponent component) {
            return component.preferences();
        }

        static SharedPreferences accessSecurePreferences(ApplicationComponent component) {
            return component.securePreferences();
        }

        static SharedPreferences accessSettingsPreferences(ApplicationComponent component) {
            return component.settingsPreferences();
        }

        static SharedPreferences accessCachePreferences(ApplicationComponent component) {
            return component.cachePreferences();
        }

        static SharedPreferences accessUserPreferences(ApplicationComponent component) {
            return component.userPreferences();
        }

        static UserDataRepository userDataRepository(ApplicationComponent component) {
            return component.repositoryModule.providerMerger();
        }

        static KeyValueStore accessKeyValueStore(ApplicationComponent component) {
            return component.keyValueStore();
        }

        static SegmentStore accessSegmentStore(ApplicationComponent component) {
            return component.segmentStore();
        }

        /**
         * Returns the component itself, because the field refers to this.
         */
        static ApplicationComponent accessApplicationComponent(ApplicationComponent component) {
            return component.applicationComponent;
        }

        static Application accessApplication(ApplicationComponent component) {
            return component.application;
        }

        static Provider accessContactActivityFactoryProvider(ApplicationComponent component) {
            return component.contactActivityFactoryProvider;
        }

        static Provider accessValdalixActivityFactoryProvider(ApplicationComponent component) {
            return component.valdalixActivityFactoryProvider;
        }

        static Provider accessRalsaViaActivityFactoryProvider(ApplicationComponent component) {
            return component.ralsaViaActivityFactoryProvider;
        }

        static Provider accessHelpActivityFactoryProvider(ApplicationComponent component) {
            return component.helpActivityFactoryProvider;
        }

        static Provider accessHelpDetailsActivityFactoryProvider(ApplicationComponent component) {
            return component.helpDetailsActivityFactoryProvider;
        }

        static Provider accessInterstitialActivityFactoryProvider(ApplicationComponent component) {
            return component.interstitialActivityFactoryProvider;
        }

        static Provider accessMainActivityFactoryProvider(ApplicationComponent component) {
            return component.mainActivityFactoryProvider;
        }

        static Provider accessOnboardingActivityFactoryProvider(ApplicationComponent component) {
            return component.onboardingActivityFactoryProvider;
        }

        static Provider accessPermissionDetailActivityFactoryProvider(ApplicationComponent component) {
            return component.permissionDetailActivityFactoryProvider;
        }

        static Provider accessPermissionsActivityFactoryProvider(ApplicationComponent component) {
            return component.permissionsActivityFactoryProvider;
        }

        static Provider accessPlanActivityFactoryProvider(ApplicationComponent component) {
            return component.planActivityFactoryProvider;
        }

        static Provider accessPlanViewerActivityFactoryProvider(ApplicationComponent component) {
            return component.planViewerActivityFactoryProvider;
        }

        static Provider accessPrivacyPolicyActivityFactoryProvider(ApplicationComponent component) {
            return component.privacyPolicyActivityFactoryProvider;
        }

        static Provider accessNotificationServiceFactoryProvider(ApplicationComponent component) {
            return component.notificationServiceFactoryProvider;
        }

        static ReminderStore accessReminderStore(ApplicationComponent component) {
            return component.reminderStore;
        }

        static RepositoryModule accessRepositoryModule(ApplicationComponent component) {
            return component.repositoryModule;
        }

        static StorageModule accessStorageModule(ApplicationComponent component) {
            return component.storageModule;
        }

        static Provider accessSplashscreenActivityFactoryProvider(ApplicationComponent component) {
            return component.splashscreenActivityFactoryProvider;
        }

        static Provider accessTariffsActivityFactoryProvider(ApplicationComponent component) {
            return component.tariffsActivityFactoryProvider;
        }

        static Provider accessUpdateActivityFactoryProvider(ApplicationComponent component) {
            return component.updateActivityFactoryProvider;
        }

        static AppVersion accessAppVersion(ApplicationComponent component) {
            return component.appVersion;
        }

        /**
         * Delegates to dispatchingAndroidInjector, so the caller gets a newly built injector.
         */
        static DispatchingAndroidInjector accessDispatchingAndroidInjector(ApplicationComponent component) {
            return component.dispatchingAndroidInjector();
        }
    }

    /**
     * Factory registered under NotificationService in both injector maps. It rejects a null
     * service.
     */
    private static final class ApplicationInjectorFactory implements NotificationServiceInjector.Factory {
        private final ApplicationComponent applicationComponent;

        private ApplicationInjectorFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public NotificationServiceInjector create(NotificationService notificationService) {
            Preconditions.checkNotNull(notificationService);
            return new ApplicationInjector(applicationComponent, notificationService);
        }
    }

    private static final class ApplicationInjector implements NotificationServiceInjector {
        private final ApplicationComponent applicationComponent;
        private final ApplicationInjector applicationInjector = this;

        private ApplicationInjector(ApplicationComponent applicationComponent, NotificationService notificationService) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public void inject(NotificationService notificationService) {
        }
    }

    /**
     * Activity factories share one pattern. A null activity is rejected, and every call yields a
     * new subcomponent bound to the same parent component.
     */
    private static final class OnboardingActivityBuilder implements OnboardingActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private OnboardingActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public OnboardingActivityComponent create(OnboardingActivity onboardingActivity) {
            Preconditions.checkNotNull(onboardingActivity);
            return new OnboardingActivitySubcomponent(applicationComponent, onboardingActivity);
        }
    }

    private static final class PlanViewerActivityBuilder implements PlanViewerActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private PlanViewerActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PlanViewerActivityComponent create(PlanViewerActivity planViewerActivity) {
            Preconditions.checkNotNull(planViewerActivity);
            return new PlanViewerActivitySubcomponent(applicationComponent, planViewerActivity);
        }
    }

    private static final class PlanActivityBuilder implements PlanActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private PlanActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PlanActivityComponent create(PlanActivity planActivity) {
            Preconditions.checkNotNull(planActivity);
            return new PlanActivitySubcomponent(applicationComponent, planActivity);
        }
    }

    private static final class ContactActivitySubcomponentFactory implements ContactActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private ContactActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ContactActivityComponent create(ContactActivity contactActivity) {
            Preconditions.checkNotNull(contactActivity);
            return new ContactActivitySubcomponent(applicationComponent, contactActivity);
        }
    }

    private static final class HelpDetailsActivityBuilder implements HelpDetailsActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private HelpDetailsActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public HelpDetailsActivityComponent create(HelpDetailsActivity helpDetailsActivity) {
            Preconditions.checkNotNull(helpDetailsActivity);
            return new HelpDetailsActivitySubcomponent(applicationComponent, helpDetailsActivity);
        }
    }

    private static final class HelpActivityBuilder implements HelpActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private HelpActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public HelpActivityComponent create(HelpActivity helpActivity) {
            Preconditions.checkNotNull(helpActivity);
            return new HelpActivitySubcomponent(applicationComponent, helpActivity);
        }
    }

    private static final class UpdateActivityBuilder implements UpdateActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private UpdateActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public UpdateActivityComponent create(UpdateActivity updateActivity) {
            Preconditions.checkNotNull(updateActivity);
            return new UpdateActivitySubcomponent(applicationComponent, updateActivity);
        }
    }

    private static final class ValdalixActivityBuilder implements ValdalixActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private ValdalixActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ValdalixActivityComponent create(ValdalixActivity valdalixActivity) {
            Preconditions.checkNotNull(valdalixActivity);
            return new ValdalixActivitySubcomponent(applicationComponent, valdalixActivity);
        }
    }

    private static final class TariffsActivityBuilder implements TariffsActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private TariffsActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public TariffsActivityComponent create(TariffsActivity tariffsActivity) {
            Preconditions.checkNotNull(tariffsActivity);
            return new TariffsActivitySubcomponent(applicationComponent, tariffsActivity);
        }
    }

    private static final class RalsaViaActivityBuilder implements RalsaViaActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private RalsaViaActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RalsaViaActivityComponent create(RalsaViaActivity ralsaViaActivity) {
            Preconditions.checkNotNull(ralsaViaActivity);
            return new RalsaViaActivitySubcomponent(applicationComponent, ralsaViaActivity);
        }
    }

    private static final class InterstitialActivityBuilder implements InterstitialActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private InterstitialActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public InterstitialActivityComponent create(InterstitialActivity interstitialActivity) {
            Preconditions.checkNotNull(interstitialActivity);
            return new InterstitialActivitySubcomponent(applicationComponent, interstitialActivity);
        }
    }

    private static final class PermissionDetailActivityBuilder implements PermissionDetailActivityComponent.Factory {
        private final ApplicationComponent applicationComponent;

        private PermissionDetailActivityBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PermissionDetailActivityComponent create(PermissionDetailActivity permissionDetailActivity) {
            Preconditions.checkNotNull(permissionDetailActivity);
            return new PermissionDetailInjector(applicationComponent, permissionDetailActivity);
        }
    }

    /**
     * Scope for one OnboardingActivity. Its injector map adds OnboardingFragment and
     * ProfileSecurityFragment to the application entries, so those fragments can only be injected
     * from within this activity.
     */
    private static final class OnboardingActivitySubcomponent implements OnboardingActivityComponent {
        private final OnboardingActivitySubcomponent onboardingActivitySubcomponent = this;
        private final ApplicationComponent applicationComponent;
        private Provider<OnboardingFragmentComponent.OnboardingFragmentComponentFactory> onboardingFragmentFactoryProvider;
        private Provider<ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory> profileSecurityFragmentFactoryProvider;

        private OnboardingActivitySubcomponent(ApplicationComponent applicationComponent, OnboardingActivity onboardingActivity) {
            this.applicationComponent = applicationComponent;
            // The fragment providers must be set before androidInjectorFactories reads them. The
            // constructor calls initialize so that they exist before any inject call.
            initialize(onboardingActivity);
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
        }

        private void initialize(OnboardingActivity onboardingActivity) {
            onboardingFragmentFactoryProvider = new Provider<OnboardingFragmentComponent.OnboardingFragmentComponentFactory>() {
                @Override
                public OnboardingFragmentComponent.OnboardingFragmentComponentFactory get() {
                    // Fragment factories get both the application component and this activity
                    // subcomponent. Fragment subcomponents can then reach parent bindings and the
                    // activity's injector map.
                    return new OnboardingFragmentSubcomponentFactory(OnboardingActivitySubcomponent.this.applicationComponent, OnboardingActivitySubcomponent.this.onboardingActivitySubcomponent);
                }
            };
            profileSecurityFragmentFactoryProvider = new Provider<ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory>() {
                @Override
                public ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory get() {
                    return new ProfileSecurityFragmentSubcomponentFactory(OnboardingActivitySubcomponent.this.applicationComponent, OnboardingActivitySubcomponent.this.onboardingActivitySubcomponent);
                }
            };
        }

        private OnboardingActivity injectOnboardingActivity(OnboardingActivity onboardingActivity) {
            // The activity gets its own dispatching injector. Its fragments later look up their
            // factories through it.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(onboardingActivity, dispatchingAndroidInjector());
            return onboardingActivity;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
            // This map repeats all 17 application entries and adds the two onboarding fragments,
            // so 19 = 17 + 2. A class added to the application map must be added here too, or the
            // injector built for OnboardingActivity will not find it. The parent entries come
            // through the access methods, so both maps share the same provider objects.
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithSize(19).put(MainActivity.class, ApplicationComponent.accessMainActivityFactoryProvider(applicationComponent)).put(SplashscreenActivity.class, ApplicationComponent.accessSplashscreenActivityFactoryProvider(applicationComponent)).put(PrivacyPolicyActivity.class, ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(applicationComponent)).put(PermissionsActivity.class, ApplicationComponent.accessPermissionsActivityFactoryProvider(applicationComponent)).put(PermissionDetailActivity.class, ApplicationComponent.accessPermissionDetailActivityFactoryProvider(applicationComponent)).put(InterstitialActivity.class, ApplicationComponent.accessInterstitialActivityFactoryProvider(applicationComponent)).put(RalsaViaActivity.class, ApplicationComponent.accessRalsaViaActivityFactoryProvider(applicationComponent)).put(TariffsActivity.class, ApplicationComponent.accessTariffsActivityFactoryProvider(applicationComponent)).put(ValdalixActivity.class, ApplicationComponent.accessValdalixActivityFactoryProvider(applicationComponent)).put(UpdateActivity.class, ApplicationComponent.accessUpdateActivityFactoryProvider(applicationComponent)).put(HelpActivity.class, ApplicationComponent.accessHelpActivityFactoryProvider(applicationComponent)).put(HelpDetailsActivity.class, ApplicationComponent.accessHelpDetailsActivityFactoryProvider(applicationComponent)).put(ContactActivity.class, ApplicationComponent.accessContactActivityFactoryProvider(applicationComponent)).put(PlanActivity.class, ApplicationComponent.accessPlanActivityFactoryProvider(applicationComponent)).put(PlanViewerActivity.class, ApplicationComponent.accessPlanViewerActivityFactoryProvider(applicationComponent)).put(OnboardingActivity.class, ApplicationComponent.accessOnboardingActivityFactoryProvider(applicationComponent)).put(NotificationService.class, ApplicationComponent.accessNotificationServiceFactoryProvider(applicationComponent)).put(OnboardingFragment.class, (Provider) onboardingFragmentFactoryProvider).put(ProfileSecurityFragment.class, (Provider) profileSecurityFragmentFactoryProvider).build();
        }

        @Override
        public void inject(OnboardingActivity onboardingActivity) {
            injectOnboardingActivity(onboardingActivity);
        }

        /**
         * Returns a newly built injector on every call, not a shared one.
         */
        static DispatchingAndroidInjector accessDispatchingAndroidInjector(OnboardingActivitySubcomponent subcomponent) {
            return subcomponent.dispatchingAndroidInjector();
        }

        static OnboardingActivitySubcomponent accessOnboardingActivitySubcomponent(OnboardingActivitySubcomponent subcomponent) {
            return subcomponent.onboardingActivitySubcomponent;
        }

        static ApplicationComponent accessApplicationComponent(OnboardingActivitySubcomponent subcomponent) {
            return subcomponent.applicationComponent;
        }
    }

    /**
     * Scope for one OnboardingFragment. It keeps the parent components and the fragment passed in
     * at creation.
     */
    private static final class OnboardingFragmentSubcomponent implements OnboardingFragmentComponent {
        private final OnboardingActivitySubcomponent onboardingActivitySubcomponent;
        private final OnboardingFragmentSubcomponent onboardingFragmentSubcomponent = this;
        private final ApplicationComponent applicationComponent;
        private final OnboardingFragment onboardingFragment;

        private OnboardingFragmentSubcomponent(ApplicationComponent applicationComponent, OnboardingActivitySubcomponent onboardingActivitySubcomponent, OnboardingFragment onboardingFragment) {
            this.applicationComponent = applicationComponent;
            this.onboardingActivitySubcomponent = onboardingActivitySubcomponent;
            this.onboardingFragment = onboardingFragment;
        }

        private OnboardingFragment injectOnboardingFragment(OnboardingFragment onboardingFragment) {
            // Each call to accessDispatchingAndroidInjector builds a fresh injector from the
            // activity's 19-entry map. The fragment can then inject children through the same
            // table as its activity.
            DaggerFragment_MembersInjector.injectAndroidInjector(onboardingFragment, OnboardingActivitySubcomponent.accessDispatchingAndroidInjector(onboardingActivitySubcomponent));
            OnboardingInjector.inject(onboardingFragment, onboardingPresenter());
            return onboardingFragment;
        }

        private OnboardingPresenter injectOnboardingPresenter(OnboardingPresenter onboardingPresenter) {
            // The session repository and use case are set on the presenter after construction.
            // Code in the presenter's constructor cannot use them yet.
            BaseMembersInjector.injectInterstitialSingleton(onboardingPresenter, applicationComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(onboardingPresenter, getLastInterstitialDisplayUseCase());
            return onboardingPresenter;
        }

        private OnboardingPresenter onboardingPresenter() {
            // The presenter is given the fragment captured when this subcomponent was created, not
            // the argument passed to inject. Both are expected to be the same instance.
            return injectOnboardingPresenter(OnboardingPresenterFactory.create(onboardingFragment));
        }

        @Override
        public void inject(OnboardingFragment onboardingFragment) {
            injectOnboardingFragment(onboardingFragment);
        }

        /**
         * Builds a new use case, user data use case and mapper on every call.
         */
        private GetLastInterstitialDisplayUseCase getLastInterstitialDisplayUseCase() {
            return new GetLastInterstitialDisplayUseCase(getUserDataUseCase());
        }

        private GetUserDataUseCase getUserDataUseCase() {
            // UserRepositoryFactory is handed the RepositoryModule owned by the application
            // component.
            return new GetUserDataUseCase(ApplicationComponent.accessRepositoryModule(applicationComponent).providerMerger(), new UserDataEntryMapper());
        }
    }

    /**
     * Scope for one ProfileSecurityFragment created under OnboardingActivity. It keeps the
     * fragment given at creation.
     */
    private static final class ProfileSecurityFragmentSubcomponent implements ProfileSecurityFragmentComponent {
        private final ProfileSecurityFragmentSubcomponent profileSecurityFragmentSubcomponent = this;
        private final ApplicationComponent applicationComponent;
        private final OnboardingActivitySubcomponent onboardingActivitySubcomponent;
        private final ProfileSecurityFragment profileSecurityFragment;

        private ProfileSecurityFragmentSubcomponent(ApplicationComponent applicationComponent, OnboardingActivitySubcomponent onboardingActivitySubcomponent, ProfileSecurityFragment profileSecurityFragment) {
            this.applicationComponent = applicationComponent;
            this.onboardingActivitySubcomponent = onboardingActivitySubcomponent;
            this.profileSecurityFragment = profileSecurityFragment;
        }

        private ProfileSecurityFragment injectProfileSecurityFragment(ProfileSecurityFragment profileSecurityFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(profileSecurityFragment, OnboardingActivitySubcomponent.accessDispatchingAndroidInjector(onboardingActivitySubcomponent));
            // The presenter is given the secure preferences (see profileSecurityPresenter), while
            // the fragment itself gets the settings preferences. These are two separate
            // SharedPreferences sources, and swapping them would make each side read the other's
            // data.
            DraveToInjector.injectPresenter(profileSecurityFragment, profileSecurityPresenter());
            DraveToInjector.injectPreferences(profileSecurityFragment, ApplicationComponent.accessSettingsPreferences(applicationComponent));
            return profileSecurityFragment;
        }

        @Override
        public void inject(ProfileSecurityFragment profileSecurityFragment) {
            injectProfileSecurityFragment(profileSecurityFragment);
        }

        private DraveToPresenterImpl profileSecurityPresenter() {
            // The presenter gets the fragment captured at creation, a new DraveToRouterImpl and
            // the secure preferences from the application component.
            return new DraveToPresenterImpl(profileSecurityFragment, new DraveToRouterImpl(), ApplicationComponent.accessSecurePreferences(applicationComponent));
        }
    }

    /**
     * Creates a child component for one ValdalixStationFragment. It carries the valdalix
     * activity component so the fragment gets that activity's injector map and preference use
     * case.
     */
    private static final class ValdalixStationFragmentFactory implements ValdalixStationFragmentContract.Factory {
        private final ApplicationComponent appComponent;
        private final ValdalixActivitySubcomponent valdalixComponent;

        private ValdalixStationFragmentFactory(ApplicationComponent appComponent, ValdalixActivitySubcomponent valdalixComponent) {
            this.appComponent = appComponent;
            this.valdalixComponent = valdalixComponent;
        }

        @Override
        public ValdalixStationFragmentContract create(ValdalixStationFragment fragment) {
            // A null fragment is rejected here, when the component is created, instead of
            // surfacing later while members are injected.
            Preconditions.checkNotNull(fragment);
            return new ValdalixStationFragmentComponent(appComponent, valdalixComponent, fragment);
        }
    }

    /**
     * This factory creates ValdalixStationsFragment subcomponents, all parented to the same
     * ValdalixActivitySubcomponent.
     */
    private static final class ValdalixStationsFragmentFactory implements ValdalixStationsFragmentContract.Factory {
        private final ApplicationComponent appComponent;

        private final ValdalixActivitySubcomponent activityComponent;

        private ValdalixStationsFragmentFactory(ApplicationComponent appComponent, ValdalixActivitySubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ValdalixStationsFragmentContract create(ValdalixStationsFragment valdalixStationsFragment) {
            Preconditions.checkNotNull(valdalixStationsFragment);
            return new ValdalixStationsFragmentComponent(appComponent, activityComponent, valdalixStationsFragment);
        }
    }

    /**
     * This factory creates ValdalixLinesFragment subcomponents, each parented to the
     * ValdalixActivitySubcomponent given here.
     */
    private static final class ValdalixLinesFragmentFactory implements ValdalixLinesFragmentContract.Factory {
        private final ApplicationComponent appComponent;

        private final ValdalixActivitySubcomponent activityComponent;

        private ValdalixLinesFragmentFactory(ApplicationComponent appComponent, ValdalixActivitySubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ValdalixLinesFragmentContract create(ValdalixLinesFragment valdalixLinesFragment) {
            Preconditions.checkNotNull(valdalixLinesFragment);
            return new ValdalixLinesFragmentComponent(appComponent, activityComponent, valdalixLinesFragment);
        }
    }

    /**
     * Component for PlanViewerActivity. The presenter is given the activity passed to the
     * constructor, not the one passed to inject(), so both must be the same instance.
     */
    private static final class PlanViewerActivitySubcomponent implements PlanViewerActivityComponent {
        private final PlanViewerActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final PlanViewerActivity activity;

        private PlanViewerActivitySubcomponent(ApplicationComponent appComponent, PlanViewerActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private FileUseCase fileUseCase() {
            return new FileUseCase(ApplicationComponent.accessFileDownloader(appComponent));
        }

        /**
         * The activity first receives the app-wide dispatching injector, then its presenter.
         * Building the presenter here runs the whole chain: file use case, scheduler and
         * preference use case.
         */
        private PlanViewerActivity injectPlanViewerActivity(PlanViewerActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            PlanViewerInjector.injectPresenter(activity, planViewerPresenter());
            return activity;
        }

        /**
         * These members are set after the presenter is constructed. They are not constructor
         * arguments, so the presenter lacks them until this method returns.
         */
        private PlanDetailPresenter injectPlanViewerPresenter(PlanDetailPresenter presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        /**
         * The presenter is built over the file use case, which wraps the app's local files
         * repository.
         */
        private PlanDetailPresenter planViewerPresenter() {
            return injectPlanViewerPresenter(PlanViewerPresenterFactory.create(activity, fileUseCase()));
        }

        @Override
        public void inject(PlanViewerActivity activity) {
            injectPlanViewerActivity(activity);
        }
    }

    /**
     * Component for PlanActivity. Its presenter gets a plans use case built over every line,
     * ordered by a LineComparator.
     */
    private static final class PlanActivitySubcomponent implements PlanActivityComponent {
        private final PlanActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final PlanActivity activity;

        private PlanActivitySubcomponent(ApplicationComponent appComponent, PlanActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private GetAllLines getAllLines() {
            return new GetAllLines(ApplicationComponent.accessRepositoryModule(appComponent).provideAppDataSource());
        }

        /**
         * A new LineComparator and a new GetAllLines are built per call. Changing the ordering
         * means changing the comparator passed here.
         */
        private GetPlansUseCase getPlansUseCase() {
            return new GetPlansUseCase(getAllLines(), new LineComparator());
        }

        private PlanActivity injectPlanActivity(PlanActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            PlanActivityBinder.injectPresenter(activity, plansPresenter());
            return activity;
        }

        private PlansPresenter injectPlansPresenter(PlansPresenter presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        /**
         * A fresh PlanViewerLauncher is built for each presenter. It is not shared with
         * PlanViewerActivitySubcomponent.
         */
        private PlansPresenter plansPresenter() {
            return injectPlansPresenter(PlansPresenterFactory.newInstance(activity, new PlanViewerLauncher(), getPlansUseCase()));
        }

        @Override
        public void inject(PlanActivity activity) {
            injectPlanActivity(activity);
        }
    }

    /**
     * Component for ContactActivity. Its presenter reads and writes preferences through the
     * key-value store.
     */
    private static final class ContactActivitySubcomponent implements ContactActivityComponent {
        private final ContactActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final ContactActivity activity;

        private ContactActivitySubcomponent(ApplicationComponent appComponent, ContactActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        /**
         * The get and save use cases are built separately. Each asks
         * ApplicationComponent.userDataRepository for its repository, and whether they end up sharing
         * one instance depends on that accessor.
         */
        private ContactPresenter contactPresenter() {
            return injectContactPresenter(ContactPresenterFactory.newInstance(activity, getPreferenceUseCase(), setPreferenceUseCase()));
        }

        private GetPreferenceUseCase getPreferenceUseCase() {
            return new GetPreferenceUseCase(ApplicationComponent.accessKeyValueStore(appComponent));
        }

        private ContactActivity injectContactActivity(ContactActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            ContactActivityBinder.injectPresenter(activity, contactPresenter());
            return activity;
        }

        private ContactPresenter injectContactPresenter(ContactPresenter presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        private SetPreferenceUseCase setPreferenceUseCase() {
            return new SetPreferenceUseCase(ApplicationComponent.accessKeyValueStore(appComponent));
        }

        @Override
        public void inject(ContactActivity activity) {
            injectContactActivity(activity);
        }
    }

    /**
     * Component for HelpDetailsActivity. Its presenter lists tricks through the newer-tricks query,
     * built from a version comparator and a trick mapper.
     */
    private static final class HelpDetailsActivitySubcomponent implements HelpDetailsActivityComponent {
        private final HelpDetailsActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final HelpDetailsActivity activity;

        private HelpDetailsActivitySubcomponent(ApplicationComponent appComponent, HelpDetailsActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        /**
         * New comparator and mapper instances on every call. No state is kept between presenters.
         */
        private NewerTricksQuery newerTricksQuery() {
            return new NewerTricksQuery(new VersionComparator(), new TrickMapper());
        }

        private TrickListPresenter trickListPresenter() {
            return injectTrickListPresenter(HelpDetailsPresenterFactory.create(activity, newerTricksQuery()));
        }

        private HelpDetailsActivity injectHelpDetailsActivity(HelpDetailsActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            HelpDetailsInjector.injectView(activity, trickListPresenter());
            return activity;
        }

        private TrickListPresenter injectTrickListPresenter(TrickListPresenter presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        @Override
        public void inject(HelpDetailsActivity activity) {
            injectHelpDetailsActivity(activity);
        }
    }

    /**
     * Component for HelpActivity. It shows trick categories through a query that compares versions
     * and refreshes the tricks first.
     */
    private static final class HelpActivitySubcomponent implements HelpActivityComponent {
        private final HelpActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final HelpActivity activity;

        private HelpActivitySubcomponent(ApplicationComponent appComponent, HelpActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        /**
         * This query takes the same two comparators used by NewerTricksQuery in the update screen,
         * but no mapper.
         */
        private CaltaNixQuery caltaNixQuery() {
            return new CaltaNixQuery(new VersionComparator(), new UpdateTricks());
        }

        private CaltaNixPresenter caltaNixPresenter() {
            return injectCaltaNixPresenter(CaltaNixPresenterFactory.newInstance(activity, new CaltaNixNavigator(), caltaNixQuery()));
        }

        private HelpActivity injectHelpActivity(HelpActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            HelpActivityBinder.injectPresenter(activity, caltaNixPresenter());
            return activity;
        }

        private CaltaNixPresenter injectCaltaNixPresenter(CaltaNixPresenter presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        @Override
        public void inject(HelpActivity activity) {
            injectHelpActivity(activity);
        }
    }

    /**
     * Component for UpdateActivity. Its presenter has the widest set of dependencies in this
     * class: the update repository, version comparison, the tricks-by-version query and both
     * preference use cases.
     */
    private static final class UpdateActivitySubcomponent implements UpdateActivityComponent {
        private final UpdateActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final UpdateActivity activity;

        private UpdateActivitySubcomponent(ApplicationComponent appComponent, UpdateActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        /**
         * The repository takes only a mapper here, with no ApplicationComponent or module input, so
         * each call yields an independent repository.
         */
        private AvailableUpdateRepository availableUpdateRepository() {
            return new AvailableUpdateRepository(new AppAvailableUpdateMapper());
        }

        private GetPreferenceUseCase getPreferenceUseCase() {
            return new GetPreferenceUseCase(ApplicationComponent.accessKeyValueStore(appComponent));
        }

        private TricksByVersionQuery tricksByVersionQuery() {
            return new TricksByVersionQuery(new VersionComparator(), new UpdateTricks(), new TrickMapper());
        }

        private UpdateActivity injectUpdateActivity(UpdateActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            UpdateActivityBinder.injectPresenter(activity, updatePresenter());
            return activity;
        }

        private UpdatePresenter injectUpdatePresenter(UpdatePresenter presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        private SetPreferenceUseCase setPreferenceUseCase() {
            return new SetPreferenceUseCase(ApplicationComponent.accessKeyValueStore(appComponent));
        }

        /**
         * Argument order follows UpdatePresenterFactory.newInstance, and several arguments have
         * distinct types that must stay aligned with it. A separate VersionComparator instance is
         * passed directly, besides the one built inside newerTricksQuery.
         */
        private UpdatePresenter updatePresenter() {
            return injectUpdatePresenter(UpdatePresenterFactory.newInstance(activity, new HelpNavigator(), availableUpdateRepository(), new VersionComparator(), tricksByVersionQuery(), getPreferenceUseCase(), setPreferenceUseCase()));
        }

        @Override
        public void inject(UpdateActivity activity) {
            injectUpdateActivity(activity);
        }
    }

    /**
     * Component for ValdalixActivity and parent of the three escalator fragment components.
     * Unlike the other activity components, it injects its own DispatchingAndroidInjector map, which adds
     * the three fragment factories to the app-level entries. Fragments under this activity can
     * only be injected through that map.
     */
    private static final class ValdalixActivitySubcomponent implements ValdalixActivityComponent {
        private ManagedProvider<ValdalixLinesFragmentContract.Factory> valdalixLinesFragmentFactoryProvider;
        private ManagedProvider<ValdalixStationsFragmentContract.Factory> valdalixStationsFragmentFactoryProvider;
        private ManagedProvider<ValdalixStationFragmentContract.Factory> valdalixStationFragmentFactoryProvider;
        private final ValdalixActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final ValdalixActivity activity;

        /**
         * initialize must run inside the constructor. The provider fields must be set before
         * injectorFactoryProviders reads them, or null providers would go into the map.
         */
        private ValdalixActivitySubcomponent(ApplicationComponent appComponent, ValdalixActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
            initialize(activity);
        }

        /**
         * These static accessors are how the anonymous providers and the fragment components reach
         * this component's fields and methods.
         */
        static ApplicationComponent getAppComponent(ValdalixActivitySubcomponent component) {
            return component.appComponent;
        }

        static ValdalixActivitySubcomponent getSelf(ValdalixActivitySubcomponent component) {
            return component.self;
        }

        /**
         * Each call builds a new DispatchingAndroidInjector over a newly built map. Fragments each get
         * their own instance, even though all of them refer to this same component.
         */
        static DispatchingAndroidInjector getInjectedFactories(ValdalixActivitySubcomponent component) {
            return component.injectedFactories();
        }

        /**
         * The second argument is an empty map, so only the class-keyed entries from
         * injectorFactoryProviders can be resolved.
         */
        private DispatchingAndroidInjector<Object> injectedFactories() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryProviders(), Collections.emptyMap());
        }


        /**
         * Each provider builds a new fragment factory on every get(). Every factory is tied to
         * this component instance, so child components share this activity's injector map.
         */
        private void initialize(ValdalixActivity activity) {
            valdalixLinesFragmentFactoryProvider = new ManagedProvider<ValdalixLinesFragmentContract.Factory>() {
                @Override
                public ValdalixLinesFragmentContract.Factory get() {
                    // ValdalixActivitySubcomponent.this refers to the enclosing component, not the
                    // anonymous provider. getSelf returns that same instance.
                    return new ValdalixLinesFragmentFactory(ValdalixActivitySubcomponent.getAppComponent(ValdalixActivitySubcomponent.this), ValdalixActivitySubcomponent.getSelf(ValdalixActivitySubcomponent.this));
                }
            };
            valdalixStationsFragmentFactoryProvider = new ManagedProvider<ValdalixStationsFragmentContract.Factory>() {
                @Override
                public ValdalixStationsFragmentContract.Factory get() {
                    return new ValdalixStationsFragmentFactory(ValdalixActivitySubcomponent.getAppComponent(ValdalixActivitySubcomponent.this), ValdalixActivitySubcomponent.getSelf(ValdalixActivitySubcomponent.this));
                }
            };
            valdalixStationFragmentFactoryProvider = new ManagedProvider<ValdalixStationFragmentContract.Factory>() {
                @Override
                public ValdalixStationFragmentContract.Factory get() {
                    return new ValdalixStationFragmentFactory(ValdalixActivitySubcomponent.getAppComponent(ValdalixActivitySubcomponent.this), ValdalixActivitySubcomponent.getSelf(ValdalixActivitySubcomponent.this));
                }
            };
        }



        // Injector factory providers for every activity, service and fragment reachable from this component.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryProviders() {
            // The size hint of 20 matches the entries below: 17 app-level activity and service
            // entries plus the 3 fragment factories. Adding or removing an entry means updating
            // this number. The app-level entries read ApplicationComponent's providers, and the
            // fragment entries read the fields set in initialize.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithSize(20).put(MainActivity.class, ApplicationComponent.accessMainActivityFactoryProvider(appComponent))
                    .put(SplashscreenActivity.class, ApplicationComponent.accessSplashscreenActivityFactoryProvider(appComponent)).put(PrivacyPolicyActivity.class, ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(appComponent))
                    .put(PermissionsActivity.class, ApplicationComponent.accessPermissionsActivityFactoryProvider(appComponent)).put(PermissionDetailActivity.class, ApplicationComponent.accessPermissionDetailActivityFactoryProvider(appComponent))
                    .put(InterstitialActivity.class, ApplicationComponent.accessInterstitialActivityFactoryProvider(appComponent)).put(RalsaViaActivity.class, ApplicationComponent.accessRalsaViaActivityFactoryProvider(appComponent))
                    .put(TariffsActivity.class, ApplicationComponent.accessTariffsActivityFactoryProvider(appComponent)).put(ValdalixActivity.class, ApplicationComponent.accessValdalixActivityFactoryProvider(appComponent))
                    .put(UpdateActivity.class, ApplicationComponent.accessUpdateActivityFactoryProvider(appComponent)).put(HelpActivity.class, ApplicationComponent.accessHelpActivityFactoryProvider(appComponent))
                    .put(HelpDetailsActivity.class, ApplicationComponent.accessHelpDetailsActivityFactoryProvider(appComponent)).put(ContactActivity.class, ApplicationComponent.accessContactActivityFactoryProvider(appComponent))
                    .put(PlanActivity.class, ApplicationComponent.accessPlanActivityFactoryProvider(appComponent)).put(PlanViewerActivity.class, ApplicationComponent.accessPlanViewerActivityFactoryProvider(appComponent))
                    .put(OnboardingActivity.class, ApplicationComponent.accessOnboardingActivityFactoryProvider(appComponent)).put(NotificationService.class, ApplicationComponent.accessNotificationServiceFactoryProvider(appComponent))
                    .put(ValdalixLinesFragment.class, valdalixLinesFragmentFactoryProvider).put(ValdalixStationsFragment.class, valdalixStationsFragmentFactoryProvider)
                    .put(ValdalixStationFragment.class, valdalixStationFragmentFactoryProvider).build();
        }

        @Override
        public void inject(ValdalixActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injectedFactories());
            app.valdalix.ValdalixActivityBinder.injectPresenter(instance, appComponent.injectInterstitialMembers(
                    new app.valdalix.MapPresenter(
                            instance,
                            ApplicationComponent.accessApplication(appComponent),
                            new app.valdalix.ValdalixPresenterImpl())));
        }
    }

    /**
     * Injects an ValdalixStationFragment inside the valdalix activity graph. Its Android
     * injector and interstitial use case come from ValdalixActivitySubcomponent, not from the
     * MainActivity component.
     */
    private static final class ValdalixStationFragmentComponent implements ValdalixStationFragmentContract {
        private final ValdalixStationFragmentComponent self = this;

        private final ApplicationComponent appComponent;

        private final ValdalixActivitySubcomponent activityComponent;

        private final ValdalixStationFragment fragment;

        private ValdalixStationFragmentComponent(ApplicationComponent appComponent,
                ValdalixActivitySubcomponent activityComponent, ValdalixStationFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        @Override
        public void inject(ValdalixStationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ValdalixActivitySubcomponent.getInjectedFactories(activityComponent));
            escalator.ValdalixStationFragmentInjector.injectListener(instance, appComponent.injectInterstitialMembers(
                    new escalator.EscalatorListPresenter(
                            instance,
                            new escalator.AttachableValdalixStationView())));
        }
    }

    /**
     * This is the subcomponent for ValdalixStationsFragment. Its injector map and its
     * presenter's components come from ValdalixActivitySubcomponent, so the fragment resolves within the
     * valdalix activity scope rather than the HomeSchedule map.
     */
    private static final class ValdalixStationsFragmentComponent implements ValdalixStationsFragmentContract {
        private final ApplicationComponent appComponent;

        private final ValdalixActivitySubcomponent activityComponent;

        private final ValdalixStationsFragment valdalixStationsFragment;

        private final ValdalixStationsFragmentComponent self = this;

        private ValdalixStationsFragmentComponent(ApplicationComponent appComponent, ValdalixActivitySubcomponent activityComponent, ValdalixStationsFragment valdalixStationsFragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.valdalixStationsFragment = valdalixStationsFragment;
        }

        @Override
        public void inject(ValdalixStationsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ValdalixActivitySubcomponent.getInjectedFactories(activityComponent));
            app.escalator.stations.ValdalixStationsFragmentInjector.injectArguments(instance, appComponent.injectInterstitialMembers(
                    new app.escalator.stations.ValdalixStationsPresenter(
                            instance,
                            new app.escalator.stations.ValdalixStationsRouter())));
        }
    }

    /**
     * Child component for ValdalixLinesFragment. It builds the deepest graph here: escalator
     * data, stations, lines and the mappers that connect them.
     */
    private static final class ValdalixLinesFragmentComponent implements ValdalixLinesFragmentContract {
        private final ValdalixLinesFragmentComponent self = this;
        private final ApplicationComponent appComponent;
        private final ValdalixActivitySubcomponent valdalixComponent;
        private final ValdalixLinesFragment fragment;

        private ValdalixLinesFragmentComponent(ApplicationComponent appComponent, ValdalixActivitySubcomponent valdalixComponent, ValdalixLinesFragment fragment) {
            this.appComponent = appComponent;
            this.valdalixComponent = valdalixComponent;
            this.fragment = fragment;
        }

        @Override
        public void inject(ValdalixLinesFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ValdalixActivitySubcomponent.getInjectedFactories(valdalixComponent));
            instance.presenter = appComponent.injectInterstitialMembers(
                    new app.escalator.ValdalixPresenter(
                            instance,
                            ApplicationComponent.accessApplication(appComponent),
                            new app.escalator.ValdalixNavigator(),
                            new app.escalator.usecase.GetValdalixByLineUseCase(
                                    new app.escalator.usecase.GetValdalixUseCase(
                                            ApplicationComponent.accessRepositoryModule(appComponent).providerCacheDataSource(),
                                            new app.escalator.usecase.UpdateValdalixUseCase(
                                                    ApplicationComponent.accessRepositoryModule(appComponent).providerCacheDataSource(),
                                                    new escalator.mapper.ValdalixResultMapper(
                                                            new escalator.mapper.EscalatorItemMapper(
                                                                    new escalator.mapper.EscalatorMapper(
                                                                            ApplicationComponent.accessApplication(appComponent))))),
                                            new escalator.mapper.EscalatorMapper(
                                                    ApplicationComponent.accessApplication(appComponent))),
                                    new app.map.station.GetCompleteStationsByLineUseCase(
                                            ApplicationComponent.accessRepositoryModule(appComponent).providerSettingsDataSource(),
                                            ApplicationComponent.accessRepositoryModule(appComponent).providerAlertDataSource(),
                                            new app.stationmap.StationCompleteMapper()),
                                    new app.line.GetLineByName(
                                            ApplicationComponent.accessRepositoryModule(appComponent).provideAppDataSource()))));
        }
    }

    /**
     * Component for TariffsActivity. Its presenter reads the price groups through a
     * PriceGroupProvider.
     */
    private static final class TariffsActivitySubcomponent implements TariffsActivityComponent {
        private final TariffsActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final TariffsActivity activity;

        private TariffsActivitySubcomponent(ApplicationComponent appComponent, TariffsActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private TariffsActivity injectTariffsActivity(TariffsActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            TariffsActivityBinder.injectPresenter(activity, priceListPresenter());
            return activity;
        }

        private PriceListPresenterImpl injectPriceListPresenter(PriceListPresenterImpl presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        private PriceListPresenterImpl priceListPresenter() {
            // The price list is supplied by the module through PriceListFactory, not built in this
            // class.
            return injectPriceListPresenter(PriceListPresenterFactory.newInstance(activity, new PriceListRouter(), new PriceGroupProvider()));
        }

        @Override
        public void inject(TariffsActivity activity) {
            injectTariffsActivity(activity);
        }
    }

    /**
     * Component for RalsaViaActivity. Its presenter gets the app context and a new
     * RalsaViaRouter.
     */
    private static final class RalsaViaActivitySubcomponent implements RalsaViaActivityComponent {
        private final RalsaViaActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final RalsaViaActivity activity;

        private RalsaViaActivitySubcomponent(ApplicationComponent appComponent, RalsaViaActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private RalsaViaPresenter ralsaViaPresenter() {
            return injectRalsaViaPresenter(RalsaViaPresenterFactory.newInstance(activity, ApplicationComponent.accessApplication(appComponent), new RalsaViaRouter()));
        }

        private RalsaViaActivity injectRalsaViaActivity(RalsaViaActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            RalsaViaActivityBinder.injectPresenter(activity, ralsaViaPresenter());
            return activity;
        }

        private RalsaViaPresenter injectRalsaViaPresenter(RalsaViaPresenter presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        @Override
        public void inject(RalsaViaActivity activity) {
            injectRalsaViaActivity(activity);
        }
    }

    /**
     * Component for InterstitialActivity. Its presenter combines the use case that records the last
     * display, the local files use case and a router.
     */
    private static final class InterstitialActivitySubcomponent implements InterstitialActivityComponent {
        private final InterstitialActivitySubcomponent self = this;
        private final ApplicationComponent appComponent;
        private final InterstitialActivity activity;

        private InterstitialActivitySubcomponent(ApplicationComponent appComponent, InterstitialActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private FileUseCase fileUseCase() {
            return new FileUseCase(ApplicationComponent.accessFileDownloader(appComponent));
        }

        private InterstitialActivity injectInterstitialActivity(InterstitialActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, ApplicationComponent.accessDispatchingAndroidInjector(appComponent));
            InterstitialActivityBinder.injectPresenter(activity, interstitialPresenter());
            return activity;
        }

        private InterstitialPresenterImpl injectInterstitialPresenter(InterstitialPresenterImpl presenter) {
            BaseMembersInjector.injectInterstitialSingleton(presenter, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(presenter, appComponent.lastInterstitialDisplayUseCase());
            return presenter;
        }

        private InterstitialPresenterImpl interstitialPresenter() {
            return injectInterstitialPresenter(InterstitialPresenterFactory.newInstance(activity, setLastInterstitialDisplayUseCase(), fileUseCase(), new InterstitialRouter()));
        }

        private SetLastInterstitialDisplayUseCase setLastInterstitialDisplayUseCase() {
            return new SetLastInterstitialDisplayUseCase(new SaveUserDataUseCase(ApplicationComponent.userDataRepository(appComponent)));
        }

        @Override
        public void inject(InterstitialActivity activity) {
            injectInterstitialActivity(activity);
        }
    }

    /**
     * Builds the splash presenter's whole object graph. No create method stores its result, so each
     * call makes new instances.
     */
    private static final class SplashscreenInjector implements SplashscreenActivityComponent {
        private final ApplicationComponent component;

        private final SplashscreenInjector self = this;

        /**
         * The presenter factory receives this activity, captured at construction. It does not receive
         * the activity passed to inject().
         */
        private final SplashscreenActivity activity;

        private SplashscreenInjector(ApplicationComponent component, SplashscreenActivity activity) {
            this.component = component;
            this.activity = activity;
        }

        @Override
        public void inject(SplashscreenActivity activity) {
            injectActivity(activity);
        }

        /**
         * The android injector is set before the presenter, and the presenter is fully set up before
         * the activity gets it.
         */
        private SplashscreenActivity injectActivity(SplashscreenActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            SplashscreenActivityInjector.injectPresenter(activity,
                    createSplashPresenter());

            return activity;
        }

        /**
         * The interstitial singleton and the last-display use case are set after the factory builds the presenter. They are filled in here,
         * before createSplashPresenter returns it, so no caller sees a presenter without them.
         */
        private SplashscreenPresenter injectPresenter(SplashscreenPresenter instance) {
            BaseMembersInjector.injectInterstitialSingleton(instance, component.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(instance, component.lastInterstitialDisplayUseCase());

            return instance;
        }

        private SegmentMapper createAuthStore() {
            return new SegmentMapper(
                            createPreferences());
        }

        /**
         * Called both by createSplashPresenter and by createScreenModel. The presenter and the reload
         * use case therefore each get their own GetStationsUseCase.
         */
        private GetStationsUseCase createSessionRepository() {
            return new GetStationsUseCase(
                            component.repositoryModule.providerAlertDataSource(),
                            component.storageModule.stationState());
        }

        private FileUseCase createConfigStore() {
            return new FileUseCase(
                            component.fileDownloader());
        }

        private GetInitUseCase createSyncService() {
            return new GetInitUseCase(
                            component.repositoryModule.providerFavoritesDataSource(),
                            createInitDomainMapper());
        }

        private GetLastInterstitialDisplayUseCase createUseCase() {
            return new GetLastInterstitialDisplayUseCase(
                            createPresenterDeps());
        }

        private GetAllLines createUserRepository() {
            return new GetAllLines(
                            component.repositoryModule.provideAppDataSource());
        }

        private SegmentsByCategoryUseCase createViewModelFactory() {
            return new SegmentsByCategoryUseCase(
                            createLoader(),
                            component.storageModule.segmentViewModel());
        }

        /**
         * createAuthStore gives a SegmentMapper wrapping a GetLineBySearch.
         */
        private GetSegmentsUseCase createLoader() {
            return new GetSegmentsUseCase(
                            component.segmentStore(),
                            createAuthStore(),
                            component.storageModule.segmentViewModel());
        }

        private GetTrafficsUseCase createNetworkClientUseCase() {
            return new GetTrafficsUseCase(
                            component.repositoryModule.providerFavoriteRemoteDataSource(),
                            createDispatcher(),
                            component.storageModule.trafficViewModel());
        }

        private GetUserDataUseCase createPresenterDeps() {
            return new GetUserDataUseCase(
                            component.repositoryModule.providerMerger(),
                            new UserDataEntryMapper());
        }

        private DatabaseFileManager createTracker() {
            return new DatabaseFileManager(component.application);
        }

        private InitDomainMapper createInitDomainMapper() {
            return new InitDomainMapper(
                            new InterstitialMapper());
        }

        /**
         * Arguments are positional and must match the ReloadDatabaseFromUpdateFileUseCase constructor
         * order. createClock supplies a ReplaceLocalDatabaseUseCase and createTracker a
         * DatabaseFileManager. Both are built on component.application.
         */
        private ReloadDatabaseFromUpdateFileUseCase createScreenModel() {
            return new ReloadDatabaseFromUpdateFileUseCase(
                            component.repositoryModule.providerNotifier(),
                            component.repositoryModule.providerMerger(),
                            component.fileDownloader(),
                            createClock(),
                            createUserRepository(),
                            createSessionRepository(),
                            createTracker(),
                            component.storageModule.stationState(),
                            component.application);
        }

        private ReplaceLocalDatabaseUseCase createClock() {
            return new ReplaceLocalDatabaseUseCase(
                            component.application);
        }

        private GetLineBySearch createPreferences() {
            return new GetLineBySearch(
                            component.repositoryModule.provideAppDataSource());
        }

        /**
         * Positional argument list for SplashscreenPresenterFactory.create. Reordering entries of the
         * same type would compile but wire the wrong object.
         */
        private SplashscreenPresenter createSplashPresenter() {
            return injectPresenter(SplashscreenPresenterFactory.create(activity ,
                            createNetworkClientUseCase() ,
                            createViewModelFactory() ,
                            createAnalytics() ,
                            createSyncService() ,
                            createSessionRepository() ,
                            createConfigStore() ,
                            createScreenModel() ,
                            new SplashscreenRouterImpl() ,
                            component.settingsPreferences()));
        }

        private AlertTrafficDataMapper createDispatcher() {
            return new AlertTrafficDataMapper(
                            new AlertMapper());
        }

        private UpdateUpdateFileUseCase createAnalytics() {
            return new UpdateUpdateFileUseCase(
                            component.repositoryModule.providerNotifier());
        }
    }

    /**
     * Same pattern as the splash injector with a smaller graph: a presenter with a router.
     */
    private static final class PermissionDetailInjector
            implements PermissionDetailActivityComponent {
        private final ApplicationComponent component;

        private final PermissionDetailInjector self = this;

        private final PermissionDetailActivity activity;

        private PermissionDetailInjector(
                ApplicationComponent component, PermissionDetailActivity activity) {
            this.component = component;
            this.activity = activity;
        }

        @Override
        public void inject(PermissionDetailActivity activity) {
            injectActivity(activity);
        }

        /**
         * The android injector is set first, then a presenter that already has its router and helper.
         */
        private PermissionDetailActivity injectActivity(PermissionDetailActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            app.permission.PermissionDetailInjector.injectPresenter(activity,
                    createPresenter());

            return activity;
        }

        private PermissionDetailPresenterImpl injectPresenter(PermissionDetailPresenterImpl instance) {
            BaseMembersInjector.injectInterstitialSingleton(instance, component.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(instance, component.lastInterstitialDisplayUseCase());

            return instance;
        }

        /**
         * This helper chain is also in PermissionsInjector and PrivacyPolicyInjector. Each copy is
         * separate, so a change here does not reach the other two.
         */

        /**
         * The presenter is bound to the activity given at construction. A new PermissionDetailRouter
         * is made per injection.
         */
        private PermissionDetailPresenterImpl createPresenter() {
            return injectPresenter(PermissionDetailPresenterFactory.create(activity ,
                            new PermissionDetailRouter()));
        }
    }

    /**
     * Injector for PermissionsActivity, following the same order as the other injectors.
     */
    private static final class PermissionsInjector implements PermissionsActivityComponent {
        private final ApplicationComponent component;

        private final PermissionsInjector self = this;

        private final PermissionsActivity activity;

        private PermissionsInjector(ApplicationComponent component, PermissionsActivity activity) {
            this.component = component;
            this.activity = activity;
        }

        @Override
        public void inject(PermissionsActivity activity) {
            injectActivity(activity);
        }

        private PermissionsActivity injectActivity(PermissionsActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            PermissionsActivityInjector.injectPresenter(activity,
                    createPresenter());

            return activity;
        }

        private PermissionPresenter injectPresenter(PermissionPresenter instance) {
            BaseMembersInjector.injectInterstitialSingleton(instance, component.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(instance, component.lastInterstitialDisplayUseCase());

            return instance;
        }


        /**
         * PermissionRouterFactory.create returns the PermissionPresenter itself. It is then given its
         * router and helper before reaching the activity.
         */
        private PermissionPresenter createPresenter() {
            return injectPresenter(PermissionRouterFactory.create(activity ,
                            new PermissionRouterImpl()));
        }
    }

    /**
     * Injector for PrivacyPolicyActivity, following the same order as the other injectors.
     */
    private static final class PrivacyPolicyInjector
            implements PrivacyPolicyActivityComponent {
        private final ApplicationComponent component;

        private final PrivacyPolicyInjector self = this;

        private final PrivacyPolicyActivity activity;

        private PrivacyPolicyInjector(ApplicationComponent component,
                PrivacyPolicyActivity activity) {
            this.component = component;
            this.activity = activity;
        }

        @Override
        public void inject(PrivacyPolicyActivity activity) {
            injectActivity(activity);
        }

        private PrivacyPolicyActivity injectActivity(PrivacyPolicyActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            app.permission2.PrivacyPolicyInjector.injectPresenter(activity,
                    createPresenter());

            return activity;
        }

        private app.permission2.PermissionPresenter injectPresenter(app.permission2.PermissionPresenter instance) {
            BaseMembersInjector.injectInterstitialSingleton(instance, component.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(instance, component.lastInterstitialDisplayUseCase());

            return instance;
        }


        private app.permission2.PermissionPresenter createPresenter() {
            // The presenter comes from PermissionModule.providePermissionHandler with a new
            // PermissionNavigatorImpl each time. Router and helper are then added by injectPresenter.
            return injectPresenter(PermissionModule.providePermissionHandler(activity , new PermissionNavigatorImpl()));
        }
    }

    /**
     * Injects an AlertFragment. It sets the fragment's Android injector from the MainActivity
     * component, then gives it a presenter built for the injected instance.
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

        @Override
        public void inject(AlertFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.alert.AlertInjector.injectPresenter(instance, appComponent.injectInterstitialMembers(
                    new app.alert.AlertPresenter(
                            instance,
                            new app.alert.AlertRouter(),
                            ApplicationComponent.accessSecurePreferences(appComponent))));
        }
    }

    /**
     * Graph for the alert history screen: the Android injector, then its presenter.
     */
    private static final class AlertHistorySecurityFragmentInjector
            implements AlertHistorySecurityFragmentComponent {
        private final AlertHistorySecurityFragmentInjector self = this;

        private final ApplicationComponent appComponent;

        private final ActivityComponent module;

        private final AlertHistorySecurityFragment fragment;

        private AlertHistorySecurityFragmentInjector(
                ApplicationComponent appComponent,
                ActivityComponent module,
                AlertHistorySecurityFragment fragmentParam) {
            this.appComponent = appComponent;
            this.module = module;
            this.fragment = fragmentParam;
        }

        @Override
        public void inject(AlertHistorySecurityFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(module));
            app.alert2.AlertHistoryInjector.injectPresenter(instance, appComponent.injectInterstitialMembers(
                    new app.alert2.AlertHistoryPresenter(instance, new app.alert2.AlertHistoryRouter())));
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

        private Provider<MapFragmentComponent.MapFragmentComponentFactory> fragmentProviderMapFragment;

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
         * Returns a new GetLastInterstitialDisplayUseCase on every call, each with its own
         * GetUserDataUseCase and UserDataEntryMapper.
         */
        static GetLastInterstitialDisplayUseCase getLastInterstitialDisplayUseCase(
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
         * Each mapper gets its own GetLineBySearch, backed by the repository module's line source.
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

        private GetLastInterstitialDisplayUseCase initializeLastInterstitialUseCase() {
            return new GetLastInterstitialDisplayUseCase(initializeUserDataUseCase());
        }

        private GetPreferenceUseCase initializeGetPreferenceUseCase() {
            return new GetPreferenceUseCase(ApplicationComponent.accessKeyValueStore(appComponent));
        }

        /**
         * Builds its own GetSegmentsUseCase, so it never shares an instance with the one returned
         * by getSegmentsUseCase.
         */
        private SegmentsByCategoryUseCase initializeSegmentsByCategoryUseCase() {
            return new SegmentsByCategoryUseCase(initializeGetSegmentsUseCase(), ApplicationComponent.accessStorageModule(appComponent).segmentViewModel());
        }

        private GetSegmentsUseCase initializeGetSegmentsUseCase() {
            // The segment cache comes from the application component. The mapper and its line data
            // source are built new for this use case.
            return new GetSegmentsUseCase(ApplicationComponent.accessSegmentStore(appComponent), initializeSegmentMapper(), ApplicationComponent.accessStorageModule(appComponent).segmentViewModel());
        }

        private GetSubscribedFragmentWithTrafficUseCase initializeGetSubscribedFragmentWithTrafficUseCase() {
            // Both the dispatcher and the API come from the storage module, not from the network
            // module.
            return new GetSubscribedFragmentWithTrafficUseCase(ApplicationComponent.accessStorageModule(appComponent).segmentViewModel(), ApplicationComponent.accessStorageModule(appComponent).trafficViewModel());
        }

        private TabNumberTrafficsUseCase initializeTabNumberTrafficsUseCase() {
            return new TabNumberTrafficsUseCase(initializeGetSubscribedFragmentWithTrafficUseCase());
        }

        private GetTrafficsUseCase initializeGetTrafficsUseCase() {
            // The traffic API comes from the network module. The third argument comes from the
            // storage module's ApiProvider, so the two API sources are different.
            return new GetTrafficsUseCase(ApplicationComponent.accessRepositoryModule(appComponent).providerFavoriteRemoteDataSource(), initializeAlertMapper(), ApplicationComponent.accessStorageModule(appComponent).trafficViewModel());
        }

        private GetUserDataUseCase initializeUserDataUseCase() {
            // The user API comes from the network module, with a new UserDataEntryMapper for each
            // use case.
            return new GetUserDataUseCase(ApplicationComponent.accessRepositoryModule(appComponent).providerMerger(), new UserDataEntryMapper());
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
            this.fragmentProviderMapFragment = new Provider<MapFragmentComponent.MapFragmentComponentFactory>() {
                @Override
                public MapFragmentComponent.MapFragmentComponentFactory get() {
                    return new MapFragmentComponentBuilder(ActivityComponent.getAppComponent(ActivityComponent.this), ActivityComponent.getSelf(ActivityComponent.this));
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
            MainActivityInjector.injectComponent(instance, initializeHomePresenter());
            return instance;
        }

        static Provider getFragmentProviderAlertHistorySecurity(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderAlertHistorySecurity;
        }

        /**
         * The interstitial members are filled after construction. The last-display use case given
         * here is a separate instance from any that fragment presenters receive.
         */
        private HomePresenter injectHomePresenter(HomePresenter instance) {
            BaseMembersInjector.injectInterstitialSingleton(instance, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(instance, appComponent.lastInterstitialDisplayUseCase());
            return instance;
        }

        static ApplicationComponent getAppComponent(ActivityComponent activityComponent) {
            return activityComponent.appComponent;
        }

        /**
         * Arguments go to HomePresenterProvider.get by position, so any change must follow
         * its parameter list exactly. Four values come from the storage module: the traffic,
         * segment, update-visibility and step holders. Every use case here is built new for this
         * presenter.
         */
        private HomePresenter initializeHomePresenter() {
            return injectHomePresenter(HomePresenterProvider.get(activity, ApplicationComponent.accessStorageModule(appComponent).trafficViewModel(), ApplicationComponent.accessStorageModule(appComponent).segmentViewModel(), ApplicationComponent.accessStorageModule(appComponent).visibilityViewModel(), ApplicationComponent.accessStorageModule(appComponent).stepTracker(), ApplicationComponent.accessAppVersion(appComponent),
                    initializeTabNumberTrafficsUseCase(), initializeSegmentsByCategoryUseCase(), initializeGetTrafficsUseCase(), initializeAvailableUpdateRepository(), new VersionComparator(), initializeGetPreferenceUseCase(), initializeSetPreferenceUseCase(), new NavigatorImpl(), ApplicationComponent.accessPreferences(appComponent), ApplicationComponent.accessSecurePreferences(appComponent), ApplicationComponent.accessSettingsPreferences(appComponent)));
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
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithSize(48)
                    .put(MainActivity.class, ApplicationComponent.accessMainActivityFactoryProvider(appComponent))
                    .put(SplashscreenActivity.class, ApplicationComponent.accessSplashscreenActivityFactoryProvider(appComponent))
                    .put(PrivacyPolicyActivity.class, ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(appComponent))
                    .put(PermissionsActivity.class, ApplicationComponent.accessPermissionsActivityFactoryProvider(appComponent))
                    .put(PermissionDetailActivity.class, ApplicationComponent.accessPermissionDetailActivityFactoryProvider(appComponent))
                    .put(InterstitialActivity.class, ApplicationComponent.accessInterstitialActivityFactoryProvider(appComponent))
                    .put(RalsaViaActivity.class, ApplicationComponent.accessRalsaViaActivityFactoryProvider(appComponent))
                    .put(TariffsActivity.class, ApplicationComponent.accessTariffsActivityFactoryProvider(appComponent))
                    .put(ValdalixActivity.class, ApplicationComponent.accessValdalixActivityFactoryProvider(appComponent))
                    .put(UpdateActivity.class, ApplicationComponent.accessUpdateActivityFactoryProvider(appComponent))
                    .put(HelpActivity.class, ApplicationComponent.accessHelpActivityFactoryProvider(appComponent))
                    .put(HelpDetailsActivity.class, ApplicationComponent.accessHelpDetailsActivityFactoryProvider(appComponent))
                    .put(ContactActivity.class, ApplicationComponent.accessContactActivityFactoryProvider(appComponent))
                    .put(PlanActivity.class, ApplicationComponent.accessPlanActivityFactoryProvider(appComponent))
                    .put(PlanViewerActivity.class, ApplicationComponent.accessPlanViewerActivityFactoryProvider(appComponent))
                    .put(OnboardingActivity.class, ApplicationComponent.accessOnboardingActivityFactoryProvider(appComponent))
                    .put(NotificationService.class, ApplicationComponent.accessNotificationServiceFactoryProvider(appComponent))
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
                    .put(MapFragment.class, (Provider) fragmentProviderMapFragment)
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

        private GetLineBySearch initializeDataSourceLine() {
            return new GetLineBySearch(ApplicationComponent.accessRepositoryModule(appComponent).provideAppDataSource());
        }

        static Provider getFragmentProviderHello(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHello;
        }

        private SetPreferenceUseCase initializeSetPreferenceUseCase() {
            return new SetPreferenceUseCase(ApplicationComponent.accessKeyValueStore(appComponent));
        }

        static Provider getFragmentProviderHomeFavorite(
                ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderHomeFavorite;
        }

        private AlertTrafficDataMapper initializeAlertMapper() {
            return new AlertTrafficDataMapper(new AlertMapper());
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

        static Provider getFragmentProviderMapFragment(ActivityComponent activityComponent) {
            return activityComponent.fragmentProviderMapFragment;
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
     * Graph for one onboarding screen. It holds the application graph, the activity graph and the
     * fragment it was created for, and builds a fresh presenter on every inject call.
     */
    private static final class OnboardingFragmentInjector implements OnboardingFragmentComponent {
        private final OnboardingFragmentInjector self = this;

        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        /**
         * The presenter is built around this fragment, the one given to the factory, not the instance
         * later passed to inject. Both should be the same object.
         */
        private final OnboardingFragment fragment;

        private OnboardingFragmentInjector(ApplicationComponent appComponent,
                ActivityComponent activityComponent, OnboardingFragment fragmentParam) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragmentParam;
        }

        /**
         * Fragment-level members from the activity graph are set first, then the presenter. Anything
         * the fragment needs from the activity graph is therefore already in place when the presenter
         * is attached.
         */
        private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            // A new presenter is created on each call, so calling inject twice leaves the fragment with
            // a second, separate presenter.
            OnboardingInjector.inject(instance, createOnboardingMembers());
            return instance;
        }

        /**
         * Storage is set before the activity-level dependencies, and both are set before the presenter
         * reaches the fragment. The fragment therefore never holds a half-injected presenter.
         */
        private OnboardingPresenter injectOnboardingMembers(OnboardingPresenter instance) {
            // Storage comes from the application graph, so every screen shares the same storage source
            // rather than a per-activity one.
            BaseMembersInjector.injectInterstitialSingleton(instance, appComponent.interstitialProvider.get());
            BaseMembersInjector.injectGetLastDisplayInterstitialUseCase(instance, appComponent.lastInterstitialDisplayUseCase());
            return instance;
        }

        private OnboardingPresenter createOnboardingMembers() {
            // The presenter is bound to the captured fragment and then member-injected before it is
            // returned.
            return injectOnboardingMembers(OnboardingPresenterFactory.create(fragment));
        }

        @Override
        public void inject(OnboardingFragment onboardingFragment) {
            injectOnboardingFragment(onboardingFragment);
        }
    }

    /**
     * Graph for the alert-call screen: the Android injector, then its presenter.
     */
    private static final class AlertCallComponentImpl implements AlertCallFragmentComponent {
        private final AlertCallComponentImpl self = this;

        private final ApplicationComponent component;

        private final ActivityComponent module;

        private final AlertCallFragment fragment;

        private AlertCallComponentImpl(
                ApplicationComponent component,
                ActivityComponent module,
                AlertCallFragment fragmentParam) {
            this.component = component;
            this.module = module;
            this.fragment = fragmentParam;
        }

        @Override
        public void inject(AlertCallFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(module));
            alertcall.AlertCallInjector.injectPresenter(instance, component.injectInterstitialMembers(
                    new alertcall.AlertCallPresenter(instance, new alertcall.AlertCallRouter())));
        }
    }

    /**
     * Graph for the profile screen. Unlike the other alert screens, its presenter is constructed
     * directly and gets no storage or activity-level dependency injection.
     */
    private static final class ProfileSecurityFragmentInjector implements ProfileSecurityFragmentComponent {
        private final ProfileSecurityFragmentInjector self = this;

        private final ApplicationComponent component;

        private final ActivityComponent module;

        private final ProfileSecurityFragment fragment;

        private ProfileSecurityFragmentInjector(
                ApplicationComponent component,
                ActivityComponent module,
                ProfileSecurityFragment fragmentParam) {
            this.component = component;
            this.module = module;
            this.fragment = fragmentParam;
        }

        /**
         * Order here is fragment members, then presenter, then settings preferences. The preferences
         * are set last and are not available to the fragment while the presenter is being attached.
         */
        private ProfileSecurityFragment injectProfileFragment(ProfileSecurityFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(module));
            DraveToInjector.injectPresenter(instance, createProfilePresenter());
            // These are the settings preferences, which are distinct from the secure preferences given
            // to the presenter.
            DraveToInjector.injectPreferences(instance, ApplicationComponent.accessSettingsPreferences(component));
            return instance;
        }

        private DraveToPresenterImpl createProfilePresenter() {
            // The presenter receives the captured fragment, a new router and the secure preferences.
            // Nothing is injected into it afterwards.
            return new DraveToPresenterImpl(fragment, new DraveToRouterImpl(), ApplicationComponent.accessSecurePreferences(component));
        }

        @Override
        public void inject(ProfileSecurityFragment profileSecurityFragment) {
            injectProfileFragment(profileSecurityFragment);
        }
    }

    /**
     * Injects InformationSecurityFragment with a presenter built from the view and its router.
     */
    private static final class InformationSecurityFragmentInjector implements InformationSecurityFragmentComponent {
        private final InformationSecurityFragmentInjector self;

        private final InformationSecurityFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private InformationSecurityFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                InformationSecurityFragment informationSecurityFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = informationSecurityFragmentParam;
        }

        @Override
        public void inject(InformationSecurityFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.security2.InformationSecurityFragmentMembersInjector.injectPresenter(instance, applicationComponent.injectInterstitialMembers(
                    new app.security2.InformationSecurityPresenter(
                            instance,
                            new app.security2.InformationSecurityNavigator())));
        }
    }

    /**
     * Injects HomeSecurityFragment with its presenter and the alert preferences.
     */
    private static final class HomeSecurityFragmentInjector implements HomeSecurityFragmentComponent {
        private final HomeSecurityFragmentInjector self;

        private final HomeSecurityFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private HomeSecurityFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam, HomeSecurityFragment homeSecurityFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = homeSecurityFragmentParam;
        }

        @Override
        public void inject(HomeSecurityFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.security.HomeSecurityFragmentInjector.injectPresenter(instance, applicationComponent.injectInterstitialMembers(
                    new app.security.SecurityHomePresenter(
                            instance,
                            new app.security.SecurityHomeNavigatorImpl(),
                            ApplicationComponent.accessSecurePreferences(applicationComponent),
                            ApplicationComponent.accessSettingsPreferences(applicationComponent))));
            app.security.HomeSecurityFragmentInjector.injectPreferences(instance, ApplicationComponent.accessSettingsPreferences(applicationComponent));
        }
    }

    /**
     * Injects ValdalixSoloStationFragment. Its presenter is constructed from the view alone.
     */
    private static final class ValdalixSoloStationFragmentInjector implements ValdalixSoloStationFragmentComponent {
        private final ValdalixSoloStationFragmentInjector self;

        private final ValdalixSoloStationFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private ValdalixSoloStationFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                ValdalixSoloStationFragment valdalixSoloStationFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = valdalixSoloStationFragmentParam;
        }

        @Override
        public void inject(ValdalixSoloStationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            instance.presenter = applicationComponent.injectInterstitialMembers(
                    new escalator.presentation.EscalatorListPresenter(instance));
        }
    }

    /**
     * Injector for HomeMapsFragment. Every inject call builds a new presenter graph; the map layers
     * and line cache are the graph's shared holders.
     */
    private static final class HomeMapsFragmentInjector implements HomeMapsFragmentComponent {
        private final HomeMapsFragmentInjector self = this;

        private final ApplicationComponent component;

        private final ActivityComponent activityComponent;

        private final HomeMapsFragment fragment;

        /**
         * The fragment captured here is the one handed to the presenter factory. The argument of
         * inject only receives the members, so if the two were different objects the presenter would
         * hold a fragment other than the one it is injected into.
         */
        private HomeMapsFragmentInjector(ApplicationComponent component,
                ActivityComponent activityComponent, HomeMapsFragment fragment) {
            this.component = component;
            this.activityComponent = activityComponent;
            this.fragment = fragment;

        }

        @Override
        public void inject(HomeMapsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            home.map.view.HomeMapsInjector.injectSecondaryPresenter(instance, ApplicationComponent.accessStorageModule(component).mapLayersViewModel());
            home.map.view.HomeMapsInjector.injectPrimaryPresenter(instance, ApplicationComponent.accessStorageModule(component).lineCache());
            home.map.view.HomeMapsInjector.injectView(instance, component.injectInterstitialMembers(
                    new home.map.view.HomeMapsPresenter(
                            instance,
                            new app.map.station.GetMapStationsUseCase(
                                    new app.map.station.GetStationsUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).providerAlertDataSource(),
                                            ApplicationComponent.accessStorageModule(component).stationState()),
                                    new app.map.mapper.StationMapper()),
                            new usecase.dravetor.GetDravetorStationsUseCase(
                                    new app.dravetor.mapping.DravetorStationMapper()),
                            new usecase.dravetor.MapDravetorStationsUseCase(
                                    new app.map.mapper.DravetorStationMapper()),
                            new com.dalsanex.rtm.domain_android.usecase.totem.GetTotemVehiclesUseCase(
                                    new app.totem.TotemVehicleMapper()),
                            new app.map.usecase.GetMapTotemVehiclesUseCase(
                                    new app.map.mapper.TotemVehicleMapper()),
                            new app.map.usecase.GetMapParkingsUseCase(new app.map.mapper.ParkingMapper()),
                            new app.usecase.bicycle_station.GetBicycleStationsUseCase(
                                    new tordalio.TordaLioMapper()),
                            new app.map.usecase.TordaLioLoader(new app.map.mapper.TordaLioMapper()),
                            new usecase.bicycle_shelters.GetBicycleSheltersUseCase(
                                    new app.zennoto.ZennoToMapper()),
                            new app.map.usecase.ZennoToLoader(new app.map.mapper.BicycleSheltersMapper()),
                            new app.map.usecase.GetMapSellersUseCase(new app.map.mapper.SellerMapper()),
                            new app.map.usecase.MapBlaBlaRideBikesUseCase(
                                    new app.map.mapper.BlaBlaRideBikeMapper()),
                            new app.map.usecase.MarkerDistanceSorter(),
                            new app.map.usecase.GetLineStationsCompleteUseCase(
                                    new app.map.station.GetStationsGroupedByDirectionUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).providerSettingsDataSource(),
                                            ApplicationComponent.accessRepositoryModule(component).providerAlertDataSource(),
                                            new app.stationmap.StationCompleteMapper()),
                                    new app.map.mapper.StationCompleteMapper()),
                            new app.map.usecase.GetMapVehiclesByLineUseCase(
                                    new usecase.map.SearchVehiclesByLineUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).providerParkingsDataSource(),
                                            new vehicle.VehicleDetailsMapper()),
                                    new app.map.mapper.VehicleMapper()),
                            new app.map.usecase.GetMapLineUseCase(
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(component).provideAppDataSource()),
                                    new app.map.mapper.LineMapper(new app.route.geometry.GeometryParser())),
                            ApplicationComponent.accessStorageModule(component).mapLayersViewModel(),
                            ApplicationComponent.accessApplication(component),
                            new app.line.GetAllLines(
                                    ApplicationComponent.accessRepositoryModule(component).provideAppDataSource()),
                            new app.map.usecase.GetMapLinesUseCase(
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(component).provideAppDataSource()),
                                    new app.map.mapper.LineMapper(new app.route.geometry.GeometryParser())))));
        }
    }

    /**
     * Injects FavoriteManagementFragment with its presenter, the section order preferences and the
     * shared traffic holder.
     */
    private static final class FavoriteManagementFragmentInjector implements FavoriteManagementFragmentComponent {
        private final FavoriteManagementFragmentInjector self;

        private final FavoriteManagementFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private FavoriteManagementFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                FavoriteManagementFragment favoriteManagementFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = favoriteManagementFragmentParam;
        }

        @Override
        public void inject(FavoriteManagementFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.favorite3.FavoriteManagementInjector.injectPresenter(instance, applicationComponent.injectInterstitialMembers(
                    new app.favorite3.FavoritesPresenter(
                            instance,
                            new app.favorite3.FavoritePresenter(),
                            ApplicationComponent.accessCachePreferences(applicationComponent))));
            app.favorite3.FavoriteManagementInjector.injectSectionOrderSharedPreferences(instance, ApplicationComponent.accessCachePreferences(applicationComponent));
            app.favorite3.FavoriteManagementInjector.injectTrafficSingleton(instance, ApplicationComponent.accessStorageModule(applicationComponent).trafficViewModel());
        }
    }

    /**
     * Injects HomeFragment. This injector has the deepest graph in this class, and all of it is
     * rebuilt on every inject call; the traffic and map-layer holders are the graph's shared ones.
     */
    private static final class HomeFragmentInjector implements HomeFragmentComponent {
        private final HomeFragmentInjector self;

        private final HomeFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private HomeFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam, HomeFragment homeFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = homeFragmentParam;
        }

        @Override
        public void inject(HomeFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.favorites3.HomeFragmentInjector.injectNavigator(instance, applicationComponent.injectInterstitialMembers(
                    new com.dalsanex.rtm.ui.home.home.HomePresenter2(
                            instance,
                            new app.favorites3.HomeFavoritesRouter(),
                            new app.passage2.FavoritePassagesLoader(
                                    new app.passage2.GetPassagesUseCase(
                                            ApplicationComponent.accessRepositoryModule(applicationComponent).providerStationDataSource(),
                                            new app.line.PassageLineComparator(new app.line.LineComparator()),
                                            new app.passage.StationDetailsMapper(
                                                    new app.passage.PassageCourseMapper()))),
                            new app.map.usecase.GetDistanceToMarkerUseCase(),
                            new app.map.usecase.NearbyMarkerFilter(
                                    new app.map.usecase.GetDistanceToMarkerUseCase()),
                            new app.map.usecase.ShortDistanceMarkerFilter(
                                    new app.map.usecase.GetDistanceToMarkerUseCase()),
                            new app.map.station.MapStationsUseCase(
                                    new app.map.station.StationsWithLineSearchUseCase(
                                            new app.line.GetLineByRef(
                                                    ApplicationComponent.accessRepositoryModule(applicationComponent).provideAppDataSource()),
                                            new app.map.station.StationsOfPtNetworkUseCase(
                                                    new app.map.station.PririVikByNameUseCase(
                                                            ApplicationComponent.accessRepositoryModule(applicationComponent).providerSettingsDataSource()),
                                                    new app.stationmap.StationCompleteMapper())),
                                    new app.line.LineComparator()),
                            new app.passage2.GetPassagesUseCase(
                                    ApplicationComponent.accessRepositoryModule(applicationComponent).providerStationDataSource(),
                                    new app.line.PassageLineComparator(new app.line.LineComparator()),
                                    new app.passage.StationDetailsMapper(
                                            new app.passage.PassageCourseMapper())),
                            ApplicationComponent.accessStorageModule(applicationComponent).mapLayersViewModel(),
                            ApplicationComponent.accessStorageModule(applicationComponent).visibilityViewModel(),
                            new usecase.dravetor.GetDravetorVehicleUseCase(
                                    ApplicationComponent.accessRepositoryModule(applicationComponent).providerAlertsDataSource(),
                                    new app.dravetor.mapping.DravetorVehicleResponseMapper(
                                            new app.dravetor.mapping.DravetorVehicleMapper())),
                            ApplicationComponent.accessUserPreferences(applicationComponent),
                            ApplicationComponent.accessSettingsPreferences(applicationComponent))));
            app.favorites3.HomeFragmentInjector.injectAnalytics(instance, ApplicationComponent.accessStorageModule(applicationComponent).trafficViewModel());
            app.favorites3.HomeFragmentInjector.injectPresenter(instance, ApplicationComponent.accessStorageModule(applicationComponent).mapLayersViewModel());
            app.favorites3.HomeFragmentInjector.injectPreferences(instance, ApplicationComponent.accessCachePreferences(applicationComponent));
        }
    }

    /**
     * Injects AddFavoritePlaceFragment with its presenter.
     */
    private static final class AddFavoritePlaceFragmentInjector implements AddFavoritePlaceFragmentComponent {
        private final AddFavoritePlaceFragmentInjector self;

        private final AddFavoritePlaceFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private AddFavoritePlaceFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                AddFavoritePlaceFragment addFavoritePlaceFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = addFavoritePlaceFragmentParam;
        }

        @Override
        public void inject(AddFavoritePlaceFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.favorite5.AddFavoritePlaceFragmentMembersInjector.injectPresenter(instance, applicationComponent.injectInterstitialMembers(
                    new app.favorite5.AddPlacePresenter(
                            ApplicationComponent.accessApplication(applicationComponent),
                            instance,
                            new app.favorite5.ItineraryRouterImpl(),
                            new app.history.GetItineraryHistoryUseCase(
                                    new app.history.GetHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(applicationComponent).provideHistoryRepository(),
                                            new app.mapper.history.HistoryEntryMapper()),
                                    new mapper.history.HistoryPlaceMapper()),
                            new app.map.usecase.AddressGeocoder(
                                    ApplicationComponent.accessApplication(applicationComponent)))));
        }
    }

    /**
     * Injects ItineraryChoiceMapFragment. Its presenter searches places and keeps their history.
     */
    private static final class ItineraryChoiceMapFragmentInjector implements ItineraryChoiceMapFragmentComponent {
        private final ItineraryChoiceMapFragmentInjector self;

        private final ItineraryChoiceMapFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private ItineraryChoiceMapFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                ItineraryChoiceMapFragment itineraryChoiceMapFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = itineraryChoiceMapFragmentParam;
        }

        @Override
        public void inject(ItineraryChoiceMapFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            instance.presenter = applicationComponent.injectInterstitialMembers(
                    new itinerary.place.AddressSearchPresenter(
                            instance,
                            new itinerary.place.FragmentItineraryRouter(),
                            ApplicationComponent.accessApplication(applicationComponent),
                            new app.map.usecase.AddressGeocoder(
                                    ApplicationComponent.accessApplication(applicationComponent)),
                            new app.history.AddPlaceHistoryUseCase(
                                    new app.history.AddHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(applicationComponent).provideHistoryRepository()),
                                    new app.place3.ResolvePlaceUseCase(),
                                    new app.place3.GetPlaceByPoiUseCase())));
        }
    }

    /**
     * Injects LiveItineraryFragment with its presenter.
     */
    private static final class LiveItineraryFragmentInjector implements LiveItineraryFragmentComponent {
        private final LiveItineraryFragmentInjector self;

        private final LiveItineraryFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private LiveItineraryFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                LiveItineraryFragment liveItineraryFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = liveItineraryFragmentParam;
        }

        @Override
        public void inject(LiveItineraryFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            instance.presenter = applicationComponent.injectInterstitialMembers(
                    new com.dalsanex.rtm.ui.itinerary.live.LiveItineraryPresenter(
                            instance,
                            new liveitinerary.LiveItineraryRouter(),
                            new app.map.usecase.GetMapSectionsUseCase(
                                    new app.map.mapper.PathSectionMapper(
                                            ApplicationComponent.accessApplication(applicationComponent)),
                                    new app.map.mapper.PointSectionMapper(
                                            ApplicationComponent.accessApplication(applicationComponent))),
                            ApplicationComponent.accessStorageModule(applicationComponent).trafficViewModel()));
        }
    }

    /**
     * Injects ItineraryOptionsFragment with its presenter.
     */
    private static final class ItineraryOptionsFragmentInjector implements ItineraryOptionsFragmentComponent {
        private final ItineraryOptionsFragmentInjector self;

        private final ItineraryOptionsFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private ItineraryOptionsFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                ItineraryOptionsFragment itineraryOptionsFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = itineraryOptionsFragmentParam;
        }

        @Override
        public void inject(ItineraryOptionsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            instance.presenter = applicationComponent.injectInterstitialMembers(
                    new com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsPresenterImpl(
                            instance,
                            new app.itinerary.nav.ItineraryOptionsNavigator()));
        }
    }

    /**
     * Injects ItineraryDetailFragment with its presenter and the shared traffic holder.
     */
    private static final class ItineraryDetailFragmentInjector implements ItineraryDetailFragmentComponent {
        private final ItineraryDetailFragmentInjector self;

        private final ItineraryDetailFragment fragment;

        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityComponent;

        private ItineraryDetailFragmentInjector(ApplicationComponent applicationComponentParam,
                ActivityComponent activityComponentParam,
                ItineraryDetailFragment itineraryDetailFragmentParam) {
            self = this;
            this.applicationComponent = applicationComponentParam;
            this.activityComponent = activityComponentParam;
            this.fragment = itineraryDetailFragmentParam;
        }

        @Override
        public void inject(ItineraryDetailFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.itinerary.detail.ItineraryDetailInjector.injectPresenter(instance, applicationComponent.injectInterstitialMembers(
                    new app.itinerary.detail.ItineraryDetailPresenter(
                            instance,
                            new app.itinerary.detail.ItineraryDetailRouter(),
                            new app.map.usecase.GetMapSectionsUseCase(
                                    new app.map.mapper.PathSectionMapper(
                                            ApplicationComponent.accessApplication(applicationComponent)),
                                    new app.map.mapper.PointSectionMapper(
                                            ApplicationComponent.accessApplication(applicationComponent))),
                            ApplicationComponent.accessStorageModule(applicationComponent).trafficViewModel(),
                            applicationComponent.reminderStore)));
            app.itinerary.detail.ItineraryDetailInjector.injectNavigator(instance, ApplicationComponent.accessStorageModule(applicationComponent).trafficViewModel());
        }
    }

    /**
     * Injector for MapsFragment: its presenter and the shared map-layer holder.
     */
    private static final class MapsFragmentInjector implements MapsFragmentComponent {
        private final MapsFragmentInjector self = this;

        private final ApplicationComponent component;

        private final ActivityComponent activityComponent;

        private final MapsFragment fragment;

        private MapsFragmentInjector(ApplicationComponent component,
                ActivityComponent activityComponent, MapsFragment fragment) {
            this.component = component;
            this.activityComponent = activityComponent;
            this.fragment = fragment;

        }

        @Override
        public void inject(MapsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            instance.presenter = component.injectInterstitialMembers(
                    new app.keys.MapsPresenter(
                            instance,
                            new app.map.station.GetMapStationsUseCase(
                                    new app.map.station.GetStationsUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).providerAlertDataSource(),
                                            ApplicationComponent.accessStorageModule(component).stationState()),
                                    new app.map.mapper.StationMapper()),
                            new usecase.dravetor.GetDravetorStationsUseCase(
                                    new app.dravetor.mapping.DravetorStationMapper()),
                            new usecase.dravetor.MapDravetorStationsUseCase(
                                    new app.map.mapper.DravetorStationMapper()),
                            new com.dalsanex.rtm.domain_android.usecase.totem.GetTotemVehiclesUseCase(
                                    new app.totem.TotemVehicleMapper()),
                            new app.map.usecase.GetMapTotemVehiclesUseCase(
                                    new app.map.mapper.TotemVehicleMapper()),
                            new app.map.usecase.GetMapParkingsUseCase(new app.map.mapper.ParkingMapper()),
                            new app.usecase.bicycle_station.GetBicycleStationsUseCase(
                                    new tordalio.TordaLioMapper()),
                            new app.map.usecase.TordaLioLoader(new app.map.mapper.TordaLioMapper()),
                            new usecase.bicycle_shelters.GetBicycleSheltersUseCase(
                                    new app.zennoto.ZennoToMapper()),
                            new app.map.usecase.ZennoToLoader(new app.map.mapper.BicycleSheltersMapper()),
                            new app.map.usecase.GetMapSellersUseCase(new app.map.mapper.SellerMapper()),
                            new app.map.usecase.MapBlaBlaRideBikesUseCase(
                                    new app.map.mapper.BlaBlaRideBikeMapper()),
                            new app.map.usecase.GetLineStationsCompleteUseCase(
                                    new app.map.station.GetStationsGroupedByDirectionUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).providerSettingsDataSource(),
                                            ApplicationComponent.accessRepositoryModule(component).providerAlertDataSource(),
                                            new app.stationmap.StationCompleteMapper()),
                                    new app.map.mapper.StationCompleteMapper()),
                            new app.map.usecase.GetMapVehiclesByLineUseCase(
                                    new usecase.map.SearchVehiclesByLineUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).providerParkingsDataSource(),
                                            new vehicle.VehicleDetailsMapper()),
                                    new app.map.mapper.VehicleMapper()),
                            new app.map.usecase.GetMapLineUseCase(
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(component).provideAppDataSource()),
                                    new app.map.mapper.LineMapper(new app.route.geometry.GeometryParser())),
                            ApplicationComponent.accessStorageModule(component).mapLayersViewModel(),
                            ApplicationComponent.accessApplication(component),
                            new app.line.GetAllLines(
                                    ApplicationComponent.accessRepositoryModule(component).provideAppDataSource()),
                            new app.map.usecase.GetMapLinesUseCase(
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(component).provideAppDataSource()),
                                    new app.map.mapper.LineMapper(new app.route.geometry.GeometryParser())),
                            new usecase.map.MapMarkersFilterUseCase()));
            instance.poiSingleton = ApplicationComponent.accessStorageModule(component).mapLayersViewModel();
        }
    }

    /**
     * Injector for ItineraryFragment: its presenter, built over the itinerary history.
     */
    private static final class ItineraryFragmentInjector implements ItineraryFragmentComponent {
        private final ItineraryFragmentInjector self = this;

        private final ApplicationComponent component;

        private final ActivityComponent activityComponent;

        private final ItineraryFragment fragment;

        private ItineraryFragmentInjector(ApplicationComponent component,
                ActivityComponent activityComponent, ItineraryFragment fragment) {
            this.component = component;
            this.activityComponent = activityComponent;
            this.fragment = fragment;

        }

        @Override
        public void inject(ItineraryFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.itinerary3.ItineraryFragmentMembersInjector.injectPresenter(instance, component.injectInterstitialMembers(
                    new com.dalsanex.rtm.ui.itinerary.home.ItineraryHomePresenter(
                            instance,
                            new com.dalsanex.rtm.ui.itinerary.home.ItineraryHomeNavigator(),
                            new app.history.GetItineraryHistoryUseCase(
                                    new app.history.GetHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).provideHistoryRepository(),
                                            new app.mapper.history.HistoryEntryMapper()),
                                    new mapper.history.HistoryPlaceMapper()),
                            new app.history.DeleteHistoryEntryUseCase(
                                    new app.history.DeleteHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).provideHistoryRepository())),
                            ApplicationComponent.accessStorageModule(component).visibilityViewModel(),
                            ApplicationComponent.accessUserPreferences(component))));
        }
    }

    /**
     * Injector for SearchItineraryFragment: its presenter and the shared traffic holder.
     */
    private static final class SearchItineraryFragmentInjector implements
            SearchItineraryFragmentComponent {
        private final SearchItineraryFragmentInjector self = this;

        private final ApplicationComponent component;

        private final ActivityComponent activityComponent;

        private final SearchItineraryFragment fragment;

        private SearchItineraryFragmentInjector(ApplicationComponent component,
                ActivityComponent activityComponent, SearchItineraryFragment fragment) {
            this.component = component;
            this.activityComponent = activityComponent;
            this.fragment = fragment;

        }

        @Override
        public void inject(SearchItineraryFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            instance.presenter = component.injectInterstitialMembers(
                    new app.itinerary6.SearchItineraryPresenter(
                            instance,
                            new app.itinerary6.ItineraryNavigator(),
                            new app.itinerary4.SearchTripPlansUseCase(),
                            new app.history.AddPlaceHistoryUseCase(
                                    new app.history.AddHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).provideHistoryRepository()),
                                    new app.place3.ResolvePlaceUseCase(),
                                    new app.place3.GetPlaceByPoiUseCase()),
                            new app.history.GetItineraryHistoryUseCase(
                                    new app.history.GetHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).provideHistoryRepository(),
                                            new app.mapper.history.HistoryEntryMapper()),
                                    new mapper.history.HistoryPlaceMapper()),
                            new app.history.DeleteHistoryEntryUseCase(
                                    new app.history.DeleteHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(component).provideHistoryRepository())),
                            ApplicationComponent.accessApplication(component)));
            app.itinerary6.SearchItineraryFragmentInjector.setItineraryListener(instance, ApplicationComponent.accessStorageModule(component).trafficViewModel());
        }
    }

    /**
     * Injector for TrafficDetailFragment: its presenter.
     */
    private static final class TrafficDetailFragmentInjector implements TrafficDetailFragmentComponent {
        private final TrafficDetailFragmentInjector self = this;

        private final ApplicationComponent component;

        private final ActivityComponent activityComponent;

        private final TrafficDetailFragment fragment;

        private TrafficDetailFragmentInjector(ApplicationComponent component,
                ActivityComponent activityComponent, TrafficDetailFragment fragment) {
            this.component = component;
            this.activityComponent = activityComponent;
            this.fragment = fragment;

        }

        @Override
        public void inject(TrafficDetailFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.traffic.detail.TrafficDetailArgsBinder.injectArgs(instance, component.injectInterstitialMembers(
                    new app.traffic.detail.TrafficDetailPresenter(
                            instance,
                            new app.line.GetSortedLines(
                                    ApplicationComponent.accessRepositoryModule(component).provideAppDataSource(),
                                    new app.line.LineComparator()),
                            ApplicationComponent.accessStorageModule(component).trafficViewModel(),
                            ApplicationComponent.accessStorageModule(component).segmentViewModel(),
                            new app.traffic3.GetTrafficsUseCase(
                                    ApplicationComponent.accessRepositoryModule(component).providerFavoriteRemoteDataSource(),
                                    new app.traffic.AlertTrafficDataMapper(new app.traffic.AlertMapper()),
                                    ApplicationComponent.accessStorageModule(component).trafficViewModel()),
                            new app.traffic.detail.TrafficDetailRouter(),
                            new app.segment.usecase.SubscribeToSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(component)),
                            new app.segment.usecase.UnsubscribeFromSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(component)),
                            new push.GetPushDetailUseCase(
                                    ApplicationComponent.accessRepositoryModule(component).providerSectionsDataSource(),
                                    new app.event.AlertEventMapper()))));
        }
    }

    /**
     * Injector for TrafficsForLineFragment: its presenter.
     */
    private static final class TrafficsForLineFragmentInjector implements TrafficsForLineFragmentComponent {
        private final TrafficsForLineFragmentInjector self = this;

        private final ApplicationComponent component;

        private final ActivityComponent activityComponent;

        private final TrafficsForLineFragment fragment;

        private TrafficsForLineFragmentInjector(ApplicationComponent component,
                ActivityComponent activityComponent, TrafficsForLineFragment fragment) {
            this.component = component;
            this.activityComponent = activityComponent;
            this.fragment = fragment;

        }

        @Override
        public void inject(TrafficsForLineFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.traffic2.TrafficsForLineInjector.injectPresenter(instance, component.injectInterstitialMembers(
                    new app.traffic2.TrafficListPresenter(
                            instance,
                            new app.traffic3.TrafficSortUseCase(),
                            new app.traffic2.TrafficNavigator(),
                            ApplicationComponent.accessStorageModule(component).trafficViewModel(),
                            ApplicationComponent.accessStorageModule(component).segmentViewModel(),
                            new app.segment.usecase.SubscribeToSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(component)),
                            new app.segment.usecase.UnsubscribeFromSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(component)))));
        }
    }

    /**
     * Factory for segment screen graphs, nested under a HelloFragmentSubcomponentImpl. The parent graph is fixed
     * when this factory is built, so all segment graphs from it share that one parent.
     */
    private static final class SegmentsFragmentSubcomponentFactory
            implements SegmentsFragmentComponent.Factory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        /**
         * Segment graphs can reach what this parent component provides in addition to the application
         * and activity graphs.
         */
        private final HelloFragmentSubcomponentImpl helloComponent;

        private SegmentsFragmentSubcomponentFactory(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent,
                HelloFragmentSubcomponentImpl helloComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.helloComponent = helloComponent;
        }

        @Override
        public SegmentsFragmentComponent create(SegmentsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // The parent component is passed through unchanged together with the checked fragment.
            return new SegmentsFragmentSubcomponentImpl(appComponent, activityComponent, helloComponent, fragment);
        }
    }

    /**
     * Child factory of a HomeTrafficFragmentSubcomponentImpl, used for the traffic chooser screen.
     */
    private static final class TrafficChooserFragmentSubcomponentFactory
            implements LineListContract.Listener {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private final HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentComponent;

        private TrafficChooserFragmentSubcomponentFactory(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent,
                HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.homeTrafficFragmentComponent = homeTrafficFragmentComponent;
        }

        @Override
        public LineListContract create(TrafficChooserFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // The chooser graph gets the parent traffic graph captured when this factory was created.
            return new TrafficChooserFragmentSubcomponentImpl(appComponent, activityComponent, homeTrafficFragmentComponent, fragment);
        }
    }

    /**
     * Subcomponent for one HelloFragment. It owns a child binding for SegmentsFragment, so it
     * builds its own injector map instead of reusing the activity's androidInjector, as
     * SearchHelloFragment and LinesForStationsFragment do.
     */
    private static final class HelloFragmentSubcomponentImpl implements HelloFragmentComponent {
        private Provider<SegmentsFragmentComponent.Factory> segmentsFragmentComponentFactoryProvider;
        /**
         * Self-reference handed out by getHelloFragmentSubcomponentImpl, so the provider in
         * initialize can pass this instance to child subcomponents as their parent.
         */
        private final HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl = this;
        private final ApplicationComponent appComponentImpl;
        private final ActivityComponent mainActivitySubcomponentImpl;
        private final HelloFragment helloFragment;

        private HelloFragmentSubcomponentImpl(ApplicationComponent appComponentImpl,
                ActivityComponent mainActivitySubcomponentImpl, HelloFragment helloFragment) {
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
        static ApplicationComponent getAppComponentImpl(HelloFragmentSubcomponentImpl impl) {
            return impl.appComponentImpl;
        }

        static HelloFragmentSubcomponentImpl getHelloFragmentSubcomponentImpl(HelloFragmentSubcomponentImpl impl) {
            return impl.helloFragmentSubcomponentImpl;
        }

        static ActivityComponent getMainActivitySubcomponentImpl(HelloFragmentSubcomponentImpl impl) {
            return impl.mainActivitySubcomponentImpl;
        }

        /**
         * Lets a SegmentsFragment be given the same map as its HelloFragment parent, including the
         * SegmentsFragment entry, instead of the activity's injector.
         */
        static DispatchingAndroidInjector getDispatchingAndroidInjector(HelloFragmentSubcomponentImpl impl) {
            return impl.dispatchingAndroidInjector();
        }

        /**
         * A new map and wrapper are built on every call; nothing is cached. Each injected
         * fragment, and each child that asks through getDispatchingAndroidInjector, gets its own
         * instance. The second argument is always an empty map.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfInjectorFactories(), Collections.emptyMap());
        }


        private void initialize(HelloFragment fragment) {
            // get() makes a new SegmentsFragmentSubcomponentFactory each time. It reads the parent
            // fields only then, through HelloFragmentSubcomponentImpl.this.
            segmentsFragmentComponentFactoryProvider = new Provider<SegmentsFragmentComponent.Factory>() {
                @Override
                public SegmentsFragmentComponent.Factory get() {
                    return new SegmentsFragmentSubcomponentFactory(
                            HelloFragmentSubcomponentImpl.getAppComponentImpl(HelloFragmentSubcomponentImpl.this),
                            HelloFragmentSubcomponentImpl.getMainActivitySubcomponentImpl(HelloFragmentSubcomponentImpl.this),
                            HelloFragmentSubcomponentImpl.getHelloFragmentSubcomponentImpl(HelloFragmentSubcomponentImpl.this));
                }
            };
        }



        // Injector factories for every activity, service and fragment reachable from this fragment
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfInjectorFactories() {
            // 49 is the number of entries listed: 16 activities, 1 service, 31 fragments from the
            // activity subcomponent, and SegmentsFragment last. The list matches
            // HomeTrafficFragmentSubcomponentImpl's map except for that last entry. An entry added
            // to one list belongs in both, with the count raised to match.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithSize(49)
                    .put(MainActivity.class, ApplicationComponent.accessMainActivityFactoryProvider(appComponentImpl))
                    .put(SplashscreenActivity.class, ApplicationComponent.accessSplashscreenActivityFactoryProvider(appComponentImpl))
                    .put(PrivacyPolicyActivity.class, ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(appComponentImpl))
                    .put(PermissionsActivity.class, ApplicationComponent.accessPermissionsActivityFactoryProvider(appComponentImpl))
                    .put(PermissionDetailActivity.class, ApplicationComponent.accessPermissionDetailActivityFactoryProvider(appComponentImpl))
                    .put(InterstitialActivity.class, ApplicationComponent.accessInterstitialActivityFactoryProvider(appComponentImpl))
                    .put(RalsaViaActivity.class, ApplicationComponent.accessRalsaViaActivityFactoryProvider(appComponentImpl))
                    .put(TariffsActivity.class, ApplicationComponent.accessTariffsActivityFactoryProvider(appComponentImpl))
                    .put(ValdalixActivity.class, ApplicationComponent.accessValdalixActivityFactoryProvider(appComponentImpl))
                    .put(UpdateActivity.class, ApplicationComponent.accessUpdateActivityFactoryProvider(appComponentImpl))
                    .put(HelpActivity.class, ApplicationComponent.accessHelpActivityFactoryProvider(appComponentImpl))
                    .put(HelpDetailsActivity.class, ApplicationComponent.accessHelpDetailsActivityFactoryProvider(appComponentImpl))
                    .put(ContactActivity.class, ApplicationComponent.accessContactActivityFactoryProvider(appComponentImpl))
                    .put(PlanActivity.class, ApplicationComponent.accessPlanActivityFactoryProvider(appComponentImpl))
                    .put(PlanViewerActivity.class, ApplicationComponent.accessPlanViewerActivityFactoryProvider(appComponentImpl))
                    .put(OnboardingActivity.class, ApplicationComponent.accessOnboardingActivityFactoryProvider(appComponentImpl))
                    .put(com.dalsanex.rtm.NotificationService.class, ApplicationComponent.accessNotificationServiceFactoryProvider(appComponentImpl))
                    .put(HomeScheduleFragment.class, ActivityComponent.getFragmentProviderHomeSchedule(mainActivitySubcomponentImpl))
                    .put(ScheduleManagementFragment.class, ActivityComponent.getFragmentProviderScheduleManagement(mainActivitySubcomponentImpl))
                    .put(LineFragment.class, ActivityComponent.getFragmentProviderLine(mainActivitySubcomponentImpl))
                    .put(StationFragment.class, ActivityComponent.getFragmentProviderStation(mainActivitySubcomponentImpl))
                    .put(SearchLineAndStopFragment.class, ActivityComponent.getFragmentProviderSearchLineAndStop(mainActivitySubcomponentImpl))
                    .put(LinesForStationsFragment.class, ActivityComponent.getFragmentProviderLinesForStations(mainActivitySubcomponentImpl))
                    .put(HomeTrafficFragment.class, ActivityComponent.getFragmentProviderHomeTraffic(mainActivitySubcomponentImpl))
                    .put(SearchHelloFragment.class, ActivityComponent.getFragmentProviderSearchHello(mainActivitySubcomponentImpl))
                    .put(HelloFragment.class, ActivityComponent.getFragmentProviderHello(mainActivitySubcomponentImpl))
                    .put(TrafficsForLineFragment.class, ActivityComponent.getFragmentProviderTrafficsForLine(mainActivitySubcomponentImpl))
                    .put(TrafficDetailFragment.class, ActivityComponent.getFragmentProviderTrafficDetail(mainActivitySubcomponentImpl))
                    .put(SearchItineraryFragment.class, ActivityComponent.getFragmentProviderSearchItinerary(mainActivitySubcomponentImpl))
                    .put(MapsFragment.class, ActivityComponent.getFragmentProviderMaps(mainActivitySubcomponentImpl))
                    .put(HomeMapsFragment.class, ActivityComponent.getFragmentProviderHomeMaps(mainActivitySubcomponentImpl))
                    .put(ItineraryFragment.class, ActivityComponent.getFragmentProviderItinerary(mainActivitySubcomponentImpl))
                    .put(ItineraryDetailFragment.class, ActivityComponent.getFragmentProviderItineraryDetail(mainActivitySubcomponentImpl))
                    .put(ItineraryOptionsFragment.class, ActivityComponent.getFragmentProviderItineraryOptions(mainActivitySubcomponentImpl))
                    .put(LiveItineraryFragment.class, ActivityComponent.getFragmentProviderLiveItinerary(mainActivitySubcomponentImpl))
                    .put(ItineraryChoiceMapFragment.class, ActivityComponent.getFragmentProviderItineraryChoiceMap(mainActivitySubcomponentImpl))
                    .put(AddFavoritePlaceFragment.class, ActivityComponent.getFragmentProviderAddFavoritePlace(mainActivitySubcomponentImpl))
                    .put(HomeFragment.class, ActivityComponent.getFragmentProviderHomeFavorite(mainActivitySubcomponentImpl))
                    .put(FavoriteManagementFragment.class, ActivityComponent.getFragmentProviderFavoriteManagement(mainActivitySubcomponentImpl))
                    .put(app.map.MapFragment.class, ActivityComponent.getFragmentProviderMapFragment(mainActivitySubcomponentImpl))
                    .put(ValdalixSoloStationFragment.class, ActivityComponent.getFragmentProviderValdalixSolo(mainActivitySubcomponentImpl))
                    .put(HomeSecurityFragment.class, ActivityComponent.getFragmentProviderHomeSecurity(mainActivitySubcomponentImpl))
                    .put(InformationSecurityFragment.class, ActivityComponent.getFragmentProviderInformationSecurity(mainActivitySubcomponentImpl))
                    .put(ProfileSecurityFragment.class, ActivityComponent.getFragmentProviderProfileSecurity(mainActivitySubcomponentImpl))
                    .put(AlertHistorySecurityFragment.class, ActivityComponent.getFragmentProviderAlertHistorySecurity(mainActivitySubcomponentImpl))
                    .put(AlertFragment.class, ActivityComponent.getFragmentProviderAlert(mainActivitySubcomponentImpl))
                    .put(AlertCallFragment.class, ActivityComponent.getFragmentProviderAlertCall(mainActivitySubcomponentImpl))
                    .put(OnboardingFragment.class, ActivityComponent.getFragmentProviderOnboarding(mainActivitySubcomponentImpl))
                    .put(SegmentsFragment.class, segmentsFragmentComponentFactoryProvider).build();
        }

        @Override
        public void inject(HelloFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
            instance.presenter = appComponentImpl.injectInterstitialMembers(
                    new app.segment.ui.SegmentPresenter(
                            instance,
                            new app.segment.ui.SegmentRouterImpl(),
                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel(),
                            new app.segment.usecase.SegmentsByCategoryUseCase(
                                    new app.segment.usecase.GetSegmentsUseCase(
                                            ApplicationComponent.accessSegmentStore(appComponentImpl),
                                            new segment.SegmentMapper(
                                                    new app.line.GetLineBySearch(
                                                            ApplicationComponent.accessRepositoryModule(appComponentImpl).provideAppDataSource())),
                                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel()),
                                    ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel())));
        }
    }

    /**
     * Subcomponent for a SegmentsFragment nested under a HelloFragment. It holds the parent
     * HelloFragment subcomponent only to reuse that parent's injector map.
     */
    private static final class SegmentsFragmentSubcomponentImpl implements SegmentsFragmentComponent {
        private final SegmentsFragmentSubcomponentImpl segmentsFragmentSubcomponentImpl = this;
        private final ApplicationComponent appComponentImpl;
        private final ActivityComponent mainActivitySubcomponentImpl;
        private final HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl;
        private final SegmentsFragment segmentsFragment;

        private SegmentsFragmentSubcomponentImpl(ApplicationComponent appComponentImpl,
                ActivityComponent mainActivitySubcomponentImpl,
                HelloFragmentSubcomponentImpl helloFragmentSubcomponentImpl, SegmentsFragment segmentsFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.helloFragmentSubcomponentImpl = helloFragmentSubcomponentImpl;
            this.segmentsFragment = segmentsFragment;
        }

        @Override
        public void inject(SegmentsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, HelloFragmentSubcomponentImpl.getDispatchingAndroidInjector(helloFragmentSubcomponentImpl));
            app.traffic.segments.SegmentsFragmentBinder.setSegmentView(instance, appComponentImpl.injectInterstitialMembers(
                    new app.traffic.segments.SegmentPresenter(
                            instance,
                            new app.segment.usecase.SubscribeToSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(appComponentImpl)),
                            new app.segment.usecase.UnsubscribeFromSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(appComponentImpl)),
                            new app.traffic.segments.SegmentEventForwarder(),
                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel())));
            app.traffic.segments.SegmentsFragmentBinder.setSegmentSelector(instance, ApplicationComponent.accessStorageModule(appComponentImpl).trafficViewModel());
            app.traffic.segments.SegmentsFragmentBinder.setPresenter(instance, ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel());
        }
    }

    /**
     * Subcomponent for SearchHelloFragment. It registers no child bindings, so the fragment gets
     * the activity's androidInjector rather than a map of its own.
     */
    private static final class SearchHelloFragmentSubcomponentImpl implements SearchHelloFragmentComponent {
        private final SearchHelloFragmentSubcomponentImpl searchHelloFragmentSubcomponentImpl = this;
        private final ApplicationComponent appComponentImpl;
        private final ActivityComponent mainActivitySubcomponentImpl;
        private final SearchHelloFragment searchHelloFragment;

        private SearchHelloFragmentSubcomponentImpl(ApplicationComponent appComponentImpl,
                ActivityComponent mainActivitySubcomponentImpl, SearchHelloFragment searchHelloFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.searchHelloFragment = searchHelloFragment;
        }

        @Override
        public void inject(SearchHelloFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(mainActivitySubcomponentImpl));
            app.search.SearchHelloFragmentArgsInjector.injectArgs(instance, appComponentImpl.injectInterstitialMembers(
                    new app.search.TrafficSearchPresenter(
                            instance,
                            new app.search.TrafficSearchRouter(),
                            new segment.search.SegmentSearchFilter(
                                    new app.segment.usecase.SegmentOrderComparator()),
                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel(),
                            ApplicationComponent.accessStorageModule(appComponentImpl).trafficViewModel(),
                            new app.segment.usecase.SubscribeToSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(appComponentImpl)),
                            new app.segment.usecase.UnsubscribeFromSegmentUseCase(
                                    ApplicationComponent.accessSegmentStore(appComponentImpl)),
                            new app.history.AddHistoryUseCase(
                                    ApplicationComponent.accessRepositoryModule(appComponentImpl).provideHistoryRepository()),
                            new app.history.HistorySegmentsUseCase(
                                    new app.history.GetHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(appComponentImpl).provideHistoryRepository(),
                                            new app.mapper.history.HistoryEntryMapper()),
                                    new mapper.history.HistorySegmentMapper()))));
        }
    }

    /**
     * Subcomponent for one HomeTrafficFragment. Like HelloFragmentSubcomponentImpl, it owns a
     * child binding, here for TrafficChooserFragment, and so builds its own injector map.
     */
    private static final class HomeTrafficFragmentSubcomponentImpl implements HomeTrafficFragmentComponent {
        private Provider<LineListContract.Listener> trafficChooserFragmentComponentFactoryProvider;
        /**
         * Self-reference handed out by getHomeTrafficFragmentSubcomponentImpl, so the provider in
         * initialize can pass this instance to TrafficChooserFragment subcomponents as their
         * parent.
         */
        private final HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl = this;
        private final ApplicationComponent appComponentImpl;
        private final ActivityComponent mainActivitySubcomponentImpl;
        private final HomeTrafficFragment homeTrafficFragment;

        private HomeTrafficFragmentSubcomponentImpl(ApplicationComponent appComponentImpl,
                ActivityComponent mainActivitySubcomponentImpl, HomeTrafficFragment homeTrafficFragment) {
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
        static ApplicationComponent getAppComponentImpl(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.appComponentImpl;
        }

        static HomeTrafficFragmentSubcomponentImpl getHomeTrafficFragmentSubcomponentImpl(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.homeTrafficFragmentSubcomponentImpl;
        }

        static ActivityComponent getMainActivitySubcomponentImpl(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.mainActivitySubcomponentImpl;
        }

        /**
         * Lets a TrafficChooserFragment be given its HomeTrafficFragment parent's map, which is
         * the only one listing TrafficChooserFragment.
         */
        static DispatchingAndroidInjector getDispatchingAndroidInjector(HomeTrafficFragmentSubcomponentImpl impl) {
            return impl.dispatchingAndroidInjector();
        }

        /**
         * A new map and wrapper are built on every call, with nothing cached. The second argument
         * is always an empty map.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfInjectorFactories(), Collections.emptyMap());
        }




        private void initialize(HomeTrafficFragment fragment) {
            // get() makes a new TrafficChooserFragmentSubcomponentFactory each time. It reads the
            // parent fields only then, through HomeTrafficFragmentSubcomponentImpl.this.
            trafficChooserFragmentComponentFactoryProvider = new Provider<LineListContract.Listener>() {
                @Override
                public LineListContract.Listener get() {
                    return new TrafficChooserFragmentSubcomponentFactory(
                            HomeTrafficFragmentSubcomponentImpl.getAppComponentImpl(HomeTrafficFragmentSubcomponentImpl.this),
                            HomeTrafficFragmentSubcomponentImpl.getMainActivitySubcomponentImpl(HomeTrafficFragmentSubcomponentImpl.this),
                            HomeTrafficFragmentSubcomponentImpl.getHomeTrafficFragmentSubcomponentImpl(HomeTrafficFragmentSubcomponentImpl.this));
                }
            };
        }



        // Injector factories for every activity, service and fragment reachable from this fragment
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfInjectorFactories() {
            // 49 again: the same 48 entries as HelloFragmentSubcomponentImpl's map, with
            // TrafficChooserFragment last in place of SegmentsFragment.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithSize(49)
                    .put(MainActivity.class, ApplicationComponent.accessMainActivityFactoryProvider(appComponentImpl))
                    .put(SplashscreenActivity.class, ApplicationComponent.accessSplashscreenActivityFactoryProvider(appComponentImpl))
                    .put(PrivacyPolicyActivity.class, ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(appComponentImpl))
                    .put(PermissionsActivity.class, ApplicationComponent.accessPermissionsActivityFactoryProvider(appComponentImpl))
                    .put(PermissionDetailActivity.class, ApplicationComponent.accessPermissionDetailActivityFactoryProvider(appComponentImpl))
                    .put(InterstitialActivity.class, ApplicationComponent.accessInterstitialActivityFactoryProvider(appComponentImpl))
                    .put(RalsaViaActivity.class, ApplicationComponent.accessRalsaViaActivityFactoryProvider(appComponentImpl))
                    .put(TariffsActivity.class, ApplicationComponent.accessTariffsActivityFactoryProvider(appComponentImpl))
                    .put(ValdalixActivity.class, ApplicationComponent.accessValdalixActivityFactoryProvider(appComponentImpl))
                    .put(UpdateActivity.class, ApplicationComponent.accessUpdateActivityFactoryProvider(appComponentImpl))
                    .put(HelpActivity.class, ApplicationComponent.accessHelpActivityFactoryProvider(appComponentImpl))
                    .put(HelpDetailsActivity.class, ApplicationComponent.accessHelpDetailsActivityFactoryProvider(appComponentImpl))
                    .put(ContactActivity.class, ApplicationComponent.accessContactActivityFactoryProvider(appComponentImpl))
                    .put(PlanActivity.class, ApplicationComponent.accessPlanActivityFactoryProvider(appComponentImpl))
                    .put(PlanViewerActivity.class, ApplicationComponent.accessPlanViewerActivityFactoryProvider(appComponentImpl))
                    .put(OnboardingActivity.class, ApplicationComponent.accessOnboardingActivityFactoryProvider(appComponentImpl))
                    .put(com.dalsanex.rtm.NotificationService.class, ApplicationComponent.accessNotificationServiceFactoryProvider(appComponentImpl))
                    .put(HomeScheduleFragment.class, ActivityComponent.getFragmentProviderHomeSchedule(mainActivitySubcomponentImpl))
                    .put(ScheduleManagementFragment.class, ActivityComponent.getFragmentProviderScheduleManagement(mainActivitySubcomponentImpl))
                    .put(LineFragment.class, ActivityComponent.getFragmentProviderLine(mainActivitySubcomponentImpl))
                    .put(StationFragment.class, ActivityComponent.getFragmentProviderStation(mainActivitySubcomponentImpl))
                    .put(SearchLineAndStopFragment.class, ActivityComponent.getFragmentProviderSearchLineAndStop(mainActivitySubcomponentImpl))
                    .put(LinesForStationsFragment.class, ActivityComponent.getFragmentProviderLinesForStations(mainActivitySubcomponentImpl))
                    .put(HomeTrafficFragment.class, ActivityComponent.getFragmentProviderHomeTraffic(mainActivitySubcomponentImpl))
                    .put(SearchHelloFragment.class, ActivityComponent.getFragmentProviderSearchHello(mainActivitySubcomponentImpl))
                    .put(HelloFragment.class, ActivityComponent.getFragmentProviderHello(mainActivitySubcomponentImpl))
                    .put(TrafficsForLineFragment.class, ActivityComponent.getFragmentProviderTrafficsForLine(mainActivitySubcomponentImpl))
                    .put(TrafficDetailFragment.class, ActivityComponent.getFragmentProviderTrafficDetail(mainActivitySubcomponentImpl))
                    .put(SearchItineraryFragment.class, ActivityComponent.getFragmentProviderSearchItinerary(mainActivitySubcomponentImpl))
                    .put(MapsFragment.class, ActivityComponent.getFragmentProviderMaps(mainActivitySubcomponentImpl))
                    .put(HomeMapsFragment.class, ActivityComponent.getFragmentProviderHomeMaps(mainActivitySubcomponentImpl))
                    .put(ItineraryFragment.class, ActivityComponent.getFragmentProviderItinerary(mainActivitySubcomponentImpl))
                    .put(ItineraryDetailFragment.class, ActivityComponent.getFragmentProviderItineraryDetail(mainActivitySubcomponentImpl))
                    .put(ItineraryOptionsFragment.class, ActivityComponent.getFragmentProviderItineraryOptions(mainActivitySubcomponentImpl))
                    .put(LiveItineraryFragment.class, ActivityComponent.getFragmentProviderLiveItinerary(mainActivitySubcomponentImpl))
                    .put(ItineraryChoiceMapFragment.class, ActivityComponent.getFragmentProviderItineraryChoiceMap(mainActivitySubcomponentImpl))
                    .put(AddFavoritePlaceFragment.class, ActivityComponent.getFragmentProviderAddFavoritePlace(mainActivitySubcomponentImpl))
                    .put(HomeFragment.class, ActivityComponent.getFragmentProviderHomeFavorite(mainActivitySubcomponentImpl))
                    .put(FavoriteManagementFragment.class, ActivityComponent.getFragmentProviderFavoriteManagement(mainActivitySubcomponentImpl))
                    .put(app.map.MapFragment.class, ActivityComponent.getFragmentProviderMapFragment(mainActivitySubcomponentImpl))
                    .put(ValdalixSoloStationFragment.class, ActivityComponent.getFragmentProviderValdalixSolo(mainActivitySubcomponentImpl))
                    .put(HomeSecurityFragment.class, ActivityComponent.getFragmentProviderHomeSecurity(mainActivitySubcomponentImpl))
                    .put(InformationSecurityFragment.class, ActivityComponent.getFragmentProviderInformationSecurity(mainActivitySubcomponentImpl))
                    .put(ProfileSecurityFragment.class, ActivityComponent.getFragmentProviderProfileSecurity(mainActivitySubcomponentImpl))
                    .put(AlertHistorySecurityFragment.class, ActivityComponent.getFragmentProviderAlertHistorySecurity(mainActivitySubcomponentImpl))
                    .put(AlertFragment.class, ActivityComponent.getFragmentProviderAlert(mainActivitySubcomponentImpl))
                    .put(AlertCallFragment.class, ActivityComponent.getFragmentProviderAlertCall(mainActivitySubcomponentImpl))
                    .put(OnboardingFragment.class, ActivityComponent.getFragmentProviderOnboarding(mainActivitySubcomponentImpl))
                    .put(TrafficChooserFragment.class, trafficChooserFragmentComponentFactoryProvider).build();
        }

        @Override
        public void inject(HomeTrafficFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
            app.traffic.home.HomeTrafficFragmentBinder.bindActionHandler(instance, appComponentImpl.injectInterstitialMembers(
                    new app.traffic.home.TrafficHomePresenter(
                            new app.segment.usecase.SegmentsByCategoryUseCase(
                                    new app.segment.usecase.GetSegmentsUseCase(
                                            ApplicationComponent.accessSegmentStore(appComponentImpl),
                                            new segment.SegmentMapper(
                                                    new app.line.GetLineBySearch(
                                                            ApplicationComponent.accessRepositoryModule(appComponentImpl).provideAppDataSource())),
                                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel()),
                                    ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel()),
                            new app.segment.usecase.TabNumberTrafficUseCase(
                                    new app.segment.usecase.SegmentWithTrafficUseCase(
                                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel(),
                                            ApplicationComponent.accessStorageModule(appComponentImpl).trafficViewModel())),
                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel(),
                            new app.traffic3.GetTrafficsUseCase(
                                    ApplicationComponent.accessRepositoryModule(appComponentImpl).providerFavoriteRemoteDataSource(),
                                    new app.traffic.AlertTrafficDataMapper(new app.traffic.AlertMapper()),
                                    ApplicationComponent.accessStorageModule(appComponentImpl).trafficViewModel()),
                            ApplicationComponent.accessStorageModule(appComponentImpl).visibilityViewModel(),
                            instance,
                            new app.traffic.home.TrafficHomeRouter())));
        }
    }

    /**
     * Subcomponent for a TrafficChooserFragment nested under a HomeTrafficFragment. It holds the
     * parent subcomponent only to reuse that parent's injector map.
     */
    private static final class TrafficChooserFragmentSubcomponentImpl implements LineListContract {
        private final TrafficChooserFragmentSubcomponentImpl trafficChooserFragmentSubcomponentImpl = this;
        private final ApplicationComponent appComponentImpl;
        private final ActivityComponent mainActivitySubcomponentImpl;
        private final HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl;
        private final TrafficChooserFragment trafficChooserFragment;

        private TrafficChooserFragmentSubcomponentImpl(ApplicationComponent appComponentImpl,
                ActivityComponent mainActivitySubcomponentImpl,
                HomeTrafficFragmentSubcomponentImpl homeTrafficFragmentSubcomponentImpl,
                TrafficChooserFragment trafficChooserFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.homeTrafficFragmentSubcomponentImpl = homeTrafficFragmentSubcomponentImpl;
            this.trafficChooserFragment = trafficChooserFragment;
        }

        @Override
        public void inject(TrafficChooserFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, HomeTrafficFragmentSubcomponentImpl.getDispatchingAndroidInjector(homeTrafficFragmentSubcomponentImpl));
            instance.presenter = appComponentImpl.injectInterstitialMembers(
                    new app.traffic.chooser.TrafficChooserPresenter(
                            instance,
                            new app.traffic.chooser.TrafficRouter(),
                            new app.segment.usecase.GetSegmentsForCategoryUseCase(
                                    new app.segment.SegmentsForCategoryProvider(
                                            ApplicationComponent.accessStorageModule(appComponentImpl).segmentViewModel(),
                                            ApplicationComponent.accessStorageModule(appComponentImpl).trafficViewModel())),
                            ApplicationComponent.accessStorageModule(appComponentImpl).trafficViewModel()));
        }
    }

    /**
     * Subcomponent for LinesForStationsFragment. It registers no child bindings, so the fragment
     * gets the activity's androidInjector.
     */
    private static final class LinesForStationsFragmentSubcomponentImpl implements LinesForStationsFragmentComponent {
        private final LinesForStationsFragmentSubcomponentImpl linesForStationsFragmentSubcomponentImpl = this;
        private final ApplicationComponent appComponentImpl;
        private final ActivityComponent mainActivitySubcomponentImpl;
        private final LinesForStationsFragment linesForStationsFragment;

        private LinesForStationsFragmentSubcomponentImpl(ApplicationComponent appComponentImpl,
                ActivityComponent mainActivitySubcomponentImpl,
                LinesForStationsFragment linesForStationsFragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            this.linesForStationsFragment = linesForStationsFragment;
        }

        @Override
        public void inject(LinesForStationsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(mainActivitySubcomponentImpl));
            app.lines.ui.FragmentInjector.setPresenter(instance, appComponentImpl.injectInterstitialMembers(
                    new app.lines.ui.PririVikPresenter(
                            instance,
                            new app.lines.ui.PririVikRouterImpl(),
                            new app.pririvik.PririVikByNameUseCase(
                                    ApplicationComponent.accessRepositoryModule(appComponentImpl).provideAppDataSource(),
                                    ApplicationComponent.accessRepositoryModule(appComponentImpl).provideLevelMapper(),
                                    new app.line.LineComparator()),
                            new app.pririvik.PririVikUseCase(
                                    ApplicationComponent.accessRepositoryModule(appComponentImpl).provideAppDataSource(),
                                    ApplicationComponent.accessRepositoryModule(appComponentImpl).provideLevelMapper(),
                                    new app.line.LineComparator()),
                            new app.map.station.StationCompleteLookupUseCase(
                                    new app.map.station.GetStationsFromLineUseCase(
                                            ApplicationComponent.accessRepositoryModule(appComponentImpl).providerSettingsDataSource(),
                                            ApplicationComponent.accessRepositoryModule(appComponentImpl).providerAlertDataSource(),
                                            new app.stationmap.StationCompleteMapper())))));
            app.lines.ui.FragmentInjector.setRouter(instance, ApplicationComponent.accessStorageModule(appComponentImpl).trafficViewModel());
        }
    }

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

        @Override
        public void inject(StationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(this.activityCImpl));
            app.navigation.station.StationFragmentInjector.injectPresenter(instance, singletonCImpl.injectInterstitialMembers(
                    new com.dalsanex.rtm.ui.schedules.station.StationSchedulesPresenter(
                            instance,
                            ApplicationComponent.accessApplication(singletonCImpl),
                            new app.navigation.station.StationNavigatorImpl(),
                            ApplicationComponent.accessStorageModule(singletonCImpl).trafficViewModel(),
                            ApplicationComponent.accessStorageModule(singletonCImpl).stepTracker(),
                            new app.map.station.GetStationsGroupedByDirectionUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerSettingsDataSource(),
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerAlertDataSource(),
                                    new app.stationmap.StationCompleteMapper()),
                            new app.map.usecase.GetMapLineUseCase(
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource()),
                                    new app.map.mapper.LineMapper(new app.route.geometry.GeometryParser())),
                            new app.passage2.GetPassagesUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerStationDataSource(),
                                    new app.line.PassageLineComparator(new app.line.LineComparator()),
                                    new app.passage.StationDetailsMapper(
                                            new app.passage.PassageCourseMapper())),
                            new app.traffic3.TrafficSortUseCase(),
                            new usecase.map.SearchVehiclesByLineUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerParkingsDataSource(),
                                    new vehicle.VehicleDetailsMapper()),
                            new preference.usecase.PreferenceCounterUseCase(
                                    new preference.usecase.GetPreferenceUseCase(
                                            ApplicationComponent.accessKeyValueStore(singletonCImpl)),
                                    new preference.usecase.SetPreferenceUseCase(
                                            ApplicationComponent.accessKeyValueStore(singletonCImpl))),
                            new app.segment.usecase.SubscribeToSegmentByLineRefUseCase(
                                    new app.segment.usecase.SegmentByLineRefUseCase(
                                            new app.segment.usecase.GetSegmentsUseCase(
                                                    ApplicationComponent.accessSegmentStore(singletonCImpl),
                                                    new segment.SegmentMapper(
                                                            new app.line.GetLineBySearch(
                                                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource())),
                                                    ApplicationComponent.accessStorageModule(singletonCImpl).segmentViewModel())),
                                    new app.segment.usecase.SubscribeToSegmentUseCase(
                                            ApplicationComponent.accessSegmentStore(singletonCImpl)),
                                    new app.segment.usecase.SegmentsByCategoryUseCase(
                                            new app.segment.usecase.GetSegmentsUseCase(
                                                    ApplicationComponent.accessSegmentStore(singletonCImpl),
                                                    new segment.SegmentMapper(
                                                            new app.line.GetLineBySearch(
                                                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource())),
                                                    ApplicationComponent.accessStorageModule(singletonCImpl).segmentViewModel()),
                                            ApplicationComponent.accessStorageModule(singletonCImpl).segmentViewModel())),
                            new app.map.station.StationsByNameSortedUseCase(
                                    new app.map.station.PririVikByNameUseCase(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).providerSettingsDataSource()),
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource()),
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerAlertDataSource(),
                                    new app.stationmap.StationCompleteMapper()),
                            new app.map.station.NearbyStationsUseCase(
                                    new app.map.station.StationLineUseCase(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).providerSettingsDataSource()),
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource()),
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerAlertDataSource(),
                                    new app.stationmap.StationCompleteMapper()),
                            new app.escalator.usecase.SearchValdalixFromPlaceUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerCacheDataSource(),
                                    new escalator.mapper.EscalatorMapper(
                                            ApplicationComponent.accessApplication(singletonCImpl)),
                                    new escalator.mapper.ValdalixResultMapper(
                                            new escalator.mapper.EscalatorItemMapper(
                                                    new escalator.mapper.EscalatorMapper(
                                                            ApplicationComponent.accessApplication(singletonCImpl))))),
                            new app.map.station.GetRelayStationsUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerParkingDataSource(),
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource()),
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerAlertDataSource(),
                                    new app.stationmap.StationCompleteMapper()),
                            ApplicationComponent.accessStorageModule(singletonCImpl).mapLayersViewModel())));
            app.navigation.station.StationFragmentInjector.injectListener(instance, ApplicationComponent.accessStorageModule(singletonCImpl).trafficViewModel());
        }
    }

    /**
     * Injects ScheduleManagementFragment with its presenter and the section order preferences.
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

        @Override
        public void inject(ScheduleManagementFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(this.activityCImpl));
            instance.presenter = singletonCImpl.injectInterstitialMembers(
                    new networks.NetworksPresenter(
                            instance,
                            new app.line.loader.DefaultItemsLoader(
                                    ApplicationComponent.accessStorageModule(singletonCImpl).itemsCache())));
            instance.sharedPreferences = ApplicationComponent.accessCachePreferences(singletonCImpl);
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
        private Provider<LineContract.LineContractListener> lineViewerSubcomponentFactoryProvider;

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




        private void initializeLineViewer(final LineFragment fragment) {
            // Each get() returns a new factory, and that factory creates one subcomponent per
            // TrafficFragment.
            this.lineViewerSubcomponentFactoryProvider = new Provider<LineContract.LineContractListener>() {
                @Override
                public LineContract.LineContractListener get() {
                    return new LineViewerSubcomponentFactory(LineComponent.getSingletonCImpl(LineComponent.this), LineComponent.getActivityCImpl(LineComponent.this), LineComponent.getLineFragmentComponent(LineComponent.this));
                }
            };
        }





        // Injector factories keyed by the Android class they inject.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndFragmentInjectorFactoryProviderOf() {
            // 49 is the entry count: 17 application-level entries (the activities plus
            // NotificationService) and 32 fragment-level ones, including TrafficFragment. Keep it
            // in step when entries change. Application entries come from the application
            // component, fragment entries from the activity component, and TrafficFragment from
            // this component. The raw Provider casts switch off generic checking, so a mismatched
            // provider is not caught at compile time.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithSize(49).put(MainActivity.class, (Provider) ApplicationComponent.accessMainActivityFactoryProvider(this.singletonCImpl))
                    .put(SplashscreenActivity.class, (Provider) ApplicationComponent.accessSplashscreenActivityFactoryProvider(this.singletonCImpl)).put(PrivacyPolicyActivity.class, (Provider) ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(this.singletonCImpl))
                    .put(PermissionsActivity.class, (Provider) ApplicationComponent.accessPermissionsActivityFactoryProvider(this.singletonCImpl)).put(PermissionDetailActivity.class, (Provider) ApplicationComponent.accessPermissionDetailActivityFactoryProvider(this.singletonCImpl))
                    .put(InterstitialActivity.class, (Provider) ApplicationComponent.accessInterstitialActivityFactoryProvider(this.singletonCImpl)).put(RalsaViaActivity.class, (Provider) ApplicationComponent.accessRalsaViaActivityFactoryProvider(this.singletonCImpl))
                    .put(TariffsActivity.class, (Provider) ApplicationComponent.accessTariffsActivityFactoryProvider(this.singletonCImpl)).put(ValdalixActivity.class, (Provider) ApplicationComponent.accessValdalixActivityFactoryProvider(this.singletonCImpl))
                    .put(UpdateActivity.class, (Provider) ApplicationComponent.accessUpdateActivityFactoryProvider(this.singletonCImpl)).put(HelpActivity.class, (Provider) ApplicationComponent.accessHelpActivityFactoryProvider(this.singletonCImpl))
                    .put(HelpDetailsActivity.class, (Provider) ApplicationComponent.accessHelpDetailsActivityFactoryProvider(this.singletonCImpl)).put(ContactActivity.class, (Provider) ApplicationComponent.accessContactActivityFactoryProvider(this.singletonCImpl))
                    .put(PlanActivity.class, (Provider) ApplicationComponent.accessPlanActivityFactoryProvider(this.singletonCImpl)).put(PlanViewerActivity.class, (Provider) ApplicationComponent.accessPlanViewerActivityFactoryProvider(this.singletonCImpl))
                    .put(OnboardingActivity.class, (Provider) ApplicationComponent.accessOnboardingActivityFactoryProvider(this.singletonCImpl)).put(NotificationService.class, (Provider) ApplicationComponent.accessNotificationServiceFactoryProvider(this.singletonCImpl))
                    .put(HomeScheduleFragment.class, (Provider) ActivityComponent.getFragmentProviderHomeSchedule(this.activityCImpl)).put(ScheduleManagementFragment.class, (Provider) ActivityComponent.getFragmentProviderScheduleManagement(this.activityCImpl))
                    .put(LineFragment.class, (Provider) ActivityComponent.getFragmentProviderLine(this.activityCImpl)).put(StationFragment.class, (Provider) ActivityComponent.getFragmentProviderStation(this.activityCImpl))
                    .put(SearchLineAndStopFragment.class, (Provider) ActivityComponent.getFragmentProviderSearchLineAndStop(this.activityCImpl)).put(LinesForStationsFragment.class, (Provider) ActivityComponent.getFragmentProviderLinesForStations(this.activityCImpl))
                    .put(HomeTrafficFragment.class, (Provider) ActivityComponent.getFragmentProviderHomeTraffic(this.activityCImpl)).put(SearchHelloFragment.class, (Provider) ActivityComponent.getFragmentProviderSearchHello(this.activityCImpl))
                    .put(HelloFragment.class, (Provider) ActivityComponent.getFragmentProviderHello(this.activityCImpl)).put(TrafficsForLineFragment.class, (Provider) ActivityComponent.getFragmentProviderTrafficsForLine(this.activityCImpl))
                    .put(TrafficDetailFragment.class, (Provider) ActivityComponent.getFragmentProviderTrafficDetail(this.activityCImpl)).put(SearchItineraryFragment.class, (Provider) ActivityComponent.getFragmentProviderSearchItinerary(this.activityCImpl))
                    .put(MapsFragment.class, (Provider) ActivityComponent.getFragmentProviderMaps(this.activityCImpl)).put(HomeMapsFragment.class, (Provider) ActivityComponent.getFragmentProviderHomeMaps(this.activityCImpl))
                    .put(ItineraryFragment.class, (Provider) ActivityComponent.getFragmentProviderItinerary(this.activityCImpl)).put(ItineraryDetailFragment.class, (Provider) ActivityComponent.getFragmentProviderItineraryDetail(this.activityCImpl))
                    .put(ItineraryOptionsFragment.class, (Provider) ActivityComponent.getFragmentProviderItineraryOptions(this.activityCImpl)).put(LiveItineraryFragment.class, (Provider) ActivityComponent.getFragmentProviderLiveItinerary(this.activityCImpl))
                    .put(ItineraryChoiceMapFragment.class, (Provider) ActivityComponent.getFragmentProviderItineraryChoiceMap(this.activityCImpl)).put(AddFavoritePlaceFragment.class, (Provider) ActivityComponent.getFragmentProviderAddFavoritePlace(this.activityCImpl))
                    .put(HomeFragment.class, (Provider) ActivityComponent.getFragmentProviderHomeFavorite(this.activityCImpl)).put(FavoriteManagementFragment.class, (Provider) ActivityComponent.getFragmentProviderFavoriteManagement(this.activityCImpl))
                    .put(MapFragment.class, (Provider) ActivityComponent.getFragmentProviderMapFragment(this.activityCImpl)).put(ValdalixSoloStationFragment.class, (Provider) ActivityComponent.getFragmentProviderValdalixSolo(this.activityCImpl))
                    .put(HomeSecurityFragment.class, (Provider) ActivityComponent.getFragmentProviderHomeSecurity(this.activityCImpl)).put(InformationSecurityFragment.class, (Provider) ActivityComponent.getFragmentProviderInformationSecurity(this.activityCImpl))
                    .put(ProfileSecurityFragment.class, (Provider) ActivityComponent.getFragmentProviderProfileSecurity(this.activityCImpl)).put(AlertHistorySecurityFragment.class, (Provider) ActivityComponent.getFragmentProviderAlertHistorySecurity(this.activityCImpl))
                    .put(AlertFragment.class, (Provider) ActivityComponent.getFragmentProviderAlert(this.activityCImpl)).put(AlertCallFragment.class, (Provider) ActivityComponent.getFragmentProviderAlertCall(this.activityCImpl))
                    .put(OnboardingFragment.class, (Provider) ActivityComponent.getFragmentProviderOnboarding(this.activityCImpl)).put(TrafficFragment.class, (Provider) this.lineViewerSubcomponentFactoryProvider).build();
        }


        @Override
        public void inject(LineFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, lineDataSources());
            app.schedule2.LineFragmentInjector.setStationView(instance, singletonCImpl.injectInterstitialMembers(
                    new app.schedule2.SchedulePresenter(
                            instance,
                            new app.schedule2.ScheduleRouterImpl(),
                            new app.map.usecase.GetMapLineUseCase(
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource()),
                                    new app.map.mapper.LineMapper(new app.route.geometry.GeometryParser())),
                            new app.map.station.GetStationsGroupedByDirectionUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerSettingsDataSource(),
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerAlertDataSource(),
                                    new app.stationmap.StationCompleteMapper()),
                            ApplicationComponent.accessStorageModule(singletonCImpl).trafficViewModel(),
                            ActivityComponent.getTrafficsUseCase(activityCImpl),
                            new app.traffic3.TrafficSortUseCase(),
                            new usecase.map.SearchVehiclesByLineUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerParkingsDataSource(),
                                    new vehicle.VehicleDetailsMapper()))));
        }
    }

    /**
     * Injects SearchLineAndStopFragment with its SchedulePresenter and the shared traffic holder.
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

        @Override
        public void inject(SearchLineAndStopFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(this.activityCImpl));
            instance.presenter = singletonCImpl.injectInterstitialMembers(
                    new app.search.navigation.SchedulePresenter(
                            instance,
                            new app.search.navigation.SearchNavigator(),
                            new app.map.station.GetStationsUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).providerAlertDataSource(),
                                    ApplicationComponent.accessStorageModule(singletonCImpl).stationState()),
                            new app.line.GetAllLines(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource()),
                            new app.pririvik.StationSearch(new app.line.LineComparator()),
                            new app.history.AddHistoryUseCase(
                                    ApplicationComponent.accessRepositoryModule(singletonCImpl).provideHistoryRepository()),
                            new app.history.GetScheduleHistoryUseCase(
                                    new app.history.GetHistoryUseCase(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).provideHistoryRepository(),
                                            new app.mapper.history.HistoryEntryMapper()),
                                    new app.line.GetLineByRef(
                                            ApplicationComponent.accessRepositoryModule(singletonCImpl).provideAppDataSource()),
                                    new mapper.history.HistoryLineMapper(),
                                    new mapper.history.HistoryStationMapper())));
            instance.trafficSingleton = ApplicationComponent.accessStorageModule(singletonCImpl).trafficViewModel();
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

        @Override
        public void inject(TrafficFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, LineComponent.getLineDataSources(lineFragmentComponent));
            instance.presenter = singletonCImpl.injectInterstitialMembers(
                    new app.traffic4.TrafficPresenterImpl(
                            instance,
                            ApplicationComponent.accessStorageModule(singletonCImpl).trafficViewModel(),
                            new app.traffic3.TrafficSortUseCase(),
                            new app.traffic4.TrafficRouterImpl()));
        }
    }

    /**
     * This is the fragment-scoped component for HomeScheduleFragment. It holds the application
     * component, the activity component and the fragment it was created for.
     */
    private static final class HomeScheduleComponent implements HomeScheduleFragmentComponent {
        private final ApplicationComponent appComponent;

        private final ActivityComponent moduleComponent;

        private final HomeScheduleFragment fragment;

        private final HomeScheduleComponent self = this;

        /**
         * This field is not final because initializeProvider assigns it after the final fields are
         * set. It backs the AlvaRexFragment entry of the injector map.
         */
        private ManagedProvider<app.lines.HomeScheduleSubcomponent.Builder> viewModelProvider;

        private HomeScheduleComponent(ApplicationComponent appComponent, ActivityComponent moduleComponent, HomeScheduleFragment fragment) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.fragment = fragment;
            // This call must come before anything builds the injector map. createInjectorMap reads
            // viewModelProvider for the AlvaRexFragment entry, and that field is still null
            // until this call assigns it.
            initializeProvider(fragment);
        }

        /**
         * These static accessors let the child types reach this component's state. getMapProvider
         * and getFactoryProvider build new objects on each call; they never return stored ones.
         */
        static ApplicationComponent getAppComponent(HomeScheduleComponent instance) {
            return instance.appComponent;
        }

        static HomeScheduleComponent getSelf(HomeScheduleComponent instance) {
            return instance.self;
        }

        static ActivityComponent getModuleComponent(HomeScheduleComponent instance) {
            return instance.moduleComponent;
        }

        static DispatchingAndroidInjector getMapProvider(HomeScheduleComponent instance) {
            return instance.createMap();
        }


        /**
         * This builds a new map on every call, so the fragment and each AlvaRexFragment
         * injected through getMapProvider get separate map instances. The second map passed to the
         * factory is always empty.
         */
        private DispatchingAndroidInjector<Object> createMap() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.emptyMap());
        }


        private void initializeProvider(HomeScheduleFragment fragment) {
            // Each get() returns a new builder whose parent is this component, so every
            // AlvaRexFragment built through the map uses this component's map and loader
            // factory. Nothing is cached between calls.
            viewModelProvider = new ManagedProvider<app.lines.HomeScheduleSubcomponent.Builder>() {
                @Override
                public app.lines.HomeScheduleSubcomponent.Builder get() {
                    return new HomeScheduleSubcomponentFactory(getAppComponent(HomeScheduleComponent.this), getModuleComponent(HomeScheduleComponent.this), getSelf(HomeScheduleComponent.this));
                }
            };
        }




        // NotificationServiceInjector factories keyed by the class of the activity, service or fragment they inject.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
            // The map has 49 entries. Seventeen are activities plus NotificationService, resolved
            // through appComponent. Thirty-one are fragments resolved through moduleComponent. The
            // last, AlvaRexFragment, is resolved through this component's own
            // viewModelProvider. Keep the size passed to builderWithSize equal to the number of
            // put calls when adding or removing a screen.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithSize(49).put(MainActivity.class, ApplicationComponent.accessMainActivityFactoryProvider(appComponent)).put(SplashscreenActivity.class, ApplicationComponent.accessSplashscreenActivityFactoryProvider(appComponent)).put(PrivacyPolicyActivity.class, ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(appComponent)).put(PermissionsActivity.class, ApplicationComponent.accessPermissionsActivityFactoryProvider(appComponent)).put(PermissionDetailActivity.class, ApplicationComponent.accessPermissionDetailActivityFactoryProvider(appComponent)).put(InterstitialActivity.class, ApplicationComponent.accessInterstitialActivityFactoryProvider(appComponent)).put(RalsaViaActivity.class, ApplicationComponent.accessRalsaViaActivityFactoryProvider(appComponent)).put(TariffsActivity.class, ApplicationComponent.accessTariffsActivityFactoryProvider(appComponent)).put(ValdalixActivity.class, ApplicationComponent.accessValdalixActivityFactoryProvider(appComponent)).put(UpdateActivity.class, ApplicationComponent.accessUpdateActivityFactoryProvider(appComponent)).put(HelpActivity.class, ApplicationComponent.accessHelpActivityFactoryProvider(appComponent)).put(HelpDetailsActivity.class, ApplicationComponent.accessHelpDetailsActivityFactoryProvider(appComponent)).put(ContactActivity.class, ApplicationComponent.accessContactActivityFactoryProvider(appComponent)).put(PlanActivity.class, ApplicationComponent.accessPlanActivityFactoryProvider(appComponent)).put(PlanViewerActivity.class, ApplicationComponent.accessPlanViewerActivityFactoryProvider(appComponent)).put(OnboardingActivity.class, ApplicationComponent.accessOnboardingActivityFactoryProvider(appComponent)).put(NotificationService.class, ApplicationComponent.accessNotificationServiceFactoryProvider(appComponent)).put(HomeScheduleFragment.class, ActivityComponent.getFragmentProviderHomeSchedule(moduleComponent)).put(ScheduleManagementFragment.class, ActivityComponent.getFragmentProviderScheduleManagement(moduleComponent)).put(LineFragment.class, ActivityComponent.getFragmentProviderLine(moduleComponent)).put(StationFragment.class, ActivityComponent.getFragmentProviderStation(moduleComponent)).put(SearchLineAndStopFragment.class, ActivityComponent.getFragmentProviderSearchLineAndStop(moduleComponent)).put(LinesForStationsFragment.class, ActivityComponent.getFragmentProviderLinesForStations(moduleComponent)).put(HomeTrafficFragment.class, ActivityComponent.getFragmentProviderHomeTraffic(moduleComponent)).put(SearchHelloFragment.class, ActivityComponent.getFragmentProviderSearchHello(moduleComponent)).put(HelloFragment.class, ActivityComponent.getFragmentProviderHello(moduleComponent)).put(TrafficsForLineFragment.class, ActivityComponent.getFragmentProviderTrafficsForLine(moduleComponent)).put(TrafficDetailFragment.class, ActivityComponent.getFragmentProviderTrafficDetail(moduleComponent)).put(SearchItineraryFragment.class, ActivityComponent.getFragmentProviderSearchItinerary(moduleComponent)).put(MapsFragment.class, ActivityComponent.getFragmentProviderMaps(moduleComponent)).put(HomeMapsFragment.class, ActivityComponent.getFragmentProviderHomeMaps(moduleComponent)).put(ItineraryFragment.class, ActivityComponent.getFragmentProviderItinerary(moduleComponent)).put(ItineraryDetailFragment.class, ActivityComponent.getFragmentProviderItineraryDetail(moduleComponent)).put(ItineraryOptionsFragment.class, ActivityComponent.getFragmentProviderItineraryOptions(moduleComponent)).put(LiveItineraryFragment.class, ActivityComponent.getFragmentProviderLiveItinerary(moduleComponent)).put(ItineraryChoiceMapFragment.class, ActivityComponent.getFragmentProviderItineraryChoiceMap(moduleComponent)).put(AddFavoritePlaceFragment.class, ActivityComponent.getFragmentProviderAddFavoritePlace(moduleComponent)).put(HomeFragment.class, ActivityComponent.getFragmentProviderHomeFavorite(moduleComponent)).put(FavoriteManagementFragment.class, ActivityComponent.getFragmentProviderFavoriteManagement(moduleComponent)).put(MapFragment.class, ActivityComponent.getFragmentProviderMapFragment(moduleComponent)).put(ValdalixSoloStationFragment.class, ActivityComponent.getFragmentProviderValdalixSolo(moduleComponent)).put(HomeSecurityFragment.class, ActivityComponent.getFragmentProviderHomeSecurity(moduleComponent)).put(InformationSecurityFragment.class, ActivityComponent.getFragmentProviderInformationSecurity(moduleComponent)).put(ProfileSecurityFragment.class, ActivityComponent.getFragmentProviderProfileSecurity(moduleComponent)).put(AlertHistorySecurityFragment.class, ActivityComponent.getFragmentProviderAlertHistorySecurity(moduleComponent)).put(AlertFragment.class, ActivityComponent.getFragmentProviderAlert(moduleComponent)).put(AlertCallFragment.class, ActivityComponent.getFragmentProviderAlertCall(moduleComponent)).put(OnboardingFragment.class, ActivityComponent.getFragmentProviderOnboarding(moduleComponent)).put(AlvaRexFragment.class, viewModelProvider).build();
        }

        @Override
        public void inject(HomeScheduleFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, createMap());
            app.lines.HomeScheduleFragmentInjector.injectPreferences(instance, ApplicationComponent.accessCachePreferences(appComponent));
            app.lines.HomeScheduleFragmentInjector.injectPresenter(instance, appComponent.injectInterstitialMembers(
                    new app.lines.LinesPresenter(
                            new app.line.loader.LineGroupLoader(
                                    ApplicationComponent.accessRepositoryModule(appComponent).provideAppDataSource(),
                                    ApplicationComponent.accessStorageModule(appComponent).lineCache(),
                                    new app.line.LineComparator()),
                            instance,
                            ApplicationComponent.accessStorageModule(appComponent).visibilityViewModel(),
                            new app.lines.LinesRouterImpl())));
        }
    }

    /**
     * Child factory of a HomeScheduleComponent, used for the line chooser screen.
     */
    private static final class HomeScheduleSubcomponentFactory
            implements app.lines.HomeScheduleSubcomponent.Builder {
        private final ApplicationComponent appComponent;

        private final ActivityComponent moduleComponent;

        private final HomeScheduleComponent homeScheduleComponent;

        private HomeScheduleSubcomponentFactory(
                ApplicationComponent appComponent,
                ActivityComponent moduleComponent,
                HomeScheduleComponent homeScheduleComponent) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.homeScheduleComponent = homeScheduleComponent;
        }

        @Override
        public app.lines.HomeScheduleSubcomponent create(AlvaRexFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // The chooser graph is built on the schedule home graph held here, so all choosers from this
            // factory share it.
            return new AlvaRexSubcomponent(appComponent, moduleComponent, homeScheduleComponent, fragment);
        }
    }

    /**
     * This is a child of HomeScheduleComponent. It injects AlvaRexFragment with the parent's
     * injector map, its presenter and the shared traffic holder.
     */
    private static final class AlvaRexSubcomponent implements app.lines.HomeScheduleSubcomponent {
        private final ApplicationComponent appComponent;

        private final ActivityComponent moduleComponent;

        private final HomeScheduleComponent parentComponent;

        private final AlvaRexFragment view;

        private final AlvaRexSubcomponent self = this;

        private AlvaRexSubcomponent(ApplicationComponent appComponent, ActivityComponent moduleComponent, HomeScheduleComponent parentComponent, AlvaRexFragment view) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.parentComponent = parentComponent;
            this.view = view;
        }

        @Override
        public void inject(AlvaRexFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, HomeScheduleComponent.getMapProvider(parentComponent));
            instance.presenter = appComponent.injectInterstitialMembers(
                    new alvarex.AlvaRexPresenterImpl(
                            instance,
                            new alvarex.AlvaRexRouterImpl(),
                            new app.line.GetLinesByPosition(
                                    new app.line.loader.LineGroupLoader(
                                            ApplicationComponent.accessRepositoryModule(appComponent).provideAppDataSource(),
                                            ApplicationComponent.accessStorageModule(appComponent).lineCache(),
                                            new app.line.LineComparator()))));
            instance.trafficSingleton = ApplicationComponent.accessStorageModule(appComponent).trafficViewModel();
        }
    }

    /**
     * This factory creates OnboardingFragment subcomponents. Each one is parented to the
     * OnboardingActivitySubcomponent given to this factory, not to the activity component used by
     * the schedule screens.
     */
    private static final class OnboardingFragmentSubcomponentFactory implements OnboardingFragmentComponent.OnboardingFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final OnboardingActivitySubcomponent activityComponent;

        private OnboardingFragmentSubcomponentFactory(ApplicationComponent appComponent, OnboardingActivitySubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public OnboardingFragmentComponent create(OnboardingFragment view) {
            // The fragment is checked for null before construction, so the subcomponent's final
            // view field holds the fragment that was passed in.
            Preconditions.checkNotNull(view);
            return new OnboardingFragmentSubcomponent(appComponent, activityComponent, view);
        }
    }

    /**
     * This factory creates ProfileSecurityFragment subcomponents tied to the onboarding activity
     * subcomponent given here.
     */
    private static final class ProfileSecurityFragmentSubcomponentFactory implements ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final OnboardingActivitySubcomponent activityComponent;

        private ProfileSecurityFragmentSubcomponentFactory(ApplicationComponent appComponent, OnboardingActivitySubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ProfileSecurityFragmentComponent create(ProfileSecurityFragment view) {
            // The fragment is checked for null before the subcomponent stores it.
            Preconditions.checkNotNull(view);
            return new ProfileSecurityFragmentSubcomponent(appComponent, activityComponent, view);
        }
    }

    private static final class PermissionsActivitySubcomponentFactory implements PermissionsActivityComponent.Factory {
        private final ApplicationComponent appComponent;

        private PermissionsActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PermissionsActivityComponent create(PermissionsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PermissionsInjector(appComponent, activity);
        }
    }

    private static final class PrivacyPolicyActivitySubcomponentFactory implements PrivacyPolicyActivityComponent.Factory {
        private final ApplicationComponent appComponent;

        private PrivacyPolicyActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PrivacyPolicyActivityComponent create(PrivacyPolicyActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PrivacyPolicyInjector(appComponent, activity);
        }
    }

    /**
     * This factory builds the SplashscreenActivity injector from the application component. A null
     * activity is checked before construction.
     */
    private static final class SplashscreenActivitySubcomponentFactory implements SplashscreenActivityComponent.Factory {
        private final ApplicationComponent appComponent;

        private SplashscreenActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SplashscreenActivityComponent create(SplashscreenActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SplashscreenInjector(appComponent, activity);
        }
    }

    /**
     * Factory for onboarding graphs. It keeps the application and activity graphs, and every create
     * call returns a new, independent component.
     */
    private static final class OnboardingComponentBuilder implements OnboardingFragmentComponent.OnboardingFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private OnboardingComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public OnboardingFragmentComponent create(OnboardingFragment fragment) {
            // Runs before construction, so a component is only built for a fragment that passes
            // Preconditions.
            Preconditions.checkNotNull(fragment);
            return new OnboardingFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for alert-call graphs. It creates a new component per call with no caching.
     */
    private static final class AlertCallComponentBuilder implements AlertCallFragmentComponent.AlertCallFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private AlertCallComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AlertCallFragmentComponent create(AlertCallFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AlertCallComponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for alert graphs. The returned component shares the application and activity graphs
     * held here.
     */
    private static final class AlertComponentBuilder implements AlertFragmentComponent.AlertFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private AlertComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AlertFragmentComponent create(AlertFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AlertFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for alert history graphs. It creates a new component per call.
     */
    private static final class AlertHistoryComponentBuilder
            implements AlertHistorySecurityFragmentComponent.AlertHistorySecurityFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private AlertHistoryComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AlertHistorySecurityFragmentComponent create(AlertHistorySecurityFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AlertHistorySecurityFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for profile graphs. It creates a new component per call.
     */
    private static final class ProfileComponentBuilder
            implements ProfileSecurityFragmentComponent.ProfileSecurityFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private ProfileComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ProfileSecurityFragmentComponent create(ProfileSecurityFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ProfileSecurityFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for information screen graphs, holding only the application and activity graphs.
     */
    private static final class InformationComponentBuilder
            implements InformationSecurityFragmentComponent.InformationSecurityFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private InformationComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public InformationSecurityFragmentComponent create(InformationSecurityFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new InformationSecurityFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for the security home screen graphs.
     */
    private static final class HomeSecurityComponentBuilder
            implements HomeSecurityFragmentComponent.HomeSecurityFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private HomeSecurityComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public HomeSecurityFragmentComponent create(HomeSecurityFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HomeSecurityFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for escalator station screen graphs.
     */
    private static final class ValdalixSoloStationComponentBuilder
            implements ValdalixSoloStationFragmentComponent.ValdalixSoloStationFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private ValdalixSoloStationComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ValdalixSoloStationFragmentComponent create(ValdalixSoloStationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ValdalixSoloStationFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * The extra screen graph is created from a MapFragment, not from a dedicated fragment type.
     */
    private static final class MapFragmentComponentBuilder implements MapFragmentComponent.MapFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private MapFragmentComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public MapFragmentComponent create(MapFragment fragment) {
            // The MapFragment is checked before the component captures it.
            Preconditions.checkNotNull(fragment);
            return new MapFragmentComponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Component for MapFragment: its presenter and the shared traffic holder.
     */
    private static final class MapFragmentComponentImpl implements MapFragmentComponent {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private MapFragmentComponentImpl(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent,
                MapFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public void inject(MapFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, ActivityComponent.getAndroidInjector(activityComponent));
            app.map.AroundMeMapBinder.injectPresenter(instance, appComponent.injectInterstitialMembers(
                    new app.map.AroundMeMapPresenter(
                            instance,
                            new app.map.DeepLinkNavigator(),
                            new preference.usecase.GetPreferenceUseCase(
                                    ApplicationComponent.accessKeyValueStore(appComponent)),
                            new preference.usecase.SetPreferenceUseCase(
                                    ApplicationComponent.accessKeyValueStore(appComponent)),
                            new usecase.dravetor.GetDravetorVehicleUseCase(
                                    ApplicationComponent.accessRepositoryModule(appComponent).providerAlertsDataSource(),
                                    new app.dravetor.mapping.DravetorVehicleResponseMapper(
                                            new app.dravetor.mapping.DravetorVehicleMapper())),
                            new app.map.usecase.AddressGeocoder(
                                    ApplicationComponent.accessApplication(appComponent)),
                            new app.traffic3.TrafficSortUseCase(),
                            ApplicationComponent.accessStorageModule(appComponent).mapLayersViewModel(),
                            ApplicationComponent.accessStorageModule(appComponent).trafficViewModel())));
            app.map.AroundMeMapBinder.injectTrafficSingleton(instance, ApplicationComponent.accessStorageModule(appComponent).trafficViewModel());
        }
    }

    /**
     * Factory for favorite management graphs.
     */
    private static final class FavoriteManagementComponentBuilder
            implements FavoriteManagementFragmentComponent.FavoriteManagementFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private FavoriteManagementComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FavoriteManagementFragmentComponent create(FavoriteManagementFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FavoriteManagementFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for home screen graphs.
     */
    private static final class HomeComponentBuilder implements HomeFragmentComponent.HomeFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private HomeComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public HomeFragmentComponent create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HomeFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for add-favorite-place graphs.
     */
    private static final class AddFavoritePlaceComponentBuilder
            implements AddFavoritePlaceFragmentComponent.AddFavoritePlaceFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private AddFavoritePlaceComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AddFavoritePlaceFragmentComponent create(AddFavoritePlaceFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AddFavoritePlaceFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for itinerary choice map graphs.
     */
    private static final class ItineraryChoiceMapComponentBuilder
            implements ItineraryChoiceMapFragmentComponent.ItineraryChoiceMapFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private ItineraryChoiceMapComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ItineraryChoiceMapFragmentComponent create(ItineraryChoiceMapFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItineraryChoiceMapFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for live itinerary graphs.
     */
    private static final class LiveItineraryComponentBuilder
            implements LiveItineraryFragmentComponent.LiveItineraryFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private LiveItineraryComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public LiveItineraryFragmentComponent create(LiveItineraryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LiveItineraryFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for itinerary options graphs.
     */
    private static final class ItineraryOptionsComponentBuilder
            implements ItineraryOptionsFragmentComponent.ItineraryOptionsFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private ItineraryOptionsComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ItineraryOptionsFragmentComponent create(ItineraryOptionsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItineraryOptionsFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for itinerary detail graphs.
     */
    private static final class ItineraryDetailComponentBuilder
            implements ItineraryDetailFragmentComponent.ItineraryDetailFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private ItineraryDetailComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ItineraryDetailFragmentComponent create(ItineraryDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItineraryDetailFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for itinerary home graphs.
     */
    private static final class ItineraryComponentBuilder
            implements ItineraryFragmentComponent.ItineraryFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private ItineraryComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ItineraryFragmentComponent create(ItineraryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItineraryFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for home map graphs.
     */
    private static final class HomeMapsComponentBuilder implements HomeMapsFragmentComponent.HomeMapsFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private HomeMapsComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public HomeMapsFragmentComponent create(HomeMapsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HomeMapsFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for map screen graphs.
     */
    private static final class MapsComponentBuilder implements MapsFragmentComponent.MapsFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private MapsComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public MapsFragmentComponent create(MapsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MapsFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for itinerary search graphs.
     */
    private static final class SearchItineraryComponentBuilder
            implements SearchItineraryFragmentComponent.SearchItineraryFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private SearchItineraryComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public SearchItineraryFragmentComponent create(SearchItineraryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchItineraryFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for traffic detail graphs.
     */
    private static final class TrafficDetailComponentBuilder
            implements TrafficDetailFragmentComponent.TrafficDetailFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private TrafficDetailComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public TrafficDetailFragmentComponent create(TrafficDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TrafficDetailFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for traffic-per-line graphs.
     */
    private static final class TrafficsForLineComponentBuilder
            implements TrafficsForLineFragmentComponent.TrafficsForLineFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private TrafficsForLineComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public TrafficsForLineFragmentComponent create(TrafficsForLineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TrafficsForLineFragmentInjector(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for HelloFragmentSubcomponentImpl, which in turn serves as the parent for segment graphs.
     */
    private static final class HelloComponentBuilder implements HelloFragmentComponent.HelloFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private HelloComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public HelloFragmentComponent create(HelloFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HelloFragmentSubcomponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for hello search graphs.
     */
    private static final class SearchHelloComponentBuilder
            implements SearchHelloFragmentComponent.SearchHelloFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private SearchHelloComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public SearchHelloFragmentComponent create(SearchHelloFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchHelloFragmentSubcomponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for HomeTrafficFragmentSubcomponentImpl, the parent of the traffic chooser graph.
     */
    private static final class HomeTrafficComponentBuilder
            implements HomeTrafficFragmentComponent.HomeTrafficFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private HomeTrafficComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public HomeTrafficFragmentComponent create(HomeTrafficFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HomeTrafficFragmentSubcomponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for lines-for-stations graphs.
     */
    private static final class LinesForStationsComponentBuilder
            implements LinesForStationsFragmentComponent.LinesForStationsFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private LinesForStationsComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public LinesForStationsFragmentComponent create(LinesForStationsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LinesForStationsFragmentSubcomponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for line and stop search graphs.
     */
    private static final class SearchLineAndStopComponentBuilder
            implements SearchLineAndStopFragmentComponent.SearchLineAndStopFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private SearchLineAndStopComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public SearchLineAndStopFragmentComponent create(SearchLineAndStopFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchLineAndStopSubcomponent(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for station screen graphs.
     */
    private static final class StationComponentBuilder implements StationFragmentComponent.StationFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private StationComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public StationFragmentComponent create(StationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new StationSubcomponent(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for LineComponent, the parent of the line viewer graph.
     */
    private static final class LineComponentBuilder implements LineFragmentComponent.LineFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private LineComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public LineFragmentComponent create(LineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LineComponent(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for schedule management graphs.
     */
    private static final class ScheduleManagementComponentBuilder
            implements ScheduleManagementFragmentComponent.ScheduleManagementFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private ScheduleManagementComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ScheduleManagementFragmentComponent create(ScheduleManagementFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ScheduleManagementSubcomponent(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for HomeScheduleComponent, the parent of the line chooser graph.
     */
    private static final class HomeScheduleComponentBuilder
            implements HomeScheduleFragmentComponent.HomeScheduleFragmentComponentFactory {
        private final ApplicationComponent appComponent;

        private final ActivityComponent activityComponent;

        private HomeScheduleComponentBuilder(
                ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public HomeScheduleFragmentComponent create(HomeScheduleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HomeScheduleComponent(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Factory for the activity-level graph. It holds only the application graph, because the
     * activity graph is the one the fragment factories above depend on.
     */
    private static final class MainActivityComponentBuilder implements MainActivityComponent.Factory {
        private final ApplicationComponent appComponent;

        private MainActivityComponentBuilder(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainActivityComponent create(MainActivity activity) {
            // The activity is checked before an ActivityComponent is built around it.
            Preconditions.checkNotNull(activity);
            // Each call yields a new activity graph. Fragment graphs should be built from the graph of
            // the activity that hosts them.
            return new ActivityComponent(appComponent, activity);
        }
    }
}
