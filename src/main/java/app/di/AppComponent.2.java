package app.di;

import com.dalsanex.rtm.NotificationService;
import com.dalsanex.rtm.ui.contact.ContactActivity;
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity;
import com.dalsanex.rtm.ui.valdalix.lines.ValdalixLinesFragment;
import com.dalsanex.rtm.ui.valdalix.station.ValdalixStationFragment;
import com.dalsanex.rtm.ui.valdalix.stations.ValdalixStationsFragment;
import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity;
import com.dalsanex.rtm.ui.help.HelpActivity;
import com.dalsanex.rtm.ui.help.details.HelpDetailsActivity;
import com.dalsanex.rtm.ui.interstitial.InterstitialActivity;
import com.dalsanex.rtm.ui.main.MainActivity;
import com.dalsanex.rtm.ui.onboarding.OnboardingActivity;
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity;
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity;
import com.dalsanex.rtm.ui.plan.PlanActivity;
import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity;
import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity;
import com.dalsanex.rtm.ui.splashscreen.SplashscreenActivity;
import com.dalsanex.rtm.ui.tariffs.TariffsActivity;
import com.dalsanex.rtm.ui.update.UpdateActivity;

import app.contact.ContactActivityBinder;
import app.contact.ContactPresenter;
import app.contact.ContactPresenterFactory;
import app.di.members.ActivityInjection;
import app.di.members.FragmentInjection;
import app.di.support.InjectedFactories;
import app.di.support.InjectedFactoriesBuilder;
import app.di.support.Injector;
import app.di3.ManagedProvider;
import app.di3.MapBuilder;
import app.di3.Preconditions;
import app.escalator.ValdalixLinesFragmentInjector;
import app.escalator.ValdalixLinesPresenter;
import app.escalator.ValdalixLinesPresenterFactory;
import app.escalator.ValdalixNavigator;
import app.escalator.stations.ValdalixStationsFragmentBinder;
import app.escalator.stations.ValdalixStationsPresenter;
import app.escalator.stations.ValdalixStationsPresenter_Factory;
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
import app.userdata.GetUserDataUseCase;
import app.userdata.SaveUserDataUseCase;
import escalator.EscalatorListPresenter;
import escalator.ValdalixStationFragmentBinder;
import escalator.ValdalixStationPresenterFactory;
import escalator.ValdalixStationRouter;
import escalator.mapper.EscalatorItemMapper;
import escalator.mapper.EscalatorMapper;
import escalator.mapper.ValdalixResultMapper;
import interstitial.InterstitialActivityBinder;
import interstitial.InterstitialPresenter;
import interstitial.InterstitialPresenterFactory;
import interstitial.InterstitialRouter;
import preference.InterstitialDisplayRepository;
import preference.PreferenceRepository;
import preference.mapping.PreferenceMapper;
import pricelist.PriceListPresenterFactory;
import pricelist.PriceListPresenterImpl;
import pricelist.PriceListRouter;
import pricelist.TariffsActivityBinder;
import traffic.ui.BaseMembersInjector;
import tricks.NewerTricksQuery;
import tricks.CaltaNixQuery;
import tricks.TrickComparator;
import tricks.TricksByVersionQuery;
import tricks.VersionComparator;
import mapper2.TrickMapper;
import update.help.HelpNavigator;
import update.help.UpdateActivityBinder;
import update.help.UpdatePresenter;
import update.help.UpdatePresenterFactory;
import usecase.FileUseCase;
import usecase.GetLastInterstitialDisplayUseCase;
import usecase.PreferenceUseCase;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * Holds the per-screen injection components. Each one builds a presenter for one activity or
 * fragment and sets it on that screen. Nothing in these classes is cached: every provision method
 * builds new objects each time it is called. The only shared state comes from the AppComponentImpl
 * accessors and module providers they read.
 */
public final class AppComponent {

    /**
     * Creates a child component for one ValdalixStationFragment. It carries the valdalix
     * activity component so the fragment gets that activity's injector map and preference use
     * case.
     */
    private static final class ValdalixStationFragmentFactory implements ValdalixStationFragmentContract.Factory {
        private final AppComponentImpl appComponent;
        private final ValdalixActivityComponent valdalixComponent;

        private ValdalixStationFragmentFactory(AppComponentImpl appComponent, ValdalixActivityComponent valdalixComponent) {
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
     * Same role as the station factory, but for the stations list fragment. A new factory is built
     * on every provider lookup.
     */
    private static final class ValdalixStationsFragmentFactory implements ValdalixStationsFragmentContract.Factory {
        private final AppComponentImpl appComponent;
        private final ValdalixActivityComponent valdalixComponent;

        private ValdalixStationsFragmentFactory(AppComponentImpl appComponent, ValdalixActivityComponent valdalixComponent) {
            this.appComponent = appComponent;
            this.valdalixComponent = valdalixComponent;
        }

        @Override
        public ValdalixStationsFragmentContract create(ValdalixStationsFragment fragment) {
            // Rejects a null fragment before any child component exists.
            Preconditions.checkNotNull(fragment);
            return new ValdalixStationsFragmentComponent(appComponent, valdalixComponent, fragment);
        }
    }

    /**
     * Same role as the station factory, but for the lines fragment.
     */
    private static final class ValdalixLinesFragmentFactory implements ValdalixLinesFragmentContract.Factory {
        private final AppComponentImpl appComponent;
        private final ValdalixActivityComponent valdalixComponent;

        private ValdalixLinesFragmentFactory(AppComponentImpl appComponent, ValdalixActivityComponent valdalixComponent) {
            this.appComponent = appComponent;
            this.valdalixComponent = valdalixComponent;
        }

        @Override
        public ValdalixLinesFragmentContract create(ValdalixLinesFragment fragment) {
            // Rejects a null fragment before any child component exists.
            Preconditions.checkNotNull(fragment);
            return new ValdalixLinesFragmentComponent(appComponent, valdalixComponent, fragment);
        }
    }

    /**
     * Component for PlanViewerActivity. The presenter is given the activity passed to the
     * constructor, not the one passed to inject(), so both must be the same instance.
     */
    private static final class PlanViewerActivityComponent implements PlanViewerActivitySubcomponent {
        private final PlanViewerActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final PlanViewerActivity activity;

        private PlanViewerActivityComponent(AppComponentImpl appComponent, PlanViewerActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private FileUseCase fileUseCase() {
            return new FileUseCase(AppComponentImpl.localFilesRepository(appComponent));
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        /**
         * The activity first receives the app-wide dispatching injector, then its presenter.
         * Building the presenter here runs the whole chain: file use case, scheduler and
         * preference use case.
         */
        private PlanViewerActivity injectPlanViewerActivity(PlanViewerActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            PlanViewerInjector.injectPresenter(activity, planViewerPresenter());
            return activity;
        }

        /**
         * These members are set after the presenter is constructed. They are not constructor
         * arguments, so the presenter lacks them until this method returns.
         */
        private PlanDetailPresenter injectPlanViewerPresenter(PlanDetailPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        /**
         * The presenter is built over the file use case, which wraps the app's local files
         * repository.
         */
        private PlanDetailPresenter planViewerPresenter() {
            return injectPlanViewerPresenter(PlanViewerPresenterFactory.newInstance(activity, fileUseCase()));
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
    private static final class PlanActivityComponent implements PlanActivitySubcomponent {
        private final PlanActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final PlanActivity activity;

        private PlanActivityComponent(AppComponentImpl appComponent, PlanActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private GetAllLines getAllLines() {
            return new GetAllLines(LineRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponent)));
        }

        /**
         * A new LineComparator and a new GetAllLines are built per call. Changing the ordering
         * means changing the comparator passed here.
         */
        private GetPlansUseCase getPlansUseCase() {
            return new GetPlansUseCase(getAllLines(), new LineComparator());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private PlanActivity injectPlanActivity(PlanActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            PlanActivityBinder.injectPresenter(activity, plansPresenter());
            return activity;
        }

        private PlansPresenter injectPlansPresenter(PlansPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        /**
         * A fresh PlanViewerLauncher is built for each presenter. It is not shared with
         * PlanViewerActivityComponent.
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
     * Component for ContactActivity. Its presenter both reads and writes user data.
     */
    private static final class ContactActivityComponent implements ContactActivitySubcomponent {
        private final ContactActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final ContactActivity activity;

        private ContactActivityComponent(AppComponentImpl appComponent, ContactActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        /**
         * The get and save use cases are built separately. Each asks
         * AppComponentImpl.userDataRepository for its repository, and whether they end up sharing
         * one instance depends on that accessor.
         */
        private ContactPresenter contactPresenter() {
            return injectContactPresenter(ContactPresenterFactory.newInstance(activity, getUserDataUseCase(), saveUserDataUseCase()));
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private GetUserDataUseCase getUserDataUseCase() {
            return new GetUserDataUseCase(AppComponentImpl.userDataRepository(appComponent));
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private ContactActivity injectContactActivity(ContactActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            ContactActivityBinder.injectPresenter(activity, contactPresenter());
            return activity;
        }

        private ContactPresenter injectContactPresenter(ContactPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        private SaveUserDataUseCase saveUserDataUseCase() {
            return new SaveUserDataUseCase(AppComponentImpl.userDataRepository(appComponent));
        }

        @Override
        public void inject(ContactActivity activity) {
            injectContactActivity(activity);
        }
    }

    /**
     * Component for HelpDetailsActivity. Its presenter lists tricks through a query built from a
     * version comparator and a trick mapper.
     */
    private static final class HelpDetailsActivityComponent implements HelpDetailsActivitySubcomponent {
        private final HelpDetailsActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final HelpDetailsActivity activity;

        private HelpDetailsActivityComponent(AppComponentImpl appComponent, HelpDetailsActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        /**
         * New comparator and mapper instances on every call. No state is kept between presenters.
         */
        private TricksByVersionQuery tricksByVersionQuery() {
            return new TricksByVersionQuery(new VersionComparator(), new TrickMapper());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private TrickListPresenter trickListPresenter() {
            return injectTrickListPresenter(HelpDetailsPresenterFactory.newInstance(activity, tricksByVersionQuery()));
        }

        private HelpDetailsActivity injectHelpDetailsActivity(HelpDetailsActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            HelpDetailsInjector.injectPresenter(activity, trickListPresenter());
            return activity;
        }

        private TrickListPresenter injectTrickListPresenter(TrickListPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        @Override
        public void inject(HelpDetailsActivity activity) {
            injectHelpDetailsActivity(activity);
        }
    }

    /**
     * Component for HelpActivity. It shows trick categories through a query that orders by version
     * and by trick.
     */
    private static final class HelpActivityComponent implements HelpActivitySubcomponent {
        private final HelpActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final HelpActivity activity;

        private HelpActivityComponent(AppComponentImpl appComponent, HelpActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        /**
         * This query takes the same two comparators used by NewerTricksQuery in the update screen,
         * but no mapper.
         */
        private CaltaNixQuery caltaNixQuery() {
            return new CaltaNixQuery(new VersionComparator(), new TrickComparator());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private CaltaNixPresenter caltaNixPresenter() {
            return injectCaltaNixPresenter(CaltaNixPresenterFactory.newInstance(activity, new CaltaNixNavigator(), caltaNixQuery()));
        }

        private HelpActivity injectHelpActivity(HelpActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            HelpActivityBinder.injectPresenter(activity, caltaNixPresenter());
            return activity;
        }

        private CaltaNixPresenter injectCaltaNixPresenter(CaltaNixPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        @Override
        public void inject(HelpActivity activity) {
            injectHelpActivity(activity);
        }
    }

    /**
     * Component for UpdateActivity. Its presenter has the widest set of dependencies in this
     * class: the update repository, version comparison, the newer-tricks query and both user-data
     * use cases.
     */
    private static final class UpdateActivityComponent implements UpdateActivitySubcomponent {
        private final UpdateActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final UpdateActivity activity;

        private UpdateActivityComponent(AppComponentImpl appComponent, UpdateActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        /**
         * The repository takes only a mapper here, with no AppComponentImpl or module input, so
         * each call yields an independent repository.
         */
        private AvailableUpdateRepository availableUpdateRepository() {
            return new AvailableUpdateRepository(new AppAvailableUpdateMapper());
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private GetUserDataUseCase getUserDataUseCase() {
            return new GetUserDataUseCase(AppComponentImpl.userDataRepository(appComponent));
        }

        private NewerTricksQuery newerTricksQuery() {
            return new NewerTricksQuery(new VersionComparator(), new TrickComparator(), new TrickMapper());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private UpdateActivity injectUpdateActivity(UpdateActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            UpdateActivityBinder.injectPresenter(activity, updatePresenter());
            return activity;
        }

        private UpdatePresenter injectUpdatePresenter(UpdatePresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        private SaveUserDataUseCase saveUserDataUseCase() {
            return new SaveUserDataUseCase(AppComponentImpl.userDataRepository(appComponent));
        }

        /**
         * Argument order follows UpdatePresenterFactory.newInstance, and several arguments have
         * distinct types that must stay aligned with it. A separate VersionComparator instance is
         * passed directly, besides the one built inside newerTricksQuery.
         */
        private UpdatePresenter updatePresenter() {
            return injectUpdatePresenter(UpdatePresenterFactory.newInstance(activity, new HelpNavigator(), availableUpdateRepository(), new VersionComparator(), newerTricksQuery(), getUserDataUseCase(), saveUserDataUseCase()));
        }

        @Override
        public void inject(UpdateActivity activity) {
            injectUpdateActivity(activity);
        }
    }

    /**
     * Component for ValdalixActivity and parent of the three escalator fragment components.
     * Unlike the other activity components, it injects its own InjectedFactories map, which adds
     * the three fragment factories to the app-level entries. Fragments under this activity can
     * only be injected through that map.
     */
    private static final class ValdalixActivityComponent implements ValdalixActivitySubcomponent {
        private ManagedProvider<ValdalixLinesFragmentContract.Factory> valdalixLinesFragmentFactoryProvider;
        private ManagedProvider<ValdalixStationsFragmentContract.Factory> valdalixStationsFragmentFactoryProvider;
        private ManagedProvider<ValdalixStationFragmentContract.Factory> valdalixStationFragmentFactoryProvider;
        private final ValdalixActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final ValdalixActivity activity;

        /**
         * initialize must run inside the constructor. The provider fields must be set before
         * injectorFactoryProviders reads them, or null providers would go into the map.
         */
        private ValdalixActivityComponent(AppComponentImpl appComponent, ValdalixActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
            initialize(activity);
        }

        /**
         * These static accessors are how the anonymous providers and the fragment components reach
         * this component's fields and methods.
         */
        static AppComponentImpl getAppComponent(ValdalixActivityComponent component) {
            return component.appComponent;
        }

        static ValdalixActivityComponent getSelf(ValdalixActivityComponent component) {
            return component.self;
        }

        /**
         * Each call builds a new InjectedFactories over a newly built map. Fragments each get
         * their own instance, even though all of them refer to this same component.
         */
        static InjectedFactories getInjectedFactories(ValdalixActivityComponent component) {
            return component.injectedFactories();
        }

        /**
         * Fragment presenters get their preference use case through here. Each call still builds a
         * new PreferenceRepository.
         */
        static PreferenceUseCase getPreferenceUseCase(ValdalixActivityComponent component) {
            return component.preferenceUseCase();
        }

        /**
         * The second argument is an empty map, so only the class-keyed entries from
         * injectorFactoryProviders can be resolved.
         */
        private InjectedFactories<Object> injectedFactories() {
            return InjectedFactoriesBuilder.newInstance(injectorFactoryProviders(), Collections.emptyMap());
        }

        private ValdalixPresenterImpl valdalixPresenter() {
            return injectValdalixPresenter(ValdalixPresenterFactory.newInstance(activity, AppComponentImpl.context(appComponent), new ValdalixRouter()));
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        /**
         * Each provider builds a new fragment factory on every get(). Every factory is tied to
         * this component instance, so child components share this activity's injector map.
         */
        private void initialize(ValdalixActivity activity) {
            valdalixLinesFragmentFactoryProvider = new ManagedProvider<ValdalixLinesFragmentContract.Factory>() {
                @Override
                public ValdalixLinesFragmentContract.Factory get() {
                    // ValdalixActivityComponent.this refers to the enclosing component, not the
                    // anonymous provider. getSelf returns that same instance.
                    return new ValdalixLinesFragmentFactory(ValdalixActivityComponent.getAppComponent(ValdalixActivityComponent.this), ValdalixActivityComponent.getSelf(ValdalixActivityComponent.this));
                }
            };
            valdalixStationsFragmentFactoryProvider = new ManagedProvider<ValdalixStationsFragmentContract.Factory>() {
                @Override
                public ValdalixStationsFragmentContract.Factory get() {
                    return new ValdalixStationsFragmentFactory(ValdalixActivityComponent.getAppComponent(ValdalixActivityComponent.this), ValdalixActivityComponent.getSelf(ValdalixActivityComponent.this));
                }
            };
            valdalixStationFragmentFactoryProvider = new ManagedProvider<ValdalixStationFragmentContract.Factory>() {
                @Override
                public ValdalixStationFragmentContract.Factory get() {
                    return new ValdalixStationFragmentFactory(ValdalixActivityComponent.getAppComponent(ValdalixActivityComponent.this), ValdalixActivityComponent.getSelf(ValdalixActivityComponent.this));
                }
            };
        }

        /**
         * The activity gets this component's own factory map instead of
         * AppComponentImpl.dispatchingInjector. Otherwise the escalator fragment entries would be
         * missing when the fragments inject themselves.
         */
        private ValdalixActivity injectValdalixActivity(ValdalixActivity activity) {
            ActivityInjection.injectInjector(activity, injectedFactories());
            ValdalixActivityBinder.injectPresenter(activity, valdalixPresenter());
            return activity;
        }

        private ValdalixPresenterImpl injectValdalixPresenter(ValdalixPresenterImpl presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        // Injector factory providers for every activity, service and fragment reachable from this component.
        private Map<Class<?>, Provider<Injector.Factory<?>>> injectorFactoryProviders() {
            // The size hint of 20 matches the entries below: 17 app-level activity and service
            // entries plus the 3 fragment factories. Adding or removing an entry means updating
            // this number. The app-level entries read AppComponentImpl's providers, and the
            // fragment entries read the fields set in initialize.
            return MapBuilder.<Class<?>, Provider<Injector.Factory<?>>>newMapBuilder(20).put(MainActivity.class, AppComponentImpl.mainActivityInjectorProvider(appComponent))
                    .put(SplashscreenActivity.class, AppComponentImpl.splashscreenActivityInjectorProvider(appComponent)).put(PrivacyPolicyActivity.class, AppComponentImpl.privacyPolicyActivityInjectorProvider(appComponent))
                    .put(PermissionsActivity.class, AppComponentImpl.permissionsActivityInjectorProvider(appComponent)).put(PermissionDetailActivity.class, AppComponentImpl.permissionDetailActivityInjectorProvider(appComponent))
                    .put(InterstitialActivity.class, AppComponentImpl.interstitialActivityInjectorProvider(appComponent)).put(RalsaViaActivity.class, AppComponentImpl.ralsaViaActivityInjectorProvider(appComponent))
                    .put(TariffsActivity.class, AppComponentImpl.tariffsActivityInjectorProvider(appComponent)).put(ValdalixActivity.class, AppComponentImpl.valdalixActivityInjectorProvider(appComponent))
                    .put(UpdateActivity.class, AppComponentImpl.updateActivityInjectorProvider(appComponent)).put(HelpActivity.class, AppComponentImpl.helpActivityInjectorProvider(appComponent))
                    .put(HelpDetailsActivity.class, AppComponentImpl.helpDetailsActivityInjectorProvider(appComponent)).put(ContactActivity.class, AppComponentImpl.contactActivityInjectorProvider(appComponent))
                    .put(PlanActivity.class, AppComponentImpl.planActivityInjectorProvider(appComponent)).put(PlanViewerActivity.class, AppComponentImpl.planViewerActivityInjectorProvider(appComponent))
                    .put(OnboardingActivity.class, AppComponentImpl.onboardingActivityInjectorProvider(appComponent)).put(NotificationService.class, AppComponentImpl.notificationServiceInjectorProvider(appComponent))
                    .put(ValdalixLinesFragment.class, valdalixLinesFragmentFactoryProvider).put(ValdalixStationsFragment.class, valdalixStationsFragmentFactoryProvider)
                    .put(ValdalixStationFragment.class, valdalixStationFragmentFactoryProvider).build();
        }

        @Override
        public void inject(ValdalixActivity activity) {
            injectValdalixActivity(activity);
        }
    }

    /**
     * Child component for ValdalixStationFragment. It reads the scheduler from the app component
     * and the preference use case from the parent valdalix activity component.
     */
    private static final class ValdalixStationFragmentComponent implements ValdalixStationFragmentContract {
        private final ValdalixStationFragmentComponent self = this;
        private final AppComponentImpl appComponent;
        private final ValdalixActivityComponent valdalixComponent;
        private final ValdalixStationFragment fragment;

        private ValdalixStationFragmentComponent(AppComponentImpl appComponent, ValdalixActivityComponent valdalixComponent, ValdalixStationFragment fragment) {
            this.appComponent = appComponent;
            this.valdalixComponent = valdalixComponent;
            this.fragment = fragment;
        }

        private EscalatorListPresenter escalatorListPresenter() {
            return injectEscalatorListPresenter(ValdalixStationPresenterFactory.newInstance(fragment, new ValdalixStationRouter()));
        }

        private ValdalixStationFragment injectValdalixStationFragment(ValdalixStationFragment fragment) {
            // The fragment gets the parent activity's factory map, so any further injection from
            // this fragment resolves against the same entries.
            FragmentInjection.injectInjector(fragment, ValdalixActivityComponent.getInjectedFactories(valdalixComponent));
            ValdalixStationFragmentBinder.injectPresenter(fragment, escalatorListPresenter());
            return fragment;
        }

        private EscalatorListPresenter injectEscalatorListPresenter(EscalatorListPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            // The preference use case comes from the parent activity component, not from a local
            // method as in the activity components. Each call still builds a new instance.
            BaseMembersInjector.injectPreferenceUseCase(presenter, ValdalixActivityComponent.getPreferenceUseCase(valdalixComponent));
            return presenter;
        }

        @Override
        public void inject(ValdalixStationFragment fragment) {
            injectValdalixStationFragment(fragment);
        }
    }

    /**
     * Child component for ValdalixStationsFragment. It is wired the same way as the station
     * fragment component: parent map, parent preference use case, app scheduler.
     */
    private static final class ValdalixStationsFragmentComponent implements ValdalixStationsFragmentContract {
        private final ValdalixStationsFragmentComponent self = this;
        private final AppComponentImpl appComponent;
        private final ValdalixActivityComponent valdalixComponent;
        private final ValdalixStationsFragment fragment;

        private ValdalixStationsFragmentComponent(AppComponentImpl appComponent, ValdalixActivityComponent valdalixComponent, ValdalixStationsFragment fragment) {
            this.appComponent = appComponent;
            this.valdalixComponent = valdalixComponent;
            this.fragment = fragment;
        }

        private ValdalixStationsPresenter valdalixStationsPresenter() {
            return injectValdalixStationsPresenter(ValdalixStationsPresenter_Factory.newInstance(fragment, new ValdalixStationsRouter()));
        }

        private ValdalixStationsFragment injectValdalixStationsFragment(ValdalixStationsFragment fragment) {
            FragmentInjection.injectInjector(fragment, ValdalixActivityComponent.getInjectedFactories(valdalixComponent));
            ValdalixStationsFragmentBinder.injectPresenter(fragment, valdalixStationsPresenter());
            return fragment;
        }

        private ValdalixStationsPresenter injectValdalixStationsPresenter(ValdalixStationsPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, ValdalixActivityComponent.getPreferenceUseCase(valdalixComponent));
            return presenter;
        }

        @Override
        public void inject(ValdalixStationsFragment fragment) {
            injectValdalixStationsFragment(fragment);
        }
    }

    /**
     * Child component for ValdalixLinesFragment. It builds the deepest graph here: escalator
     * data, stations, lines and the mappers that connect them.
     */
    private static final class ValdalixLinesFragmentComponent implements ValdalixLinesFragmentContract {
        private final ValdalixLinesFragmentComponent self = this;
        private final AppComponentImpl appComponent;
        private final ValdalixActivityComponent valdalixComponent;
        private final ValdalixLinesFragment fragment;

        private ValdalixLinesFragmentComponent(AppComponentImpl appComponent, ValdalixActivityComponent valdalixComponent, ValdalixLinesFragment fragment) {
            this.appComponent = appComponent;
            this.valdalixComponent = valdalixComponent;
            this.fragment = fragment;
        }

        /**
         * The mapper chain nests as ValdalixResultMapper, then EscalatorMapper, then
         * EscalatorItemMapper, and the item mapper needs the app context.
         */
        private EscalatorMapper escalatorMapper() {
            return new EscalatorMapper(escalatorItemMapper());
        }

        private EscalatorItemMapper escalatorItemMapper() {
            return new EscalatorItemMapper(AppComponentImpl.context(appComponent));
        }

        /**
         * Only UpdateValdalixUseCase uses this mapper.
         */
        private ValdalixResultMapper valdalixResultMapper() {
            return new ValdalixResultMapper(escalatorMapper());
        }

        private ValdalixLinesPresenter valdalixLinesPresenter() {
            return injectValdalixLinesPresenter(ValdalixLinesPresenterFactory.newInstance(fragment, AppComponentImpl.context(appComponent), new ValdalixNavigator(), getValdalixByLineUseCase()));
        }

        /**
         * GetValdalixUseCase gets its own escalatorItemMapper, separate from the one nested
         * inside the update use case's result mapper. That makes two item mapper instances per
         * presenter.
         */
        private GetValdalixUseCase getValdalixUseCase() {
            // The repository is requested here and again in updateValdalixUseCase, with two
            // separate provide calls on the same repository module.
            return new GetValdalixUseCase(EscalatorRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponent)), updateValdalixUseCase(), escalatorItemMapper());
        }

        private GetValdalixByLineUseCase getValdalixByLineUseCase() {
            return new GetValdalixByLineUseCase(getValdalixUseCase(), getCompleteStationsByLineUseCase(), getLineByName());
        }

        /**
         * Stations and Cial repositories both come from the repository module. Each provide call
         * is made separately.
         */
        private GetCompleteStationsByLineUseCase getCompleteStationsByLineUseCase() {
            return new GetCompleteStationsByLineUseCase(StationsRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponent)), CialRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new StationCompleteMapper());
        }

        private ValdalixLinesFragment injectValdalixLinesFragment(ValdalixLinesFragment fragment) {
            FragmentInjection.injectInjector(fragment, ValdalixActivityComponent.getInjectedFactories(valdalixComponent));
            ValdalixLinesFragmentInjector.injectPresenter(fragment, valdalixLinesPresenter());
            return fragment;
        }

        private ValdalixLinesPresenter injectValdalixLinesPresenter(ValdalixLinesPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, ValdalixActivityComponent.getPreferenceUseCase(valdalixComponent));
            return presenter;
        }

        private GetLineByName getLineByName() {
            return new GetLineByName(LineRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponent)));
        }

        /**
         * The update use case is built fresh for each GetValdalixUseCase. It is not shared with
         * any other screen.
         */
        private UpdateValdalixUseCase updateValdalixUseCase() {
            return new UpdateValdalixUseCase(EscalatorRepositoryFactory.provide(AppComponentImpl.repositoryModule(appComponent)), valdalixResultMapper());
        }

        @Override
        public void inject(ValdalixLinesFragment fragment) {
            injectValdalixLinesFragment(fragment);
        }
    }

    /**
     * Component for TariffsActivity. Its presenter's price list comes from the price list module
     * on AppComponentImpl.
     */
    private static final class TariffsActivityComponent implements TariffsActivitySubcomponent {
        private final TariffsActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final TariffsActivity activity;

        private TariffsActivityComponent(AppComponentImpl appComponent, TariffsActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private TariffsActivity injectTariffsActivity(TariffsActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            TariffsActivityBinder.injectPresenter(activity, priceListPresenter());
            return activity;
        }

        private PriceListPresenterImpl injectPriceListPresenter(PriceListPresenterImpl presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        private PriceListPresenterImpl priceListPresenter() {
            // The price list is supplied by the module through PriceListFactory, not built in this
            // class.
            return injectPriceListPresenter(PriceListPresenterFactory.newInstance(activity, new PriceListRouter(), PriceListFactory.provide(AppComponentImpl.priceListModule(appComponent))));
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
    private static final class RalsaViaActivityComponent implements RalsaViaActivitySubcomponent {
        private final RalsaViaActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final RalsaViaActivity activity;

        private RalsaViaActivityComponent(AppComponentImpl appComponent, RalsaViaActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private RalsaViaPresenter ralsaViaPresenter() {
            return injectRalsaViaPresenter(RalsaViaPresenterFactory.newInstance(activity, AppComponentImpl.context(appComponent), new RalsaViaRouter()));
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private RalsaViaActivity injectRalsaViaActivity(RalsaViaActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            RalsaViaActivityBinder.injectPresenter(activity, ralsaViaPresenter());
            return activity;
        }

        private RalsaViaPresenter injectRalsaViaPresenter(RalsaViaPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        @Override
        public void inject(RalsaViaActivity activity) {
            injectRalsaViaActivity(activity);
        }
    }

    /**
     * Component for InterstitialActivity. Its presenter combines the last display record, the
     * local files use case and a router.
     */
    private static final class InterstitialActivityComponent implements InterstitialActivitySubcomponent {
        private final InterstitialActivityComponent self = this;
        private final AppComponentImpl appComponent;
        private final InterstitialActivity activity;

        private InterstitialActivityComponent(AppComponentImpl appComponent, InterstitialActivity activity) {
            this.appComponent = appComponent;
            this.activity = activity;
        }

        private FileUseCase fileUseCase() {
            return new FileUseCase(AppComponentImpl.localFilesRepository(appComponent));
        }

        private PreferenceUseCase preferenceUseCase() {
            return new PreferenceUseCase(preferenceRepository());
        }

        private PreferenceRepository preferenceRepository() {
            return new PreferenceRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)), new PreferenceMapper());
        }

        private InterstitialActivity injectInterstitialActivity(InterstitialActivity activity) {
            ActivityInjection.injectInjector(activity, AppComponentImpl.dispatchingInjector(appComponent));
            InterstitialActivityBinder.injectPresenter(activity, interstitialPresenter());
            return activity;
        }

        private InterstitialPresenter injectInterstitialPresenter(InterstitialPresenter presenter) {
            BaseMembersInjector.injectScheduler(presenter, SchedulerFactory.provide(AppComponentImpl.schedulerModule(appComponent)));
            BaseMembersInjector.injectPreferenceUseCase(presenter, preferenceUseCase());
            return presenter;
        }

        private InterstitialPresenter interstitialPresenter() {
            return injectInterstitialPresenter(InterstitialPresenterFactory.newInstance(activity, getLastInterstitialDisplayUseCase(), fileUseCase(), new InterstitialRouter()));
        }

        private GetLastInterstitialDisplayUseCase getLastInterstitialDisplayUseCase() {
            return new GetLastInterstitialDisplayUseCase(interstitialDisplayRepository());
        }

        /**
         * This repository reads the same preference store provider as PreferenceRepository but
         * takes no PreferenceMapper.
         */
        private InterstitialDisplayRepository interstitialDisplayRepository() {
            return new InterstitialDisplayRepository(PreferenceStoreFactory.provide(AppComponentImpl.repositoryModule(appComponent)));
        }

        @Override
        public void inject(InterstitialActivity activity) {
            injectInterstitialActivity(activity);
        }
    }
}
