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
import app.base.AppComponentInjector;
import app.download.FileDownloader;
import app.repository.FileRepositoryImpl;
import app.repository.PreferenceRepositoryImpl;
import app.repository.SegmentRepositoryImpl;
import app.preferences.PreferenceStore;
import app.reminder.ReminderStore;
import app.format.AppVersion;
import segments.datasource.SegmentDataSourceHello;
import app.download2.KeyValueStore;
import app.download2.SegmentStore;
import app.onboarding.OnboardingFeatureComponent;
import app.onboarding.OnboardingFeatureInjector;
import app.onboarding.OnboardingFeaturePresenter;
import onboarding.OnboardingPresenter;
import app.onboarding.ProfileSecurityFeatureComponent;
import app.presentation.OnboardingViewInjector;
import app.draveto.DraveToRouter;
import app.ui.profilesecurity.ProfileSecurityPresenterInjector;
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
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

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
            return new ApplicationComponent(new RepositoryModule(), new StorageModule(), new UiModule(), application, reminderStore, appVersion);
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
        private final UiModule uiModule;
        private final ReminderStore reminderStore;

        private ApplicationComponent(RepositoryModule repositoryModule, StorageModule storageModule, UiModule uiModule, Application application, ReminderStore reminderStore, AppVersion appVersion) {
            this.storageModule = storageModule;
            this.appVersion = appVersion;
            this.repositoryModule = repositoryModule;
            this.application = application;
            this.uiModule = uiModule;
            this.reminderStore = reminderStore;
            // initialize runs last in the constructor. The provider fields it fills are not final
            // and are null until it returns, so nothing may read them earlier. This includes
            // androidInjectorFactories and the static access methods.
            initialize(repositoryModule, storageModule, uiModule, application, reminderStore, appVersion);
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
         * type, which FileDownloaderFactory builds from a FileRepositoryImpl. That repository
         * wraps the app.download type made in localFileDownloader. Every call builds the whole
         * chain again.
         */
        private app.download2.FileDownloader fileDownloader() {
            return FileDownloaderFactory.provide(repositoryModule, fileRepositoryImpl());
        }

        private FileRepositoryImpl fileRepositoryImpl() {
            return new FileRepositoryImpl(localFileDownloader(), preferenceStore());
        }

        private void initialize(RepositoryModule repositoryModule, StorageModule storageModule, UiModule uiModule, Application application, ReminderStore reminderStore, AppVersion appVersion) {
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
            notificationServiceFactoryProvider = new Provider<NotificationServiceInjector.Factory>() {
                @Override
                public NotificationServiceInjector.Factory get() {
                    return new ApplicationInjectorFactory(ApplicationComponent.this.applicationComponent);
                }
            };
        }

        /**
         * The Android injector is set before the session repository. Each call builds a new
         * DispatchingAndroidInjector.
         */
        private RtmApplication injectRtmApplication(RtmApplication rtmApplication) {
            DaggerApplication_MembersInjector.injectAndroidInjector(rtmApplication, dispatchingAndroidInjector());
            // SessionRepositoryProvider is handed the StorageModule instance owned by this
            // component.
            AppComponentInjector.injectSessionRepository(rtmApplication, SessionRepositoryProvider.provide(storageModule));
            return rtmApplication;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
            // Each key must map to a factory that builds an injector for that same class. The raw
            // (Provider) casts switch off generic checking, so a wrong pairing compiles and only
            // fails when that class is injected. The capacity 17 equals the number of entries;
            // adding a screen means a new field, a provider in initialize, an entry here, an
            // access method and a higher count.
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(17).put(MainActivity.class, (Provider) mainActivityFactoryProvider).put(SplashscreenActivity.class, (Provider) splashscreenActivityFactoryProvider).put(PrivacyPolicyActivity.class, (Provider) privacyPolicyActivityFactoryProvider).put(PermissionsActivity.class, (Provider) permissionsActivityFactoryProvider).put(PermissionDetailActivity.class, (Provider) permissionDetailActivityFactoryProvider).put(InterstitialActivity.class, (Provider) interstitialActivityFactoryProvider).put(RalsaViaActivity.class, (Provider) ralsaViaActivityFactoryProvider).put(TariffsActivity.class, (Provider) tariffsActivityFactoryProvider).put(ValdalixActivity.class, (Provider) valdalixActivityFactoryProvider).put(UpdateActivity.class, (Provider) updateActivityFactoryProvider).put(HelpActivity.class, (Provider) helpActivityFactoryProvider).put(HelpDetailsActivity.class, (Provider) helpDetailsActivityFactoryProvider).put(ContactActivity.class, (Provider) contactActivityFactoryProvider).put(PlanActivity.class, (Provider) planActivityFactoryProvider).put(PlanViewerActivity.class, (Provider) planViewerActivityFactoryProvider).put(OnboardingActivity.class, (Provider) onboardingActivityFactoryProvider).put(NotificationService.class, (Provider) notificationServiceFactoryProvider).build();
        }

        /**
         * Each preference getter asks its provider again on every call. This class keeps no
         * reference to the result.
         */
        private SharedPreferences preferences() {
            return PreferencesProvider.provide(application);
        }

        private SharedPreferences securePreferences() {
            return SecurePreferencesProvider.provide(application);
        }

        private SharedPreferences settingsPreferences() {
            return SettingsPreferencesProvider.provide(application);
        }

        private SharedPreferences cachePreferences() {
            return CachePreferencesProvider.provide(application);
        }

        private SharedPreferences userPreferences() {
            return UserPreferencesProvider.provide(application);
        }

        /**
         * No binding in this class is scoped, so each call returns a new PreferenceStore.
         * fileRepositoryImpl and preferenceRepositoryImpl therefore hold different PreferenceStore
         * instances over the same Application.
         */
        private PreferenceStore preferenceStore() {
            return new PreferenceStore(application);
        }

        /**
         * Built on a new PreferenceRepositoryImpl and a new PreferenceStore per call.
         */
        private KeyValueStore keyValueStore() {
            return SharedStoreFactory.provide(repositoryModule, preferenceRepositoryImpl());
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
            return SegmentStoreFactory.provide(repositoryModule, segmentRepositoryImpl());
        }

        private SegmentRepositoryImpl segmentRepositoryImpl() {
            return new SegmentRepositoryImpl(segmentDataSource());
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

        static UiModule accessUiModule(ApplicationComponent component) {
            return component.uiModule;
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
            return new PermissionDetailActivitySubcomponent(applicationComponent, permissionDetailActivity);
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
        private Provider<OnboardingFeatureComponent.Factory> onboardingFragmentFactoryProvider;
        private Provider<ProfileSecurityFeatureComponent.Factory> profileSecurityFragmentFactoryProvider;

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
            onboardingFragmentFactoryProvider = new Provider<OnboardingFeatureComponent.Factory>() {
                @Override
                public OnboardingFeatureComponent.Factory get() {
                    // Fragment factories get both the application component and this activity
                    // subcomponent. Fragment subcomponents can then reach parent bindings and the
                    // activity's injector map.
                    return new OnboardingFragmentSubcomponentFactory(OnboardingActivitySubcomponent.this.applicationComponent, OnboardingActivitySubcomponent.this.onboardingActivitySubcomponent);
                }
            };
            profileSecurityFragmentFactoryProvider = new Provider<ProfileSecurityFeatureComponent.Factory>() {
                @Override
                public ProfileSecurityFeatureComponent.Factory get() {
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
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(19).put(MainActivity.class, ApplicationComponent.accessMainActivityFactoryProvider(applicationComponent)).put(SplashscreenActivity.class, ApplicationComponent.accessSplashscreenActivityFactoryProvider(applicationComponent)).put(PrivacyPolicyActivity.class, ApplicationComponent.accessPrivacyPolicyActivityFactoryProvider(applicationComponent)).put(PermissionsActivity.class, ApplicationComponent.accessPermissionsActivityFactoryProvider(applicationComponent)).put(PermissionDetailActivity.class, ApplicationComponent.accessPermissionDetailActivityFactoryProvider(applicationComponent)).put(InterstitialActivity.class, ApplicationComponent.accessInterstitialActivityFactoryProvider(applicationComponent)).put(RalsaViaActivity.class, ApplicationComponent.accessRalsaViaActivityFactoryProvider(applicationComponent)).put(TariffsActivity.class, ApplicationComponent.accessTariffsActivityFactoryProvider(applicationComponent)).put(ValdalixActivity.class, ApplicationComponent.accessValdalixActivityFactoryProvider(applicationComponent)).put(UpdateActivity.class, ApplicationComponent.accessUpdateActivityFactoryProvider(applicationComponent)).put(HelpActivity.class, ApplicationComponent.accessHelpActivityFactoryProvider(applicationComponent)).put(HelpDetailsActivity.class, ApplicationComponent.accessHelpDetailsActivityFactoryProvider(applicationComponent)).put(ContactActivity.class, ApplicationComponent.accessContactActivityFactoryProvider(applicationComponent)).put(PlanActivity.class, ApplicationComponent.accessPlanActivityFactoryProvider(applicationComponent)).put(PlanViewerActivity.class, ApplicationComponent.accessPlanViewerActivityFactoryProvider(applicationComponent)).put(OnboardingActivity.class, ApplicationComponent.accessOnboardingActivityFactoryProvider(applicationComponent)).put(NotificationService.class, ApplicationComponent.accessNotificationServiceFactoryProvider(applicationComponent)).put(OnboardingFragment.class, (Provider) onboardingFragmentFactoryProvider).put(ProfileSecurityFragment.class, (Provider) profileSecurityFragmentFactoryProvider).build();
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
    private static final class OnboardingFragmentSubcomponent implements OnboardingFeatureComponent {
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
            OnboardingFeatureInjector.injectPresenter(onboardingFragment, onboardingPresenter());
            return onboardingFragment;
        }

        private OnboardingPresenter injectOnboardingPresenter(OnboardingPresenter onboardingPresenter) {
            // The session repository and use case are set on the presenter after construction.
            // Code in the presenter's constructor cannot use them yet.
            OnboardingViewInjector.injectSessionRepository(onboardingPresenter, SessionRepositoryProvider.provide(ApplicationComponent.accessStorageModule(applicationComponent)));
            OnboardingViewInjector.injectGetLastInterstitialDisplayUseCase(onboardingPresenter, getLastInterstitialDisplayUseCase());
            return onboardingPresenter;
        }

        private OnboardingPresenter onboardingPresenter() {
            // The presenter is given the fragment captured when this subcomponent was created, not
            // the argument passed to inject. Both are expected to be the same instance.
            return injectOnboardingPresenter(OnboardingFeaturePresenter.newInstance(onboardingFragment));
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
            return new GetUserDataUseCase(UserRepositoryFactory.provide(ApplicationComponent.accessRepositoryModule(applicationComponent)), new UserDataEntryMapper());
        }
    }

    /**
     * Scope for one ProfileSecurityFragment created under OnboardingActivity. It keeps the
     * fragment given at creation.
     */
    private static final class ProfileSecurityFragmentSubcomponent implements ProfileSecurityFeatureComponent {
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
            ProfileSecurityPresenterInjector.injectPresenter(profileSecurityFragment, profileSecurityPresenter());
            ProfileSecurityPresenterInjector.injectPreferences(profileSecurityFragment, ApplicationComponent.accessSettingsPreferences(applicationComponent));
            return profileSecurityFragment;
        }

        @Override
        public void inject(ProfileSecurityFragment profileSecurityFragment) {
            injectProfileSecurityFragment(profileSecurityFragment);
        }

        private app.ui.profilesecurity.ProfileSecurityPresenter profileSecurityPresenter() {
            // The presenter gets the fragment captured at creation, a new DraveToRouter and
            // the secure preferences from the application component.
            return new app.ui.profilesecurity.ProfileSecurityPresenter(profileSecurityFragment, new DraveToRouter(), ApplicationComponent.accessSecurePreferences(applicationComponent));
        }
    }
}
