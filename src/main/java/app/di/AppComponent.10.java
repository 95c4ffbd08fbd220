package app.di;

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
import com.dalsanex.rtm.ui.main.MainActivity;
import com.dalsanex.rtm.ui.map.MapsFragment;
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment;
import com.dalsanex.rtm.ui.onboarding.OnboardingFragment;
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
import com.dalsanex.rtm.ui.traffic.detail.TrafficDetailFragment;
import com.dalsanex.rtm.ui.traffic.hello.HelloFragment;
import com.dalsanex.rtm.ui.traffic.hello.segments.SegmentsFragment;
import com.dalsanex.rtm.ui.traffic.home.HomeTrafficFragment;
import com.dalsanex.rtm.ui.traffic.search.SearchHelloFragment;
import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;
import app.di.fragment.OnboardingFragmentComponent;
import app.di.fragment.AlertCallFragmentComponent;
import app.di.fragment.AlertFragmentComponent;
import app.di.fragment.AlertHistorySecurityFragmentComponent;
import app.di.fragment.ProfileSecurityFragmentComponent;
import app.di.fragment.InformationSecurityFragmentComponent;
import app.di.fragment.HomeSecurityFragmentComponent;
import app.di.fragment.ValdalixSoloStationFragmentComponent;
import app.di.fragment.ExtraScreenComponent;
import app.di.fragment.FavoriteManagementFragmentComponent;
import app.di.fragment.HomeFragmentComponent;
import app.di.fragment.AddFavoritePlaceFragmentComponent;
import app.di.fragment.ItineraryChoiceMapFragmentComponent;
import app.di.fragment.LiveItineraryFragmentComponent;
import app.di.fragment.ItineraryOptionsFragmentComponent;
import app.di.fragment.ItineraryDetailFragmentComponent;
import app.di.fragment.ItineraryFragmentComponent;
import app.di.fragment.HomeMapsFragmentComponent;
import app.di.fragment.MapsFragmentComponent;
import app.di.fragment.SearchItineraryFragmentComponent;
import app.di.fragment.TrafficDetailFragmentComponent;
import app.di.fragment.TrafficsForLineFragmentComponent;
import app.di.fragment.HelloFragmentComponent;
import app.di.fragment.SearchHelloFragmentComponent;
import app.di.fragment.HomeTrafficFragmentComponent;
import app.di.fragment.LinesForStationsFragmentComponent;
import app.di.fragment.SearchLineAndStopFragmentComponent;
import app.di.fragment.StationFragmentComponent;
import app.di.fragment.LineFragmentComponent;
import app.di.fragment.ScheduleManagementFragmentComponent;
import app.di.fragment.HomeScheduleFragmentComponent;
import alert.AlertInjector;
import app.alert.AlertPresenter;
import alert.AlertPresenterFactory;
import app.alert.AlertRouter;
import app.alert2.AlertHistoryInjector;
import app.alert2.AlertHistoryPresenter;
import app.alert2.AlertHistoryPresenterFactory;
import app.alert2.AlertHistoryRouter;
import draveto.DraveToInjector;
import app.draveto.DraveToPresenterImpl;
import app.draveto.DraveToRouterImpl;
import checks.BuilderPreconditions;
import app.map.MapFragment;
import app.schedule2.LineContract;
import app.traffic.home.LineListContract;
import app.traffic4.TrafficFragment;
import segments.SegmentsFragmentComponent;
import app.traffic.chooser.TrafficChooserFragment;
import lines.AlvaRexFragmentComponent;
import alvarex.AlvaRexFragment;
import injection.FragmentInjection;
import onboarding.OnboardingInjector;
import onboarding.OnboardingPresenter;
import onboarding.OnboardingPresenterFactory;
import alertcall.AlertCallInjector;
import alertcall.AlertCallPresenter;
import alertcall.AlertCallPresenterFactory;
import alertcall.AlertCallRouter;
import presenters.PresenterInjector;

// Subcomponent factories and member injectors of the application graph.
public final class AppComponent {

  /**
   * Graph for one onboarding screen. It holds the application graph, the activity graph and the
   * fragment it was created for, and builds a fresh presenter on every inject call.
   */
  private static final class OnboardingComponentImpl implements OnboardingFragmentComponent {
    private final OnboardingComponentImpl self = this;

    private final ApplicationComponent appComponent;

    private final ActivityComponent activityComponent;

    /**
     * The presenter is built around this fragment, the one given to the factory, not the instance
     * later passed to inject. Both should be the same object.
     */
    private final OnboardingFragment fragment;

    private OnboardingComponentImpl(ApplicationComponent appComponent,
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
      FragmentInjection.inject(instance, ActivityComponent.getFragmentInjector(activityComponent));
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
      PresenterInjector.injectStorage(instance, StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
      PresenterInjector.injectDependencies(instance, ActivityComponent.getPresenterInjector(activityComponent));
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
   * Graph for the alert-call screen. It follows the same order as onboarding: fragment members
   * first, then a fully injected presenter.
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

    private AlertCallPresenter injectAlertCallMembers(AlertCallPresenter instance) {
      PresenterInjector.injectStorage(instance, StorageProvider.provide(ApplicationComponent.getStorageModule(component)));
      PresenterInjector.injectDependencies(instance, ActivityComponent.getPresenterInjector(module));
      return instance;
    }

    /**
     * The presenter is created only after the activity's fragment injector has run on the
     * instance.
     */
    private AlertCallFragment injectAlertCallFragment(AlertCallFragment instance) {
      FragmentInjection.inject(instance, ActivityComponent.getFragmentInjector(module));
      AlertCallInjector.injectPresenter(instance, createAlertCallMembers());
      return instance;
    }

    private AlertCallPresenter createAlertCallMembers() {
      // Each presenter gets its own router. Routers are not shared between inject calls or between
      // screens.
      return injectAlertCallMembers(AlertCallPresenterFactory.create(fragment, new AlertCallRouter()));
    }

    @Override
    public void inject(AlertCallFragment alertCallFragment) {
      injectAlertCallFragment(alertCallFragment);
    }
  }

  /**
   * Graph for the alert screen. Its presenter also takes the secure preferences from the
   * application graph.
   */
  private static final class AlertFragmentInjector implements AlertFragmentComponent {
    private final AlertFragmentInjector self = this;

    private final ApplicationComponent appComponent;

    private final ActivityComponent module;

    private final AlertFragment fragment;

    private AlertFragmentInjector(
        ApplicationComponent appComponent,
        ActivityComponent module,
        AlertFragment fragmentParam) {
      this.appComponent = appComponent;
      this.module = module;
      this.fragment = fragmentParam;
    }

    /**
     * Storage first, then activity-level dependencies, matching the other alert screens.
     */
    private AlertPresenter injectAlertMembers(AlertPresenter instance) {
      PresenterInjector.injectStorage(instance, StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
      PresenterInjector.injectDependencies(instance, ActivityComponent.getPresenterInjector(module));
      return instance;
    }

    private AlertFragment injectAlertFragment(AlertFragment instance) {
      FragmentInjection.inject(instance, ActivityComponent.getFragmentInjector(module));
      AlertInjector.injectPresenter(instance, createAlertMembers());
      return instance;
    }

    private AlertPresenter createAlertMembers() {
      // Secure preferences are read from the application graph at presenter creation, so every
      // alert presenter sees the same preferences source.
      return injectAlertMembers(AlertPresenterFactory.create(fragment, new AlertRouter(), ApplicationComponent.getSecurePreferences(appComponent)));
    }

    @Override
    public void inject(AlertFragment alertFragment) {
      injectAlertFragment(alertFragment);
    }
  }

  /**
   * Graph for the alert history screen, using the same two-stage injection as the other alert
   * screens.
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

    private AlertHistoryPresenter injectAlertHistoryMembers(AlertHistoryPresenter instance) {
      PresenterInjector.injectStorage(instance, StorageProvider.provide(ApplicationComponent.getStorageModule(appComponent)));
      PresenterInjector.injectDependencies(instance, ActivityComponent.getPresenterInjector(module));
      return instance;
    }

    private AlertHistorySecurityFragment injectAlertHistoryFragment(
        AlertHistorySecurityFragment instance) {
      // Activity-level fragment members are set before the presenter, as in the other screen
      // graphs.
      FragmentInjection.inject(instance, ActivityComponent.getFragmentInjector(module));
      AlertHistoryInjector.injectPresenter(instance, createAlertHistoryMembers());
      return instance;
    }

    private AlertHistoryPresenter createAlertHistoryMembers() {
      // A fresh router is created per presenter. The view handed to the factory is the captured
      // fragment.
      return injectAlertHistoryMembers(AlertHistoryPresenterFactory.create(fragment, new AlertHistoryRouter()));
    }

    @Override
    public void inject(AlertHistorySecurityFragment alertHistorySecurityFragment) {
      injectAlertHistoryFragment(alertHistorySecurityFragment);
    }
  }

  /**
   * Graph for the profile screen. Unlike the other alert screens, its presenter is constructed
   * directly and gets no storage or activity-level dependency injection.
   */
  private static final class ProfileComponentImpl implements ProfileSecurityFragmentComponent {
    private final ProfileComponentImpl self = this;

    private final ApplicationComponent component;

    private final ActivityComponent module;

    private final ProfileSecurityFragment fragment;

    private ProfileComponentImpl(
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
      FragmentInjection.inject(instance, ActivityComponent.getFragmentInjector(module));
      DraveToInjector.injectPresenter(instance, createProfilePresenter());
      // These are the settings preferences, which are distinct from the secure preferences given
      // to the presenter.
      DraveToInjector.injectPreferences(instance, ApplicationComponent.getSettingsPreferences(component));
      return instance;
    }

    private DraveToPresenterImpl createProfilePresenter() {
      // The presenter receives the captured fragment, a new router and the secure preferences.
      // Nothing is injected into it afterwards.
      return new DraveToPresenterImpl(fragment, new DraveToRouterImpl(), ApplicationComponent.getSecurePreferences(component));
    }

    @Override
    public void inject(ProfileSecurityFragment profileSecurityFragment) {
      injectProfileFragment(profileSecurityFragment);
    }
  }

  /**
   * Factory for onboarding graphs. It keeps the application and activity graphs, and every create
   * call returns a new, independent component.
   */
  private static final class OnboardingComponentBuilder implements OnboardingFragmentComponent.Factory {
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
      // BuilderPreconditions.
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new OnboardingComponentImpl(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for alert-call graphs. It creates a new component per call with no caching.
   */
  private static final class AlertCallComponentBuilder implements AlertCallFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new AlertCallComponentImpl(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for alert graphs. The returned component shares the application and activity graphs
   * held here.
   */
  private static final class AlertComponentBuilder implements AlertFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new AlertFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for alert history graphs. It creates a new component per call.
   */
  private static final class AlertHistoryComponentBuilder
      implements AlertHistorySecurityFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new AlertHistorySecurityFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for profile graphs. It creates a new component per call.
   */
  private static final class ProfileComponentBuilder
      implements ProfileSecurityFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ProfileComponentImpl(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for information screen graphs, holding only the application and activity graphs.
   */
  private static final class InformationComponentBuilder
      implements InformationSecurityFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new InformationSecurityFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for the security home screen graphs.
   */
  private static final class HomeSecurityComponentBuilder
      implements HomeSecurityFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new HomeSecurityFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for escalator station screen graphs.
   */
  private static final class ValdalixSoloStationComponentBuilder
      implements ValdalixSoloStationFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ValdalixSoloStationFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * The extra screen graph is created from a MapFragment, not from a dedicated fragment type.
   */
  private static final class ExtraScreenComponentBuilder implements ExtraScreenComponent.Factory {
    private final ApplicationComponent appComponent;

    private final ActivityComponent activityComponent;

    private ExtraScreenComponentBuilder(
        ApplicationComponent appComponent,
        ActivityComponent activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ExtraScreenComponent create(MapFragment fragment) {
      // The MapFragment is checked before the component captures it.
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ExtraScreenComponentImpl(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for favorite management graphs.
   */
  private static final class FavoriteManagementComponentBuilder
      implements FavoriteManagementFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new FavoriteManagementFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for home screen graphs.
   */
  private static final class HomeComponentBuilder implements HomeFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new HomeFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for add-favorite-place graphs.
   */
  private static final class AddFavoritePlaceComponentBuilder
      implements AddFavoritePlaceFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new AddFavoritePlaceFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for itinerary choice map graphs.
   */
  private static final class ItineraryChoiceMapComponentBuilder
      implements ItineraryChoiceMapFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ItineraryChoiceMapFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for live itinerary graphs.
   */
  private static final class LiveItineraryComponentBuilder
      implements LiveItineraryFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new LiveItineraryFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for itinerary options graphs.
   */
  private static final class ItineraryOptionsComponentBuilder
      implements ItineraryOptionsFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ItineraryOptionsFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for itinerary detail graphs.
   */
  private static final class ItineraryDetailComponentBuilder
      implements ItineraryDetailFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ItineraryDetailFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for itinerary home graphs.
   */
  private static final class ItineraryComponentBuilder
      implements ItineraryFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ItineraryFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for home map graphs.
   */
  private static final class HomeMapsComponentBuilder implements HomeMapsFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new HomeMapsFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for map screen graphs.
   */
  private static final class MapsComponentBuilder implements MapsFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new MapsFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for itinerary search graphs.
   */
  private static final class SearchItineraryComponentBuilder
      implements SearchItineraryFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new SearchItineraryFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for traffic detail graphs.
   */
  private static final class TrafficDetailComponentBuilder
      implements TrafficDetailFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new TrafficDetailFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for traffic-per-line graphs.
   */
  private static final class TrafficsForLineComponentBuilder
      implements TrafficsForLineFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new TrafficsForLineFragmentInjector(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for segment screen graphs, nested under a HelloComponent. The parent graph is fixed
   * when this factory is built, so all segment graphs from it share that one parent.
   */
  private static final class SegmentsComponentBuilder
      implements SegmentsFragmentComponent.Factory {
    private final ApplicationComponent appComponent;

    private final ActivityComponent activityComponent;

    /**
     * Segment graphs can reach what this parent component provides in addition to the application
     * and activity graphs.
     */
    private final HelloComponent helloComponent;

    private SegmentsComponentBuilder(
        ApplicationComponent appComponent,
        ActivityComponent activityComponent,
        HelloComponent helloComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.helloComponent = helloComponent;
    }

    @Override
    public SegmentsFragmentComponent create(SegmentsFragment fragment) {
      BuilderPreconditions.checkBuilderRequirement(fragment);
      // The parent component is passed through unchanged together with the checked fragment.
      return new SegmentsSubcomponent(appComponent, activityComponent, helloComponent, fragment);
    }
  }

  /**
   * Factory for HelloComponent, which in turn serves as the parent for segment graphs.
   */
  private static final class HelloComponentBuilder implements HelloFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new HelloComponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for hello search graphs.
   */
  private static final class SearchHelloComponentBuilder
      implements SearchHelloFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new SearchHelloFragmentSubcomponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for HomeTrafficComponent, the parent of the traffic chooser graph.
   */
  private static final class HomeTrafficComponentBuilder
      implements HomeTrafficFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new HomeTrafficComponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for lines-for-stations graphs.
   */
  private static final class LinesForStationsComponentBuilder
      implements LinesForStationsFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new LinesForStationsFragmentSubcomponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for line and stop search graphs.
   */
  private static final class SearchLineAndStopComponentBuilder
      implements SearchLineAndStopFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new SearchLineAndStopSubcomponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for station screen graphs.
   */
  private static final class StationComponentBuilder implements StationFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new StationSubcomponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for LineComponent, the parent of the line viewer graph.
   */
  private static final class LineComponentBuilder implements LineFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new LineComponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for schedule management graphs.
   */
  private static final class ScheduleManagementComponentBuilder
      implements ScheduleManagementFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new ScheduleManagementSubcomponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for HomeScheduleComponent, the parent of the line chooser graph.
   */
  private static final class HomeScheduleComponentBuilder
      implements HomeScheduleFragmentComponent.Factory {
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
      BuilderPreconditions.checkBuilderRequirement(fragment);
      return new HomeScheduleComponent(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Factory for the activity-level graph. It holds only the application graph, because the
   * activity graph is the one the fragment factories above depend on.
   */
  private static final class MainActivityComponentBuilder implements MainActivityComponent.Builder {
    private final ApplicationComponent appComponent;

    private MainActivityComponentBuilder(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainActivityComponent create(MainActivity activity) {
      // The activity is checked before an ActivityComponent is built around it.
      BuilderPreconditions.checkBuilderRequirement(activity);
      // Each call yields a new activity graph. Fragment graphs should be built from the graph of
      // the activity that hosts them.
      return new ActivityComponent(appComponent, activity);
    }
  }

  /**
   * Child factory of a LineComponent. Every line viewer graph it creates shares that one parent
   * together with the application and activity graphs.
   */
  private static final class LineViewerSubcomponentFactory implements LineContract.Listener {
    private final ApplicationComponent appComponent;

    private final ActivityComponent activityComponent;

    private final LineComponent lineFragmentComponent;

    private LineViewerSubcomponentFactory(
        ApplicationComponent appComponent,
        ActivityComponent activityComponent,
        LineComponent lineFragmentComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.lineFragmentComponent = lineFragmentComponent;
    }

    @Override
    public LineContract create(TrafficFragment fragment) {
      BuilderPreconditions.checkBuilderRequirement(fragment);
      // The parent line graph is passed through so the viewer graph can reach its bindings.
      return new LineViewerSubcomponent(appComponent, activityComponent, lineFragmentComponent, fragment);
    }
  }

  /**
   * Child factory of a HomeTrafficComponent, used for the traffic chooser screen.
   */
  private static final class HomeTrafficFragmentSubcomponentBuilder
      implements LineListContract.Listener {
    private final ApplicationComponent appComponent;

    private final ActivityComponent activityComponent;

    private final HomeTrafficComponent homeTrafficFragmentComponent;

    private HomeTrafficFragmentSubcomponentBuilder(
        ApplicationComponent appComponent,
        ActivityComponent activityComponent,
        HomeTrafficComponent homeTrafficFragmentComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.homeTrafficFragmentComponent = homeTrafficFragmentComponent;
    }

    @Override
    public LineListContract create(TrafficChooserFragment fragment) {
      BuilderPreconditions.checkBuilderRequirement(fragment);
      // The chooser graph gets the parent traffic graph captured when this factory was created.
      return new HomeTrafficSubcomponent(appComponent, activityComponent, homeTrafficFragmentComponent, fragment);
    }
  }

  /**
   * Child factory of a HomeScheduleComponent, used for the line chooser screen.
   */
  private static final class HomeScheduleSubcomponentFactory
      implements AlvaRexFragmentComponent.Builder {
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
    public AlvaRexFragmentComponent create(AlvaRexFragment fragment) {
      BuilderPreconditions.checkBuilderRequirement(fragment);
      // The chooser graph is built on the schedule home graph held here, so all choosers from this
      // factory share it.
      return new HomeScheduleSubcomponent(appComponent, moduleComponent, homeScheduleComponent, fragment);
    }
  }
}
