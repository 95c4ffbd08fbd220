package app.di;

import app.line.GetAllLines;
import app.line.GetLineBySearch;
import app.map.station.GetStationsUseCase;
import app.permission.PermissionDetailActivityInjector;
import app.permission.PermissionDetailPresenter;
import app.permission.PermissionDetailPresenterFactory;
import app.permission.PermissionDetailRouter;
import app.permission2.PermissionModule_ProvidePermissionHandlerFactory;
import app.permission2.PermissionNavigatorImpl;
import app.permission2.PrivacyPolicyActivityInjector;
import app.permission2.PrivacyPolicyPresenter;
import app.segment.usecase.GetSegmentsUseCase;
import app.segment.usecase.SegmentsByCategoryUseCase;
import app.vellevex.DatabaseFileManager;
import app.vellevex.ReloadDatabaseFromUpdateFileUseCase;
import app.vellevex.ReplaceLocalDatabaseUseCase;
import app.vellevex.UpdateFileUseCase;
import app.traffic.AlertMapper;
import app.traffic.AlertTrafficDataMapper;
import app.traffic3.GetTrafficsUseCase;
import app.userdata.GetUserDataUseCase;
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity;
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity;
import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity;
import com.dalsanex.rtm.ui.splashscreen.SplashscreenActivity;
import injection.BaseActivityInjector;
import mapper.InitDomainMapper;
import mapper.InterstitialMapper;
import permissions.PermissionPresenter;
import permissions.PermissionRouterFactory;
import permissions.PermissionRouterImpl;
import permissions.PermissionsActivityInjector;
import segment.SegmentMapper;
import traffic.ui.BaseViewInjector;
import ui.splashscreen.SplashscreenActivityInjector;
import ui.splashscreen.SplashscreenPresenter;
import ui.splashscreen.SplashscreenPresenterFactory;
import ui.splashscreen.SplashscreenRouterImpl;
import userdata.mapping.UserDataEntryMapper;
import usecase.GetFileUseCase;
import usecase.GetInitUseCase;
import usecase.GetLastInterstitialDisplayUseCase;

/**
 * Holds one injector per activity type. Each injector reads shared objects from the
 * ApplicationComponent and builds everything else itself, creating new objects on every call.
 */
public final class AppComponent {
  /**
   * Builds the splash presenter's whole object graph. No create method stores its result, so each
   * call makes new instances.
   */
  private static final class SplashscreenInjector implements SplashscreenActivityMembersInjector {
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
      BaseActivityInjector.injectAndroidInjector(
          activity, component.androidInjector);
      SplashscreenActivityInjector.injectPresenter(activity,
          createSplashPresenter());

      return activity;
    }

    /**
     * Router and helper are set after the factory builds the presenter. They are filled in here,
     * before createSplashPresenter returns it, so no caller sees a presenter without them.
     */
    private SplashscreenPresenter injectPresenter(SplashscreenPresenter instance) {
      BaseViewInjector.injectRouter(
          instance, RouterFactory.create(component.storageModule));
      BaseViewInjector.injectHelper(
          instance, createUseCase());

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
              StationRepositoryFactory.create(component.networkModule),
              StationCacheFactory.create(component.storageModule));
    }

    private GetFileUseCase createConfigStore() {
      return new GetFileUseCase(
              component.repository);
    }

    private GetInitUseCase createSyncService() {
      return new GetInitUseCase(
              InitRepositoryFactory.create(component.networkModule),
              createInitDomainMapper());
    }

    private GetLastInterstitialDisplayUseCase createUseCase() {
      return new GetLastInterstitialDisplayUseCase(
              createPresenterDeps());
    }

    private GetAllLines createUserRepository() {
      return new GetAllLines(
              LineRepositoryFactory.create(component.networkModule));
    }

    private SegmentsByCategoryUseCase createViewModelFactory() {
      return new SegmentsByCategoryUseCase(
              createLoader(),
              SingletonFactory.create(component.storageModule));
    }

    /**
     * createAuthStore gives a SegmentMapper wrapping a GetLineBySearch.
     */
    private GetSegmentsUseCase createLoader() {
      return new GetSegmentsUseCase(
              component.cache,
              createAuthStore(),
              SingletonFactory.create(component.storageModule));
    }

    private GetTrafficsUseCase createNetworkClientUseCase() {
      return new GetTrafficsUseCase(
              TrafficRepositoryFactory.create(component.networkModule),
              createDispatcher(),
              TrafficSingletonFactory.create(component.storageModule));
    }

    private GetUserDataUseCase createPresenterDeps() {
      return new GetUserDataUseCase(
              UserRepositoryFactory.create(component.networkModule),
              new UserDataEntryMapper());
    }

    private DatabaseFileManager createTracker() {
      return new DatabaseFileManager(component.context);
    }

    private InitDomainMapper createInitDomainMapper() {
      return new InitDomainMapper(
              new InterstitialMapper());
    }

    /**
     * Arguments are positional and must match the ReloadDatabaseFromUpdateFileUseCase constructor
     * order. createClock supplies a ReplaceLocalDatabaseUseCase and createTracker a
     * DatabaseFileManager. Both are built on component.context.
     */
    private ReloadDatabaseFromUpdateFileUseCase createScreenModel() {
      return new ReloadDatabaseFromUpdateFileUseCase(
              UpdateFileRepositoryFactory.create(component.networkModule),
              UserRepositoryFactory.create(component.networkModule),
              component.repository,
              createClock(),
              createUserRepository(),
              createSessionRepository(),
              createTracker(),
              StationCacheFactory.create(component.storageModule),
              component.context);
    }

    private ReplaceLocalDatabaseUseCase createClock() {
      return new ReplaceLocalDatabaseUseCase(
              component.context);
    }

    private GetLineBySearch createPreferences() {
      return new GetLineBySearch(
              LineRepositoryFactory.create(component.networkModule));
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
              component.interstitialProvider));
    }

    private AlertTrafficDataMapper createDispatcher() {
      return new AlertTrafficDataMapper(
              new AlertMapper());
    }

    private UpdateFileUseCase createAnalytics() {
      return new UpdateFileUseCase(
              UpdateFileRepositoryFactory.create(component.networkModule));
    }
  }

  /**
   * Same pattern as the splash injector with a smaller graph: a presenter with a router, plus the
   * shared helper chain.
   */
  private static final class PermissionDetailInjector
      implements PermissionDetailActivityMembersInjector {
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
      BaseActivityInjector.injectAndroidInjector(
          activity, component.androidInjector);
      PermissionDetailActivityInjector.injectPresenter(activity,
          createPresenter());

      return activity;
    }

    private PermissionDetailPresenter injectPresenter(PermissionDetailPresenter instance) {
      BaseViewInjector.injectRouter(
          instance, RouterFactory.create(component.storageModule));
      BaseViewInjector.injectHelper(
          instance, createHelper());

      return instance;
    }

    /**
     * This helper chain is also in PermissionsInjector and PrivacyPolicyInjector. Each copy is
     * separate, so a change here does not reach the other two.
     */
    private GetLastInterstitialDisplayUseCase createHelper() {
      return new GetLastInterstitialDisplayUseCase(
              createRepository());
    }

    private GetUserDataUseCase createRepository() {
      return new GetUserDataUseCase(
              UserRepositoryFactory.create(component.networkModule),
              new UserDataEntryMapper());
    }

    /**
     * The presenter is bound to the activity given at construction. A new PermissionDetailRouter
     * is made per injection.
     */
    private PermissionDetailPresenter createPresenter() {
      return injectPresenter(PermissionDetailPresenterFactory.create(activity ,
              new PermissionDetailRouter()));
    }
  }

  /**
   * Injector for PermissionsActivity, following the same order as the other injectors.
   */
  private static final class PermissionsInjector implements PermissionsActivityMembersInjector {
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
      BaseActivityInjector.injectAndroidInjector(
          activity, component.androidInjector);
      PermissionsActivityInjector.injectPresenter(activity,
          createPresenter());

      return activity;
    }

    private PermissionPresenter injectPresenter(PermissionPresenter instance) {
      BaseViewInjector.injectRouter(
          instance, RouterFactory.create(component.storageModule));
      BaseViewInjector.injectHelper(
          instance, createHelper());

      return instance;
    }

    private GetLastInterstitialDisplayUseCase createHelper() {
      return new GetLastInterstitialDisplayUseCase(
              createRepository());
    }

    private GetUserDataUseCase createRepository() {
      return new GetUserDataUseCase(
              UserRepositoryFactory.create(component.networkModule),
              new UserDataEntryMapper());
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
      implements PrivacyPolicyActivityMembersInjector {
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
      BaseActivityInjector.injectAndroidInjector(
          activity, component.androidInjector);
      PrivacyPolicyActivityInjector.injectPresenter(activity,
          createPresenter());

      return activity;
    }

    private PrivacyPolicyPresenter injectPresenter(PrivacyPolicyPresenter instance) {
      BaseViewInjector.injectRouter(
          instance, RouterFactory.create(component.storageModule));
      BaseViewInjector.injectHelper(
          instance, createHelper());

      return instance;
    }

    private GetLastInterstitialDisplayUseCase createHelper() {
      return new GetLastInterstitialDisplayUseCase(
              createRepository());
    }

    private GetUserDataUseCase createRepository() {
      return new GetUserDataUseCase(
              UserRepositoryFactory.create(component.networkModule),
              new UserDataEntryMapper());
    }

    private PrivacyPolicyPresenter createPresenter() {
      // The presenter comes from PermissionModule_ProvidePermissionHandlerFactory with a new
      // PermissionNavigatorImpl each time. Router and helper are then added by injectPresenter.
      return injectPresenter(PermissionModule_ProvidePermissionHandlerFactory.provideInstance(activity , new PermissionNavigatorImpl()));
    }
  }
}
