package app.di;

import app.di.fragment.AddFavoritePlaceFragmentComponent;
import app.di.fragment.AlertCallFragmentComponent;
import app.di.fragment.AlertFragmentComponent;
import app.di.fragment.AlertHistorySecurityFragmentComponent;
import app.di.fragment.ValdalixSoloStationFragmentComponent;
import app.di.fragment.FavoriteManagementFragmentComponent;
import app.di.fragment.HomeFragmentComponent;
import app.di.fragment.HomeMapsFragmentComponent;
import app.di.fragment.HomeSecurityFragmentComponent;
import app.di.fragment.InformationSecurityFragmentComponent;
import app.di.fragment.ItineraryChoiceMapFragmentComponent;
import app.di.fragment.ItineraryDetailFragmentComponent;
import app.di.fragment.ItineraryOptionsFragmentComponent;
import app.di.fragment.LiveItineraryFragmentComponent;
import app.di.fragment.OnboardingFragmentComponent;
import app.di.fragment.ProfileSecurityFragmentComponent;
import com.dalsanex.rtm.ui.valdalix.solostation.ValdalixSoloStationFragment;
import com.dalsanex.rtm.ui.favorite.add.place.AddFavoritePlaceFragment;
import com.dalsanex.rtm.ui.home.home.HomeFragment;
import com.dalsanex.rtm.ui.home.home.HomePresenter;
import com.dalsanex.rtm.ui.home.management.FavoriteManagementFragment;
import com.dalsanex.rtm.ui.itinerary.choice.ItineraryChoiceMapFragment;
import com.dalsanex.rtm.ui.itinerary.detail.ItineraryDetailFragment;
import com.dalsanex.rtm.ui.itinerary.live.LiveItineraryFragment;
import com.dalsanex.rtm.ui.itinerary.live.LiveItineraryPresenter;
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsFragment;
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsPresenter;
import com.dalsanex.rtm.ui.onboarding.OnboardingFragment;
import com.dalsanex.rtm.ui.security.alert.AlertFragment;
import com.dalsanex.rtm.ui.security.alertcall.AlertCallFragment;
import com.dalsanex.rtm.ui.security.alerthistory.AlertHistorySecurityFragment;
import com.dalsanex.rtm.ui.security.home.HomeSecurityFragment;
import com.dalsanex.rtm.ui.security.information.InformationSecurityFragment;
import com.dalsanex.rtm.ui.security.profile.ProfileSecurityFragment;

/**
 * Holds one injector per fragment type. Each injector is bound to a single fragment instance and
 * to the application and activity components it reads from. None of the helper methods cache their
 * result, so every call builds a fresh collaborator.
 */
public final class AppComponent {

  /**
   * Injects OnboardingFragment. Its presenter takes only the view and the base presenter
   * dependencies.
   */
  private static final class OnboardingFragmentInjector implements OnboardingFragmentComponent {
    private final OnboardingFragmentInjector self;

    private final OnboardingFragment fragment;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    /**
     * Arguments are stored unchanged. The fragment given here is the one every presenter built by
     * this injector receives as its view.
     */
    private OnboardingFragmentInjector(ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam, OnboardingFragment onboardingFragmentParam) {
      self = this;
      this.applicationComponent = applicationComponentParam;
      this.activityComponent = activityComponentParam;
      this.fragment = onboardingFragmentParam;
    }

    private OnboardingFragment onboardingFragment(OnboardingFragment instance) {
      // The navigator is set before the presenter is built. When the held fragment is this
      // instance, it already has its navigator while the presenter constructor runs, but not its
      // presenter.
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      onboarding.OnboardingFragment_MembersInjector.injectPresenter(instance, onboardingPresenter());
      return instance;
    }

    private onboarding.OnboardingPresenter injectOnboardingPresenter(onboarding.OnboardingPresenter instance) {
      // The scheduler provider and error handler are set only after the factory has returned the
      // presenter. The presenter's constructor therefore must not read either one; both are in
      // place once this method returns.
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    private onboarding.OnboardingPresenter onboardingPresenter() {
      // The presenter's view is the fragment held since construction, not the instance passed to
      // inject. Both must be the same object, or the presenter drives a different view from the
      // one that receives it.
      return injectOnboardingPresenter(onboarding.OnboardingPresenter_Factory.newInstance(fragment));
    }

    @Override
    public void inject(OnboardingFragment onboardingFragmentParam) {
      // Each call builds a new presenter and assigns it. Injecting the same fragment twice
      // replaces its presenter, and the earlier presenter keeps its own reference to the fragment.
      onboardingFragment(onboardingFragmentParam);
    }
  }

  /**
   * Injects AlertCallFragment with a presenter that owns a fresh AlertCallMapper.
   */
  private static final class AlertCallComponentImpl implements AlertCallFragmentComponent {
    private final AlertCallComponentImpl self;

    private final AlertCallFragment fragment;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    private AlertCallComponentImpl(ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam, AlertCallFragment alertCallFragmentParam) {
      self = this;
      this.applicationComponent = applicationComponentParam;
      this.activityComponent = activityComponentParam;
      this.fragment = alertCallFragmentParam;
    }

    private alertcall.AlertCallPresenter alertCallPresenter() {
      // The mapper is created per presenter, so no mapper state carries over between fragments.
      return injectAlertCallPresenter(alertcall.AlertCallPresenter_Factory.newInstance(fragment, new alertcall.AlertCallMapper()));
    }

    private AlertCallFragment alertCallFragment(AlertCallFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      alertcall.AlertCallFragment_MembersInjector.injectPresenter(instance, alertCallPresenter());
      return instance;
    }

    private alertcall.AlertCallPresenter injectAlertCallPresenter(alertcall.AlertCallPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(AlertCallFragment alertCallFragment) {
      alertCallFragment(alertCallFragment);
    }
  }

  /**
   * Injects AlertFragment. Its presenter reads from the security repository of the application
   * component.
   */
  private static final class AlertFragmentInjector implements AlertFragmentComponent {
    private final AlertFragmentInjector self;

    private final AlertFragment fragment;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    private AlertFragmentInjector(ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam, AlertFragment alertFragmentParam) {
      self = this;
      this.applicationComponent = applicationComponentParam;
      this.activityComponent = activityComponentParam;
      this.fragment = alertFragmentParam;
    }

    private app.alert.AlertPresenter alertPresenter() {
      // The security repository is looked up on the application component, not built here.
      return injectAlertPresenter(alert.AlertPresenter_Factory.newInstance(fragment, new alert.AlertMapper(),
          ApplicationComponent.securityRepository(applicationComponent)));
    }

    private AlertFragment alertFragment(AlertFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      alert.AlertFragment_MembersInjector.injectPresenter(instance, alertPresenter());
      return instance;
    }

    private app.alert.AlertPresenter injectAlertPresenter(app.alert.AlertPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(AlertFragment alertFragmentParam) {
      alertFragment(alertFragmentParam);
    }
  }

  /**
   * Injects AlertHistorySecurityFragment with a presenter built from the view and a fresh
   * AlertHistoryMapper.
   */
  private static final class AlertHistorySecurityFragmentInjector implements AlertHistorySecurityFragmentComponent {
    private final AlertHistorySecurityFragmentInjector self;

    private final AlertHistorySecurityFragment fragment;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    private AlertHistorySecurityFragmentInjector(ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam,
        AlertHistorySecurityFragment alertHistorySecurityFragmentParam) {
      self = this;
      this.applicationComponent = applicationComponentParam;
      this.activityComponent = activityComponentParam;
      this.fragment = alertHistorySecurityFragmentParam;
    }

    private app.alert2.AlertHistoryPresenter alertHistoryPresenter() {
      return injectAlertHistoryPresenter(
          alerthistory.AlertHistoryPresenter_Factory.newInstance(fragment, new alerthistory.AlertHistoryMapper()));
    }

    private AlertHistorySecurityFragment alertHistorySecurityFragment(
        AlertHistorySecurityFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      alerthistory.AlertHistorySecurityFragment_MembersInjector.injectPresenter(instance, alertHistoryPresenter());
      return instance;
    }

    private app.alert2.AlertHistoryPresenter injectAlertHistoryPresenter(app.alert2.AlertHistoryPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(AlertHistorySecurityFragment alertHistorySecurityFragmentParam) {
      alertHistorySecurityFragment(alertHistorySecurityFragmentParam);
    }
  }

  /**
   * Injects ProfileSecurityFragment with its presenter and the session manager.
   */
  private static final class ProfileSecurityFragmentInjector implements ProfileSecurityFragmentComponent {
    private final ProfileSecurityFragmentInjector self;

    private final ProfileSecurityFragment fragment;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    private ProfileSecurityFragmentInjector(ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam,
        ProfileSecurityFragment profileSecurityFragmentParam) {
      self = this;
      this.applicationComponent = applicationComponentParam;
      this.activityComponent = activityComponentParam;
      this.fragment = profileSecurityFragmentParam;
    }

    private ProfileSecurityFragment profileSecurityFragment(ProfileSecurityFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      profilesecurity.ProfileSecurityFragment_MembersInjector.injectPresenter(instance, profileSecurityPresenter());
      // The session manager goes onto the fragment itself, separately from the presenter.
      profilesecurity.ProfileSecurityFragment_MembersInjector.injectSessionManager(instance,
          ApplicationComponent.sessionManager(applicationComponent));
      return instance;
    }

    private profilesecurity.ProfileSecurityPresenter profileSecurityPresenter() {
      // The presenter is built with its constructor rather than a factory, and gets the security
      // repository from the application component.
      return new profilesecurity.ProfileSecurityPresenter(fragment, new profilesecurity.ProfileSecurityMapper(),
          ApplicationComponent.securityRepository(applicationComponent));
    }

    @Override
    public void inject(ProfileSecurityFragment profileSecurityFragmentParam) {
      profileSecurityFragment(profileSecurityFragmentParam);
    }
  }

  /**
   * Injects InformationSecurityFragment with a presenter built from the view and a fresh mapper.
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

    private app.security2.InformationSecurityPresenter informationSecurityPresenter() {
      return injectInformationSecurityPresenter(informationsecurity.InformationSecurityPresenter_Factory.newInstance(
          fragment, new informationsecurity.InformationSecurityMapper()));
    }

    private InformationSecurityFragment informationSecurityFragment(
        InformationSecurityFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      informationsecurity.InformationSecurityFragment_MembersInjector.injectPresenter(instance,
          informationSecurityPresenter());
      return instance;
    }

    private app.security2.InformationSecurityPresenter injectInformationSecurityPresenter(
        app.security2.InformationSecurityPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(InformationSecurityFragment informationSecurityFragmentParam) {
      informationSecurityFragment(informationSecurityFragmentParam);
    }
  }

  /**
   * Injects HomeSecurityFragment. Both the presenter and the fragment receive the session manager.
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

    private homesecurity.HomeSecurityPresenter homeSecurityPresenter() {
      // The session manager reaches the presenter here and the fragment below. Each gets it
      // through its own lookup on the application component.
      return injectHomeSecurityPresenter(homesecurity.HomeSecurityPresenter_Factory.newInstance(fragment,
          new homesecurity.HomeSecurityMapper(), ApplicationComponent.securityRepository(applicationComponent),
          ApplicationComponent.sessionManager(applicationComponent)));
    }

    private HomeSecurityFragment homeSecurityFragment(HomeSecurityFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      homesecurity.HomeSecurityFragment_MembersInjector.injectPresenter(instance, homeSecurityPresenter());
      homesecurity.HomeSecurityFragment_MembersInjector.injectSessionManager(instance,
          ApplicationComponent.sessionManager(applicationComponent));
      return instance;
    }

    private homesecurity.HomeSecurityPresenter injectHomeSecurityPresenter(homesecurity.HomeSecurityPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(HomeSecurityFragment homeSecurityFragmentParam) {
      homeSecurityFragment(homeSecurityFragmentParam);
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

    private valdalix.ValdalixSoloStationPresenter valdalixSoloStationPresenter() {
      return injectValdalixSoloStationPresenter(valdalix.ValdalixSoloStationPresenter_Factory.newInstance(fragment));
    }

    private ValdalixSoloStationFragment valdalixSoloStationFragment(
        ValdalixSoloStationFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      valdalix.ValdalixSoloStationFragment_MembersInjector.injectPresenter(instance, valdalixSoloStationPresenter());
      return instance;
    }

    private valdalix.ValdalixSoloStationPresenter injectValdalixSoloStationPresenter(
        valdalix.ValdalixSoloStationPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(ValdalixSoloStationFragment valdalixSoloStationFragmentParam) {
      valdalixSoloStationFragment(valdalixSoloStationFragmentParam);
    }
  }

  /**
   * Injects homemaps.HomeMapsFragment, the only fragment type this injector accepts.
   */
  private static final class ProvidedFragmentInjector implements HomeMapsFragmentComponent {
    private final ProvidedFragmentInjector self;

    private final homemaps.HomeMapsFragment fragment;

    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityComponent;

    private ProvidedFragmentInjector(ApplicationComponent applicationComponentParam,
        ActivityComponent activityComponentParam, homemaps.HomeMapsFragment homeMapsFragmentParam) {
      self = this;
      this.applicationComponent = applicationComponentParam;
      this.activityComponent = activityComponentParam;
      this.fragment = homeMapsFragmentParam;
    }

    private placemapping.PlaceMapper placeMapper() {
      return new placemapping.PlaceMapper(new placemapping.PlaceEntityMapper());
    }

    private formatting.TextTemplates textTemplates() {
      // Templates are built on the context exposed by the application component.
      return new formatting.TextTemplates(ApplicationComponent.context(applicationComponent));
    }

    private favoriteplaces.FavoritePlaceRepository favoritePlaceRepository() {
      // Each call gives a separate repository over the favorite-place DAO, with its own
      // PlaceMapper.
      return new favoriteplaces.FavoritePlaceRepository(
          DataModule_ProvideFavoritePlaceDaoFactory.provideFavoritePlaceDao(ApplicationComponent.dataModule(applicationComponent)),
          placeMapper());
    }

    private homemaps.HomeMapsFragment homeMapsFragment(homemaps.HomeMapsFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      homemaps.HomeMapsFragment_MembersInjector.injectPresenter(instance, homeMapsPresenter());
      // Analytics is fetched from the app module here and again for the presenter. The fragment
      // and the presenter each receive the result of their own call.
      homemaps.HomeMapsFragment_MembersInjector.injectAnalytics(instance,
          AppModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationComponent.appModule(applicationComponent)));
      return instance;
    }

    private homemaps.HomeMapsPresenter injectHomeMapsPresenter(homemaps.HomeMapsPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    private homemaps.HomeMapsPresenter homeMapsPresenter() {
      // Arguments are positional and must follow the factory's order. The map view provider and
      // location provider come from the activity component; the location manager and analytics
      // come from the app module.
      return injectHomeMapsPresenter(homemaps.HomeMapsPresenter_Factory.newInstance(fragment, new homemaps.HomeMapsMapper(),
          ActivityComponent.mapViewProvider(activityComponent), ActivityComponent.locationProvider(activityComponent),
          favoritePlaceRepository(), textTemplates(), new location.LocationConverter(),
          AppModule_ProvideLocationManagerFactory.provideLocationManager(ApplicationComponent.appModule(applicationComponent)),
          AppModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationComponent.appModule(applicationComponent))));
    }

    @Override
    public void inject(homemaps.HomeMapsFragment homeMapsFragmentParam) {
      homeMapsFragment(homeMapsFragmentParam);
    }
  }

  /**
   * Injects FavoriteManagementFragment. The favorite repository goes to both the presenter and the
   * fragment.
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

    private favoritemanagement.FavoriteManagementPresenter favoriteManagementPresenter() {
      // The favorite repository comes from the application component, not from a DAO built here.
      return injectFavoriteManagementPresenter(favoritemanagement.FavoriteManagementPresenter_Factory.newInstance(fragment,
          new favoritemanagement.FavoriteManagementMapper(), ApplicationComponent.favoriteRepository(applicationComponent)));
    }

    private FavoriteManagementFragment favoriteManagementFragment(
        FavoriteManagementFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      favoritemanagement.FavoriteManagementFragment_MembersInjector.injectPresenter(instance, favoriteManagementPresenter());
      favoritemanagement.FavoriteManagementFragment_MembersInjector.injectAnalytics(instance,
          AppModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationComponent.appModule(applicationComponent)));
      // This is a second lookup of the same accessor used for the presenter.
      favoritemanagement.FavoriteManagementFragment_MembersInjector.injectFavoriteRepository(instance,
          ApplicationComponent.favoriteRepository(applicationComponent));
      return instance;
    }

    private favoritemanagement.FavoriteManagementPresenter injectFavoriteManagementPresenter(
        favoritemanagement.FavoriteManagementPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(FavoriteManagementFragment favoriteManagementFragmentParam) {
      favoriteManagementFragment(favoriteManagementFragmentParam);
    }
  }

  /**
   * Injects HomeFragment. This injector has the deepest graph in this class, and all of it is
   * rebuilt on every inject call.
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

    private placemapping.PlaceMapper placeMapper() {
      return new placemapping.PlaceMapper(new placemapping.PlaceEntityMapper());
    }

    private formatting.DepartureFormatter departureFormatter() {
      return new formatting.DepartureFormatter(new formatting.TimeFormatter());
    }

    private formatting.DurationFormatter durationFormatter() {
      return new formatting.DurationFormatter(new formatting.TimeFormatter());
    }

    private favoriteplaces.FavoritePlaceRepository favoritePlaceRepository() {
      // This builds a new repository over the favorite-place DAO with a fresh PlaceMapper, the
      // same way as the home maps injector.
      return new favoriteplaces.FavoritePlaceRepository(
          DataModule_ProvideFavoritePlaceDaoFactory.provideFavoritePlaceDao(ApplicationComponent.dataModule(applicationComponent)),
          placeMapper());
    }

    private lines.LineRepository lineRepository() {
      return new lines.LineRepository(DataModule_ProvideLineDaoFactory.provideLineDao(ApplicationComponent.dataModule(applicationComponent)));
    }

    private departures.NextDeparturesUseCase nextDeparturesUseCase() {
      return new departures.NextDeparturesUseCase(nextDeparturesRepository());
    }

    private departures.NextDeparturesRepository nextDeparturesRepository() {
      // Each call builds a new repository over the departure DAO, with fresh line and disruption
      // mappers.
      return new departures.NextDeparturesRepository(
          DataModule_ProvideDepartureDaoFactory.provideDepartureDao(ApplicationComponent.dataModule(applicationComponent)),
          lineMapper(), disruptionMapper());
    }

    private stops.StopRepository stopRepository() {
      return new stops.StopRepository(DataModule_ProvideStopDaoFactory.provideStopDao(ApplicationComponent.dataModule(applicationComponent)));
    }

    private HomePresenter homePresenter() {
      // One presenter build calls nextDeparturesRepository() twice, once inside
      // nextDeparturesUseCase() and once here. The use case and the presenter therefore hold two
      // distinct repository objects. The same build also creates three TimeFormatter instances:
      // one passed directly and one inside each of the departure and duration formatters.
      return injectHomePresenter(home.HomePresenter_Factory.newInstance(fragment, new home.HomeMapper(),
          nextDeparturesUseCase(), new formatting.TimeFormatter(), departureFormatter(), durationFormatter(),
          favoriteStopUseCase(), nextDeparturesRepository(),
          AppModule_ProvideLocationManagerFactory.provideLocationManager(ApplicationComponent.appModule(applicationComponent)),
          AppModule_ProvideConnectivityFactory.provideConnectivity(ApplicationComponent.appModule(applicationComponent)),
          favoritePlaceRepository(), ApplicationComponent.userRepository(applicationComponent),
          ApplicationComponent.sessionManager(applicationComponent)));
    }

    /**
     * Order matters when the held fragment is this instance. The navigator is set before the
     * presenter is constructed, but analytics, the location manager and the favorite repository
     * are set only afterwards. A presenter constructor that reads them from the view would see
     * them unset.
     */
    private HomeFragment homeFragment2(HomeFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      home.HomeFragment_MembersInjector.injectPresenter(instance, homePresenter());
      home.HomeFragment_MembersInjector.injectAnalytics(instance,
          AppModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationComponent.appModule(applicationComponent)));
      home.HomeFragment_MembersInjector.injectLocationManager(instance,
          AppModule_ProvideLocationManagerFactory.provideLocationManager(ApplicationComponent.appModule(applicationComponent)));
      home.HomeFragment_MembersInjector.injectFavoriteRepository(instance,
          ApplicationComponent.favoriteRepository(applicationComponent));
      return instance;
    }

    private HomePresenter injectHomePresenter(HomePresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    private lines.LineMapper lineMapper() {
      return new lines.LineMapper(new lines.LineEntityMapper());
    }

    private stops.StopUseCase stopUseCase() {
      return new stops.StopUseCase(stopRepository(), new stopmapping.StopEntityMapper());
    }

    private stops.FavoriteStopUseCase favoriteStopUseCase() {
      // This LineEntityMapper is separate from the one lineMapper() wraps; the two are never
      // shared.
      return new stops.FavoriteStopUseCase(favoriteStopRepository(), new lines.LineEntityMapper());
    }

    private stops.FavoriteStopRepository favoriteStopRepository() {
      // Each call rebuilds the whole chain: a new LineRepository over the line DAO, plus a
      // StopUseCase with its own StopRepository and StopEntityMapper.
      return new stops.FavoriteStopRepository(lineRepository(), stopUseCase());
    }

    private disruptions.DisruptionMapper disruptionMapper() {
      return new disruptions.DisruptionMapper(new disruptions.DisruptionEntityMapper());
    }

    @Override
    public void inject(HomeFragment homeFragmentParam) {
      homeFragment2(homeFragmentParam);
    }
  }

  /**
   * Injects AddFavoritePlaceFragment. Its presenter combines place lookup, validation and text
   * templates.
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

    private addplace.AddFavoritePlacePresenter addFavoritePlacePresenter() {
      // The context comes first here, before the fragment, unlike the other presenter factories in
      // this class. The order is positional.
      return injectAddFavoritePlacePresenter(addplace.AddFavoritePlacePresenter_Factory.newInstance(
          ApplicationComponent.context(applicationComponent), fragment, new addplace.AddFavoritePlaceMapper(),
          placeUseCase(), templates()));
    }

    private formatting.TextTemplates templates() {
      return new formatting.TextTemplates(ApplicationComponent.context(applicationComponent));
    }

    private places.PlaceRepository placeRepository() {
      // The repository reads through the place DAO and converts entities with a fresh converter.
      return new places.PlaceRepository(
          DataModule_ProvidePlaceDaoFactory.providePlaceDao(ApplicationComponent.dataModule(applicationComponent)),
          new placeentities.PlaceEntityConverter());
    }

    private places.PlaceUseCase placeUseCase() {
      // Each use case gets its own PlaceValidator along with a new repository.
      return new places.PlaceUseCase(placeRepository(), new placesearch.PlaceValidator());
    }

    private AddFavoritePlaceFragment addFavoritePlaceFragment(AddFavoritePlaceFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      addplace.AddFavoritePlaceFragment_MembersInjector.injectPresenter(instance, addFavoritePlacePresenter());
      return instance;
    }

    private addplace.AddFavoritePlacePresenter injectAddFavoritePlacePresenter(addplace.AddFavoritePlacePresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    @Override
    public void inject(AddFavoritePlaceFragment addFavoritePlaceFragmentParam) {
      addFavoritePlaceFragment(addFavoritePlaceFragmentParam);
    }
  }

  /**
   * Injects ItineraryChoiceMapFragment. Its presenter searches places through stored history and
   * the location module.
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

    private places.PlaceHistoryRepository placeHistoryRepository() {
      // History is read through the place DAO provider, the same one the add-favorite screen's
      // repository uses.
      return new places.PlaceHistoryRepository(
          DataModule_ProvidePlaceDaoFactory.providePlaceDao(ApplicationComponent.dataModule(applicationComponent)));
    }

    private places.PlaceSearchRepository placeSearchRepository() {
      // Search combines stored history with the geocoder and location client from the location
      // module.
      return new places.PlaceSearchRepository(placeHistoryRepository(),
          LocationModule_ProvideGeocoderFactory.provideGeocoder(ApplicationComponent.locationModule(applicationComponent)),
          LocationModule_ProvideLocationClientFactory.provideLocationClient(ApplicationComponent.locationModule(applicationComponent)));
    }

    private formatting.TextTemplates textTemplates() {
      return new formatting.TextTemplates(ApplicationComponent.context(applicationComponent));
    }

    private ItineraryChoiceMapFragment itineraryChoiceMapFragment2(
        ItineraryChoiceMapFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      itinerarychoice.ItineraryChoiceMapFragment_MembersInjector.injectPresenter(instance, itineraryChoicePresenter());
      return instance;
    }

    private itinerarychoice.ItineraryChoicePresenter injectItineraryChoicePresenter(
        itinerarychoice.ItineraryChoicePresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    private itinerarychoice.ItineraryChoicePresenter itineraryChoicePresenter() {
      return injectItineraryChoicePresenter(itinerarychoice.ItineraryChoicePresenter_Factory.newInstance(fragment,
          new itinerarychoice.ItineraryChoiceMapper(), ApplicationComponent.context(applicationComponent),
          textTemplates(), placeSearchRepository()));
    }

    @Override
    public void inject(ItineraryChoiceMapFragment itineraryChoiceMapFragmentParam) {
      itineraryChoiceMapFragment2(itineraryChoiceMapFragmentParam);
    }
  }

  /**
   * Injects LiveItineraryFragment. Its presenter formats itineraries with icon and color providers
   * and reports to analytics.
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

    private formatting.ItineraryFormatter itineraryFormatter() {
      // Each formatter gets its own icon and color providers, both built on the application
      // component's context.
      return new formatting.ItineraryFormatter(transportIconProvider(), transportColorProvider());
    }

    private LiveItineraryFragment liveItineraryFragment2(LiveItineraryFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      liveitinerary.LiveItineraryFragment_MembersInjector.injectPresenter(instance, liveItineraryPresenter());
      return instance;
    }

    private LiveItineraryPresenter injectLiveItineraryPresenter(LiveItineraryPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    private LiveItineraryPresenter liveItineraryPresenter() {
      return injectLiveItineraryPresenter(liveitinerary.LiveItineraryPresenter_Factory.newInstance(fragment,
          new liveitinerary.LiveItineraryMapper(), itineraryFormatter(),
          AppModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationComponent.appModule(applicationComponent))));
    }

    private transport.TransportIconProvider transportIconProvider() {
      return new transport.TransportIconProvider(ApplicationComponent.context(applicationComponent));
    }

    private transport.TransportColorProvider transportColorProvider() {
      return new transport.TransportColorProvider(ApplicationComponent.context(applicationComponent));
    }

    @Override
    public void inject(LiveItineraryFragment liveItineraryFragmentParam) {
      liveItineraryFragment2(liveItineraryFragmentParam);
    }
  }

  /**
   * Injects ItineraryOptionsFragment. Its presenter takes only the view and a fresh mapper.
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

    private ItineraryOptionsFragment itineraryOptionsFragment2(
        ItineraryOptionsFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      itineraryoptions.ItineraryOptionsFragment_MembersInjector.injectPresenter(instance, itineraryOptionsPresenter());
      return instance;
    }

    private ItineraryOptionsPresenter injectItineraryOptionsPresenter(ItineraryOptionsPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    private ItineraryOptionsPresenter itineraryOptionsPresenter() {
      return injectItineraryOptionsPresenter(itineraryoptions.ItineraryOptionsPresenter_Factory.newInstance(fragment,
          new itineraryoptions.ItineraryOptionsMapper()));
    }

    @Override
    public void inject(ItineraryOptionsFragment itineraryOptionsFragmentParam) {
      itineraryOptionsFragment2(itineraryOptionsFragmentParam);
    }
  }

  /**
   * Injects ItineraryDetailFragment. It builds the same formatter graph as the live itinerary
   * injector, but this copy is separate from that one.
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

    private formatting.ItineraryFormatter itineraryFormatter() {
      return new formatting.ItineraryFormatter(transportIconProvider(), transportColorProvider());
    }

    private ItineraryDetailFragment itineraryDetailFragment2(ItineraryDetailFragment instance) {
      base.BaseFragment_MembersInjector.injectNavigator(instance, ActivityComponent.navigator(activityComponent));
      itinerarydetail.ItineraryDetailFragment_MembersInjector.injectPresenter(instance, itineraryDetailPresenter());
      // Analytics is fetched separately for the fragment and for the presenter.
      itinerarydetail.ItineraryDetailFragment_MembersInjector.injectAnalytics(instance,
          AppModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationComponent.appModule(applicationComponent)));
      return instance;
    }

    private app.itinerary.detail.ItineraryDetailPresenter injectItineraryDetailPresenter(
        app.itinerary.detail.ItineraryDetailPresenter instance) {
      mvp.BasePresenter_MembersInjector.injectSchedulerProvider(instance,
          AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(ApplicationComponent.appModule(applicationComponent)));
      mvp.BasePresenter_MembersInjector.injectErrorHandler(instance, ActivityComponent.errorHandler(activityComponent));
      return instance;
    }

    private app.itinerary.detail.ItineraryDetailPresenter itineraryDetailPresenter() {
      // Among the itinerary presenters in this class, only this one receives the itinerary
      // repository. It comes from the application component.
      return injectItineraryDetailPresenter(itinerarydetail.ItineraryDetailPresenter_Factory.newInstance(fragment,
          new itinerarydetail.ItineraryDetailMapper(), itineraryFormatter(),
          AppModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationComponent.appModule(applicationComponent)),
          ApplicationComponent.itineraryRepository(applicationComponent)));
    }

    private transport.TransportIconProvider transportIconProvider() {
      return new transport.TransportIconProvider(ApplicationComponent.context(applicationComponent));
    }

    private transport.TransportColorProvider transportColorProvider() {
      return new transport.TransportColorProvider(ApplicationComponent.context(applicationComponent));
    }

    @Override
    public void inject(ItineraryDetailFragment itineraryDetailFragmentParam) {
      itineraryDetailFragment2(itineraryDetailFragmentParam);
    }
  }
}
