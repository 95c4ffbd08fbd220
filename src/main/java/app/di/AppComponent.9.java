package app.di;

import app.draveto.DraveToFragmentInjector;
import app.draveto.DraveToPresenterImpl;
import app.draveto.DraveToRouterImpl;
import app.di.fragment.HomeScheduleFragmentComponent;
import app.di3.ManagedProvider;
import app.di3.MapBuilder;
import app.di3.Preconditions;
import app.escalator.stations.ValdalixStationsFragmentInjector;
import app.escalator.stations.ValdalixStationsPresenter;
import app.escalator.stations.ValdalixStationsPresenter_Factory;
import app.escalator.stations.ValdalixStationsRouter;
import app.valdalix.ValdalixLinesFragmentContract;
import app.valdalix.ValdalixStationFragmentContract;
import app.valdalix.ValdalixStationsFragmentContract;
import app.line.GetLinesByPosition;
import app.line.LineComparator;
import app.line.loader.LineGroupLoader;
import app.lines.HomeSchedulePresenterFactory;
import app.lines.HomeScheduleFragmentInjector;
import app.lines.LinesPresenter;
import app.lines.LinesRouterImpl;
import app.map.MapFragment;
import com.dalsanex.rtm.NotificationService;
import com.dalsanex.rtm.ui.contact.ContactActivity;
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity;
import com.dalsanex.rtm.ui.valdalix.lines.ValdalixLinesFragment;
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
import escalator.AttachableValdalixStationView;
import escalator.EscalatorListPresenter;
import escalator.ValdalixStationFragmentInjector;
import escalator.ValdalixStationPresenterFactory;
import injection.FragmentInjector;
import injection.FragmentInjectorMap;
import injection.FragmentInjectorMapFactory;
import java.util.Collections;
import java.util.Map;
import alvarex.AlvaRexFragment;
import alvarex.AlvaRexFragmentInjector;
import alvarex.AlvaRexPresenterFactory;
import alvarex.AlvaRexPresenterImpl;
import alvarex.AlvaRexRouterImpl;
import onboarding.OnboardingFragmentView;
import onboarding.ProfileSecurityFragmentView;
import provider.InjectorProvider;
import support.MembersInjector;
import traffic.ui.BaseInjector;

// Excerpt: one section of the AppComponent class. This part holds the
// nested injector, builder and subcomponent types for the screens and their
// fragments. The members listed below are declared in other sections and are
// used here:
// private static final class ApplicationComponent implements AppGraph
// private static final class OnboardingActivitySubcomponent implements OnboardingActivityComponent
// private static final class OnboardingFragmentSubcomponent implements OnboardingFragmentView
// private static final class PlanViewerSubcomponent implements PlanViewerComponent
// private static final class PlanSubcomponent implements PlanComponent
// private static final class ContactSubcomponent implements ContactComponent
// private static final class HelpDetailsSubcomponent implements HelpDetailsComponent
// private static final class HelpSubcomponent implements HelpComponent
// private static final class UpdateSubcomponent implements UpdateComponent
// private static final class ValdalixSubcomponent implements ValdalixComponent
// private static final class ValdalixLinesSubcomponent implements ValdalixLinesFragmentContract
// private static final class TariffsSubcomponent implements TariffsComponent
// private static final class RalsaViaSubcomponent implements RalsaViaComponent
// private static final class InterstitialSubcomponent implements InterstitialComponent
// private static final class PermissionDetailInjector implements PermissionDetailComponent
// private static final class PermissionsInjector implements PermissionsComponent
// private static final class PrivacyPolicyInjector implements PrivacyPolicyComponent
// private static final class SplashscreenInjector implements SplashscreenActivityComponent
// private static final class ActivityComponent implements ActivityComponentContract
public final class AppComponent {
    /**
     * This injector is keyed by NotificationService. It keeps only the application component; the
     * service passed to the constructor is not stored.
     */
    private static final class ApplicationInjector implements Injector {
        private final ApplicationComponent appComponent;

        private final ApplicationInjector self = this;

        private ApplicationInjector(ApplicationComponent appComponent, NotificationService notificationService) {
            this.appComponent = appComponent;
        }


        @Override
        public void inject(NotificationService notificationService) {
        }
    }

    /**
     * This factory is bound to the ApplicationComponent given at construction. Each create returns
     * a separate injector.
     */
    private static final class ApplicationInjectorFactory implements Injector.Factory {
        private final ApplicationComponent appComponent;

        private ApplicationInjectorFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public Injector create(NotificationService notificationService) {
            // The service is checked for null before the injector is built.
            Preconditions.checkNotNull(notificationService);
            return new ApplicationInjector(appComponent, notificationService);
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

        static FragmentInjectorMap getMapProvider(HomeScheduleComponent instance) {
            return instance.createMap();
        }

        static LineGroupLoader getFactoryProvider(HomeScheduleComponent instance) {
            return instance.createFactory();
        }

        /**
         * This builds a new map on every call, so the fragment and each AlvaRexFragment
         * injected through getMapProvider get separate map instances. The second map passed to the
         * factory is always empty.
         */
        private FragmentInjectorMap<Object> createMap() {
            return FragmentInjectorMapFactory.create(createInjectorMap(), Collections.emptyMap());
        }

        /**
         * This creates a new loader on every call. The schedule presenter and each AlvaRex
         * repository therefore hold separate LineGroupLoader instances. Each is built over the
         * application's network and cache providers with a new LineComparator.
         */
        private LineGroupLoader createFactory() {
            return new LineGroupLoader(NetworkProvider.provide(ApplicationComponent.getNetworkModule(appComponent)), CacheProvider.provide(ApplicationComponent.getStorageModule(appComponent)), new LineComparator());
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

        /**
         * Order of injection: the map-based member injection runs first, then the presenter, then
         * the cache preferences. Each inject call builds a new presenter and a new loader.
         */
        private HomeScheduleFragment injectFragment(HomeScheduleFragment fragment) {
            MembersInjector.inject(fragment, createMap());
            HomeScheduleFragmentInjector.injectPresenter(fragment, createPresenter());
            HomeScheduleFragmentInjector.injectPreferences(fragment, ApplicationComponent.getCachePreferences(appComponent));
            return fragment;
        }

        /**
         * Field injection happens after construction. The presenter has its toolbar host and
         * activity-level components only once this returns, so it is not handed to the fragment
         * before then.
         */
        private LinesPresenter injectPresenter(LinesPresenter linesPresenter) {
            BaseInjector.injectToolbarHost(linesPresenter, ToolbarHostProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseInjector.injectComponents(linesPresenter, ActivityComponent.activityMembers(moduleComponent));
            return linesPresenter;
        }

        /**
         * The fragment itself becomes the presenter's view. The presenter also gets a new loader,
         * the schedule repository from the storage module and a new router.
         */
        private LinesPresenter createPresenter() {
            return injectPresenter(HomeSchedulePresenterFactory.create(createFactory(), fragment, ScheduleRepositoryProvider.provide(ApplicationComponent.getStorageModule(appComponent)), new LinesRouterImpl()));
        }

        // Injector factories keyed by the class of the activity, service or fragment they inject.
        private Map<Class<?>, InjectorProvider<FragmentInjector.FragmentInjectorFactory<?>>> createInjectorMap() {
            // The map has 49 entries. Seventeen are activities plus NotificationService, resolved
            // through appComponent. Thirty-one are fragments resolved through moduleComponent. The
            // last, AlvaRexFragment, is resolved through this component's own
            // viewModelProvider. Keep the size passed to builderWithSize equal to the number of
            // put calls when adding or removing a screen.
            return MapBuilder.<Class<?>, InjectorProvider<FragmentInjector.FragmentInjectorFactory<?>>>builderWithSize(49).put(MainActivity.class, ApplicationComponent.getMainProvider(appComponent)).put(SplashscreenActivity.class, ApplicationComponent.getSplashscreenProvider(appComponent)).put(PrivacyPolicyActivity.class, ApplicationComponent.getPrivacyPolicyProvider(appComponent)).put(PermissionsActivity.class, ApplicationComponent.getPermissionsProvider(appComponent)).put(PermissionDetailActivity.class, ApplicationComponent.getPermissionDetailProvider(appComponent)).put(InterstitialActivity.class, ApplicationComponent.getInterstitialProvider(appComponent)).put(RalsaViaActivity.class, ApplicationComponent.getRalsaViaProvider(appComponent)).put(TariffsActivity.class, ApplicationComponent.getTariffsProvider(appComponent)).put(ValdalixActivity.class, ApplicationComponent.getValdalixProvider(appComponent)).put(UpdateActivity.class, ApplicationComponent.getUpdateProvider(appComponent)).put(HelpActivity.class, ApplicationComponent.getHelpProvider(appComponent)).put(HelpDetailsActivity.class, ApplicationComponent.getHelpDetailsProvider(appComponent)).put(ContactActivity.class, ApplicationComponent.getContactProvider(appComponent)).put(PlanActivity.class, ApplicationComponent.getPlanProvider(appComponent)).put(PlanViewerActivity.class, ApplicationComponent.getPlanViewerProvider(appComponent)).put(OnboardingActivity.class, ApplicationComponent.getOnboardingProvider(appComponent)).put(NotificationService.class, ApplicationComponent.getOpaqueActivityProvider(appComponent)).put(HomeScheduleFragment.class, ActivityComponent.fragmentProviderHomeSchedule(moduleComponent)).put(ScheduleManagementFragment.class, ActivityComponent.fragmentProviderScheduleManagement(moduleComponent)).put(LineFragment.class, ActivityComponent.fragmentProviderLine(moduleComponent)).put(StationFragment.class, ActivityComponent.fragmentProviderStation(moduleComponent)).put(SearchLineAndStopFragment.class, ActivityComponent.fragmentProviderSearchLineAndStop(moduleComponent)).put(LinesForStationsFragment.class, ActivityComponent.fragmentProviderLinesForStations(moduleComponent)).put(HomeTrafficFragment.class, ActivityComponent.fragmentProviderHomeTraffic(moduleComponent)).put(SearchHelloFragment.class, ActivityComponent.fragmentProviderSearchHello(moduleComponent)).put(HelloFragment.class, ActivityComponent.fragmentProviderHello(moduleComponent)).put(TrafficsForLineFragment.class, ActivityComponent.fragmentProviderTrafficsForLine(moduleComponent)).put(TrafficDetailFragment.class, ActivityComponent.fragmentProviderTrafficDetail(moduleComponent)).put(SearchItineraryFragment.class, ActivityComponent.fragmentProviderSearchItinerary(moduleComponent)).put(MapsFragment.class, ActivityComponent.fragmentProviderMaps(moduleComponent)).put(HomeMapsFragment.class, ActivityComponent.fragmentProviderHomeMaps(moduleComponent)).put(ItineraryFragment.class, ActivityComponent.fragmentProviderItinerary(moduleComponent)).put(ItineraryDetailFragment.class, ActivityComponent.fragmentProviderItineraryDetail(moduleComponent)).put(ItineraryOptionsFragment.class, ActivityComponent.fragmentProviderItineraryOptions(moduleComponent)).put(LiveItineraryFragment.class, ActivityComponent.fragmentProviderLiveItinerary(moduleComponent)).put(ItineraryChoiceMapFragment.class, ActivityComponent.fragmentProviderItineraryChoiceMap(moduleComponent)).put(AddFavoritePlaceFragment.class, ActivityComponent.fragmentProviderAddFavoritePlace(moduleComponent)).put(HomeFragment.class, ActivityComponent.fragmentProviderHomeFavorite(moduleComponent)).put(FavoriteManagementFragment.class, ActivityComponent.fragmentProviderFavoriteManagement(moduleComponent)).put(MapFragment.class, ActivityComponent.fragmentProviderMapFragment(moduleComponent)).put(ValdalixSoloStationFragment.class, ActivityComponent.fragmentProviderValdalixSolo(moduleComponent)).put(HomeSecurityFragment.class, ActivityComponent.fragmentProviderHomeSecurity(moduleComponent)).put(InformationSecurityFragment.class, ActivityComponent.fragmentProviderInformationSecurity(moduleComponent)).put(ProfileSecurityFragment.class, ActivityComponent.fragmentProviderProfileSecurity(moduleComponent)).put(AlertHistorySecurityFragment.class, ActivityComponent.fragmentProviderAlertHistorySecurity(moduleComponent)).put(AlertFragment.class, ActivityComponent.fragmentProviderAlert(moduleComponent)).put(AlertCallFragment.class, ActivityComponent.fragmentProviderAlertCall(moduleComponent)).put(OnboardingFragment.class, ActivityComponent.fragmentProviderOnboarding(moduleComponent)).put(AlvaRexFragment.class, viewModelProvider).build();
        }

        @Override
        public void inject(HomeScheduleFragment view) {
            injectFragment(view);
        }
    }

    /**
     * This builder creates the AlvaRexFragment subcomponent. It carries the parent
     * HomeScheduleComponent so the child can reuse the parent's injector map and loader factory.
     */
    private static final class HomeScheduleSubcomponentFactory implements app.lines.HomeScheduleSubcomponent.Builder {
        private final ApplicationComponent appComponent;

        private final ActivityComponent moduleComponent;

        private final HomeScheduleComponent parentComponent;

        private HomeScheduleSubcomponentFactory(ApplicationComponent appComponent, ActivityComponent moduleComponent, HomeScheduleComponent parentComponent) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.parentComponent = parentComponent;
        }


        @Override
        public app.lines.HomeScheduleSubcomponent build(AlvaRexFragment view) {
            // The view is checked for null before the subcomponent is built, so the subcomponent
            // keeps it in a final field without checking again.
            Preconditions.checkNotNull(view);
            return new AlvaRexSubcomponent(appComponent, moduleComponent, parentComponent, view);
        }
    }

    /**
     * This is a child of HomeScheduleComponent. It injects AlvaRexFragment with the parent's
     * injector map and builds its repository from the parent's loader factory. Toolbar host and
     * components come from the storage module and the activity component.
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

        /**
         * The same order as the parent fragment applies: map injection first, then the presenter,
         * then preferences.
         */
        private AlvaRexFragment injectView(AlvaRexFragment alvaRexFragment) {
            MembersInjector.inject(alvaRexFragment, HomeScheduleComponent.getMapProvider(parentComponent));
            AlvaRexFragmentInjector.injectPresenter(alvaRexFragment, createHelper());
            // Preferences here come from the storage module's settings provider, unlike
            // HomeScheduleFragment, which receives the application's cache preferences.
            AlvaRexFragmentInjector.injectPreferences(alvaRexFragment, SettingsProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            return alvaRexFragment;
        }

        private AlvaRexPresenterImpl injectHelper(AlvaRexPresenterImpl alvaRexPresenterImpl) {
            BaseInjector.injectToolbarHost(alvaRexPresenterImpl, ToolbarHostProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseInjector.injectComponents(alvaRexPresenterImpl, ActivityComponent.activityMembers(moduleComponent));
            return alvaRexPresenterImpl;
        }

        /**
         * The fragment held by this subcomponent is the presenter's view. Each call builds a new
         * presenter, router and repository.
         */
        private AlvaRexPresenterImpl createHelper() {
            return injectHelper(AlvaRexPresenterFactory.create(view, new AlvaRexRouterImpl(), createRepository()));
        }

        /**
         * Each call wraps a new LineGroupLoader obtained from the parent.
         */
        private GetLinesByPosition createRepository() {
            return new GetLinesByPosition(HomeScheduleComponent.getFactoryProvider(parentComponent));
        }

        @Override
        public void inject(AlvaRexFragment alvaRexFragment) {
            injectView(alvaRexFragment);
        }
    }

    /**
     * This factory creates OnboardingFragment subcomponents. Each one is parented to the
     * OnboardingActivitySubcomponent given to this factory, not to the activity component used by
     * the schedule screens.
     */
    private static final class OnboardingFragmentSubcomponentFactory implements OnboardingFragmentView.Factory {
        private final ApplicationComponent appComponent;

        private final OnboardingActivitySubcomponent activityComponent;

        private OnboardingFragmentSubcomponentFactory(ApplicationComponent appComponent, OnboardingActivitySubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }


        @Override
        public OnboardingFragmentView create(OnboardingFragment view) {
            // The fragment is checked for null before construction, so the subcomponent's final
            // view field holds the fragment that was passed in.
            Preconditions.checkNotNull(view);
            return new OnboardingFragmentSubcomponent(appComponent, activityComponent, view);
        }
    }

    /**
     * This is the subcomponent for ProfileSecurityFragment under the onboarding activity. Member
     * injection uses the onboarding activity's injector, so the fragment resolves injectors within
     * that activity's scope.
     */
    private static final class ProfileSecurityFragmentSubcomponent implements ProfileSecurityFragmentView {
        private final ApplicationComponent appComponent;

        private final OnboardingActivitySubcomponent activityComponent;

        private final ProfileSecurityFragment view;

        private final ProfileSecurityFragmentSubcomponent self = this;

        private ProfileSecurityFragmentSubcomponent(ApplicationComponent appComponent, OnboardingActivitySubcomponent activityComponent, ProfileSecurityFragment view) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.view = view;
        }

        /**
         * The presenter reads the secure preferences, while the fragment itself receives the
         * settings preferences; these are two different stores. Each call builds a new presenter
         * and router.
         */
        private DraveToPresenterImpl createPresenter() {
            return new DraveToPresenterImpl(view, new DraveToRouterImpl(), ApplicationComponent.getSecurePreferences(appComponent));
        }

        /**
         * The fragment is injected in this order: the activity injector first, then the presenter,
         * then preferences.
         */
        private ProfileSecurityFragment injectView(ProfileSecurityFragment profileSecurityFragment) {
            MembersInjector.inject(profileSecurityFragment, OnboardingActivitySubcomponent.getInjector(activityComponent));
            DraveToFragmentInjector.injectPresenter(profileSecurityFragment, createPresenter());
            DraveToFragmentInjector.injectPreferences(profileSecurityFragment, ApplicationComponent.getSettingsPreferences(appComponent));
            return profileSecurityFragment;
        }

        @Override
        public void inject(ProfileSecurityFragment profileSecurityFragment) {
            injectView(profileSecurityFragment);
        }
    }

    /**
     * This factory creates ProfileSecurityFragment subcomponents tied to the onboarding activity
     * subcomponent given here.
     */
    private static final class ProfileSecurityFragmentSubcomponentFactory implements ProfileSecurityFragmentView.Factory {
        private final ApplicationComponent appComponent;

        private final OnboardingActivitySubcomponent activityComponent;

        private ProfileSecurityFragmentSubcomponentFactory(ApplicationComponent appComponent, OnboardingActivitySubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }


        @Override
        public ProfileSecurityFragmentView create(ProfileSecurityFragment view) {
            // The fragment is checked for null before the subcomponent stores it.
            Preconditions.checkNotNull(view);
            return new ProfileSecurityFragmentSubcomponent(appComponent, activityComponent, view);
        }
    }

    /**
     * This factory creates ValdalixStationsFragment subcomponents, all parented to the same
     * ValdalixSubcomponent.
     */
    private static final class ValdalixStationsBuilder implements ValdalixStationsFragmentContract.Factory {
        private final ApplicationComponent appComponent;

        private final ValdalixSubcomponent activityComponent;

        private ValdalixStationsBuilder(ApplicationComponent appComponent, ValdalixSubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }


        @Override
        public ValdalixStationsFragmentContract create(ValdalixStationsFragment valdalixStationsFragment) {
            Preconditions.checkNotNull(valdalixStationsFragment);
            return new ValdalixStationsSubcomponent(appComponent, activityComponent, valdalixStationsFragment);
        }
    }

    /**
     * This is the subcomponent for ValdalixStationsFragment. Its injector map and its
     * presenter's components come from ValdalixSubcomponent, so the fragment resolves within the
     * valdalix activity scope rather than the HomeSchedule map.
     */
    private static final class ValdalixStationsSubcomponent implements ValdalixStationsFragmentContract {
        private final ApplicationComponent appComponent;

        private final ValdalixSubcomponent activityComponent;

        private final ValdalixStationsFragment valdalixStationsFragment;

        private final ValdalixStationsSubcomponent self = this;

        private ValdalixStationsSubcomponent(ApplicationComponent appComponent, ValdalixSubcomponent activityComponent, ValdalixStationsFragment valdalixStationsFragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.valdalixStationsFragment = valdalixStationsFragment;
        }

        /**
         * The fragment is the presenter's view, and a new router is built on each call. Member
         * injection is applied before the presenter is returned.
         */
        private ValdalixStationsPresenter createPresenter() {
            return injectMembers(ValdalixStationsPresenter_Factory.create(valdalixStationsFragment, new ValdalixStationsRouter()));
        }

        /**
         * The toolbar host comes from the application storage module, while the components come
         * from the valdalix activity subcomponent.
         */
        private ValdalixStationsPresenter injectMembers(ValdalixStationsPresenter valdalixStationsPresenter) {
            BaseInjector.injectToolbarHost(valdalixStationsPresenter, ToolbarHostProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseInjector.injectComponents(valdalixStationsPresenter, ValdalixSubcomponent.componentsOf(activityComponent));
            return valdalixStationsPresenter;
        }

        /**
         * Map injection runs first, then the presenter is handed over through injectArguments.
         * Each inject call builds a new presenter.
         */
        private ValdalixStationsFragment injectFragment(ValdalixStationsFragment valdalixStationsFragment) {
            MembersInjector.inject(valdalixStationsFragment, ValdalixSubcomponent.injectedMap(activityComponent));
            ValdalixStationsFragmentInjector.injectArguments(valdalixStationsFragment, createPresenter());
            return valdalixStationsFragment;
        }

        @Override
        public void inject(ValdalixStationsFragment valdalixStationsFragment) {
            injectFragment(valdalixStationsFragment);
        }
    }

    /**
     * This factory creates ValdalixStationFragment subcomponents under the same valdalix
     * activity subcomponent.
     */
    private static final class ValdalixStationBuilder implements ValdalixStationFragmentContract.Factory {
        private final ApplicationComponent appComponent;

        private final ValdalixSubcomponent activityComponent;

        private ValdalixStationBuilder(ApplicationComponent appComponent, ValdalixSubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }


        @Override
        public ValdalixStationFragmentContract create(ValdalixStationFragment valdalixStationFragment) {
            Preconditions.checkNotNull(valdalixStationFragment);
            return new ValdalixStationSubcomponent(appComponent, activityComponent, valdalixStationFragment);
        }
    }

    /**
     * This is the subcomponent for ValdalixStationFragment. Like the stations screen, it draws
     * its map and presenter components from ValdalixSubcomponent.
     */
    private static final class ValdalixStationSubcomponent implements ValdalixStationFragmentContract {
        private final ApplicationComponent appComponent;

        private final ValdalixSubcomponent activityComponent;

        private final ValdalixStationFragment valdalixStationFragment;

        private final ValdalixStationSubcomponent self = this;

        private ValdalixStationSubcomponent(ApplicationComponent appComponent, ValdalixSubcomponent activityComponent, ValdalixStationFragment valdalixStationFragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.valdalixStationFragment = valdalixStationFragment;
        }

        private EscalatorListPresenter injectMembers(EscalatorListPresenter escalatorListPresenter) {
            BaseInjector.injectToolbarHost(escalatorListPresenter, ToolbarHostProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
            BaseInjector.injectComponents(escalatorListPresenter, ValdalixSubcomponent.componentsOf(activityComponent));
            return escalatorListPresenter;
        }

        /**
         * Each call builds a new EscalatorListPresenter with a new
         * AttachableValdalixStationView. Toolbar host and components are injected before it is
         * returned.
         */
        private EscalatorListPresenter createPresenter() {
            return injectMembers(ValdalixStationPresenterFactory.create(valdalixStationFragment, new AttachableValdalixStationView()));
        }

        /**
         * Map injection runs first. The presenter is then passed through injectListener, and each
         * inject call builds a new one.
         */
        private ValdalixStationFragment injectFragment(ValdalixStationFragment valdalixStationFragment) {
            MembersInjector.inject(valdalixStationFragment, ValdalixSubcomponent.injectedMap(activityComponent));
            ValdalixStationFragmentInjector.injectListener(valdalixStationFragment, createPresenter());
            return valdalixStationFragment;
        }

        @Override
        public void inject(ValdalixStationFragment valdalixStationFragment) {
            injectFragment(valdalixStationFragment);
        }
    }

    /**
     * This factory creates ValdalixLinesFragment subcomponents, each parented to the
     * ValdalixSubcomponent given here.
     */
    private static final class ValdalixLinesBuilder implements ValdalixLinesFragmentContract.Factory {
        private final ApplicationComponent appComponent;

        private final ValdalixSubcomponent activityComponent;

        private ValdalixLinesBuilder(ApplicationComponent appComponent, ValdalixSubcomponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }


        @Override
        public ValdalixLinesFragmentContract create(ValdalixLinesFragment valdalixLinesFragment) {
            Preconditions.checkNotNull(valdalixLinesFragment);
            return new ValdalixLinesSubcomponent(appComponent, activityComponent, valdalixLinesFragment);
        }
    }

    /**
     * The activity factories from here on share one pattern. Each takes the ApplicationComponent
     * at construction, checks the activity for null, and returns a new subcomponent on every
     * create call, even for the same activity.
     */
    private static final class OnboardingActivitySubcomponentFactory implements OnboardingActivityComponent.Factory {
        private final ApplicationComponent appComponent;

        private OnboardingActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public OnboardingActivityComponent create(OnboardingActivity activity) {
            // The activity is checked for null before the subcomponent keeps it.
            Preconditions.checkNotNull(activity);
            return new OnboardingActivitySubcomponent(appComponent, activity);
        }
    }

    /**
     * This factory builds the PlanViewerActivity subcomponent from the application component and
     * the given activity.
     */
    private static final class PlanViewerSubcomponentFactory implements PlanViewerComponent.Factory {
        private final ApplicationComponent appComponent;

        private PlanViewerSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public PlanViewerComponent create(PlanViewerActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PlanViewerSubcomponent(appComponent, activity);
        }
    }

    /**
     * This factory builds the PlanActivity subcomponent. Each call returns a separate instance.
     */
    private static final class PlanSubcomponentFactory implements PlanComponent.Factory {
        private final ApplicationComponent appComponent;

        private PlanSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public PlanComponent create(PlanActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PlanSubcomponent(appComponent, activity);
        }
    }

    private static final class ContactSubcomponentFactory implements ContactComponent.Factory {
        private final ApplicationComponent appComponent;

        private ContactSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public ContactComponent create(ContactActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ContactSubcomponent(appComponent, activity);
        }
    }

    private static final class HelpDetailsSubcomponentFactory implements HelpDetailsComponent.Factory {
        private final ApplicationComponent appComponent;

        private HelpDetailsSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public HelpDetailsComponent create(HelpDetailsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new HelpDetailsSubcomponent(appComponent, activity);
        }
    }

    private static final class HelpSubcomponentFactory implements HelpComponent.Factory {
        private final ApplicationComponent appComponent;

        private HelpSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public HelpComponent create(HelpActivity activity) {
            Preconditions.checkNotNull(activity);
            return new HelpSubcomponent(appComponent, activity);
        }
    }

    private static final class UpdateSubcomponentFactory implements UpdateComponent.Factory {
        private final ApplicationComponent appComponent;

        private UpdateSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public UpdateComponent create(UpdateActivity activity) {
            Preconditions.checkNotNull(activity);
            return new UpdateSubcomponent(appComponent, activity);
        }
    }

    /**
     * This factory builds the ValdalixActivity subcomponent. The valdalix fragment factories
     * above are parented to the subcomponent it returns.
     */
    private static final class ValdalixSubcomponentFactory implements ValdalixComponent.Factory {
        private final ApplicationComponent appComponent;

        private ValdalixSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public ValdalixComponent create(ValdalixActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ValdalixSubcomponent(appComponent, activity);
        }
    }

    private static final class TariffsSubcomponentFactory implements TariffsComponent.Factory {
        private final ApplicationComponent appComponent;

        private TariffsSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public TariffsComponent create(TariffsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new TariffsSubcomponent(appComponent, activity);
        }
    }

    private static final class RalsaViaSubcomponentFactory implements RalsaViaComponent.Factory {
        private final ApplicationComponent appComponent;

        private RalsaViaSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public RalsaViaComponent create(RalsaViaActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RalsaViaSubcomponent(appComponent, activity);
        }
    }

    private static final class InterstitialSubcomponentFactory implements InterstitialComponent.Factory {
        private final ApplicationComponent appComponent;

        private InterstitialSubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public InterstitialComponent create(InterstitialActivity activity) {
            Preconditions.checkNotNull(activity);
            return new InterstitialSubcomponent(appComponent, activity);
        }
    }

    /**
     * The permission, privacy and splashscreen factories return classes named Injector, but they
     * follow the same create pattern as the Subcomponent factories above.
     */
    private static final class PermissionDetailInjectorFactory implements PermissionDetailComponent.Factory {
        private final ApplicationComponent appComponent;

        private PermissionDetailInjectorFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public PermissionDetailComponent create(PermissionDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PermissionDetailInjector(appComponent, activity);
        }
    }

    private static final class PermissionsInjectorFactory implements PermissionsComponent.Factory {
        private final ApplicationComponent appComponent;

        private PermissionsInjectorFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public PermissionsComponent create(PermissionsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PermissionsInjector(appComponent, activity);
        }
    }

    private static final class PrivacyPolicyInjectorFactory implements PrivacyPolicyComponent.Factory {
        private final ApplicationComponent appComponent;

        private PrivacyPolicyInjectorFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public PrivacyPolicyComponent create(PrivacyPolicyActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PrivacyPolicyInjector(appComponent, activity);
        }
    }

    /**
     * This factory builds the SplashscreenActivity injector from the application component. A null
     * activity is checked before construction.
     */
    private static final class SplashscreenInjectorFactory implements SplashscreenActivityComponent.Factory {
        private final ApplicationComponent appComponent;

        private SplashscreenInjectorFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public SplashscreenActivityComponent create(SplashscreenActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SplashscreenInjector(appComponent, activity);
        }
    }
}
