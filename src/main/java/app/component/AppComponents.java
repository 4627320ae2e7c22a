/*
 * Builds the app's dependency graph in the constructor as a set of Provider fields. Shared objects
 * are wrapped in DoubleCheck, so each is created on its first get() and then reused. inject(app)
 * gives the app a dispatching injector built from injectors(), which maps each activity and
 * fragment class to a factory whose lambda fills that object's fields from the providers. The
 * ViewModelFactory draws on viewModels(), a map from each ViewModel class to its provider. Nothing
 * is created while the graph is assembled; objects appear only when a provider is first asked.
 */
package app.component;

import android.content.Context;

import com.obvira.smartpixelator.AppMembersInjector;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.ui.activity.BaseActivity;
import com.obvira.smartpixelator.ui.activity.BaseActivity_MembersInjector;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import android.location.LocationManager;
import android.media.MediaPlayer;

import com.obvira.smartpixelator.ui.activity.AccountActivationActivity;
import com.obvira.smartpixelator.ui.activity.AccountCreationActivity;
import com.obvira.smartpixelator.ui.activity.AccountCreationActivityMembersInjector;
import com.obvira.smartpixelator.ui.activity.BindingActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.ConnectivityGuardActivity;
import com.obvira.smartpixelator.ui.activity.ForgotPasswordActivity;
import com.obvira.smartpixelator.ui.activity.ForgotPasswordActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.ProfileCreationActivity;
import com.obvira.smartpixelator.ui.activity.ProfileCreationActivityMembersInjector;
import com.obvira.smartpixelator.ui.activity.ResetPasswordActivity;
import com.obvira.smartpixelator.ui.activity.ResetPasswordActivityInjector;
import com.obvira.smartpixelator.ui.activity.ResetPasswordCodeActivity;
import com.obvira.smartpixelator.ui.activity.SignInActivity;
import com.obvira.smartpixelator.ui.activity.SignInActivityInjector;
import com.obvira.smartpixelator.ui.fragment.BaseFragment_MembersInjector;
import com.obvira.smartpixelator.ui.fragment.ProfileAvatarFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileAvatarFragment_MembersInjector;
import com.obvira.smartpixelator.ui.fragment.ProfileDetailsFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileInterestsFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileInterestsFragment_MembersInjector;
import com.obvira.smartpixelator.util.JniBridge;
import com.obvira.smartpixelator.ui.activity.BluetoothActivity;
import com.obvira.smartpixelator.ui.activity.BluetoothActivityMembersInjector;
import com.obvira.smartpixelator.ui.activity.IntroActivity;
import com.obvira.smartpixelator.ui.activity.IntroActivityMembersInjector;
import com.obvira.smartpixelator.ui.activity.SettingsAccountActivity;
import com.obvira.smartpixelator.ui.activity.SettingsAccountActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.SettingsActivity;
import com.obvira.smartpixelator.ui.activity.SettingsActivityMembersInjector;
import com.obvira.smartpixelator.ui.fragment.IntroContentFragment;
import com.obvira.smartpixelator.ui.fragment.IntroContentFragment_MembersInjector;
import com.obvira.smartpixelator.ui.fragment.NoSdCardFragment;
import com.obvira.smartpixelator.ui.fragment.NoSdCardFragment_MembersInjector;

import app.analytics.BaseAnalytics;
import app.ble.BleComponent;
import app.common.ConnectivityMonitor;
import app.dialogs.AnalyticsDialogFragment;
import app.dialogs.ArtPickerDialog;
import app.dialogs.ArtPickerDialogInjector;
import com.obvira.smartpixelator.ui.activity.AssembleActivity;
import com.obvira.smartpixelator.ui.activity.AssembleActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.DevicePairActivity;
import com.obvira.smartpixelator.ui.activity.DevicePairActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.SplashScreenActivity;
import com.obvira.smartpixelator.ui.activity.SplashScreenActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.WelcomeActivity;
import com.obvira.smartpixelator.ui.activity.WelcomeActivity_MembersInjector;
import com.obvira.smartpixelator.ui.fragment.AssembleFragment;
import com.obvira.smartpixelator.ui.fragment.AssembleFragment_MembersInjector;
import app.dialogs.BatteryStepFragment;
import app.dialogs.BleDeviceListFragment;
import app.dialogs.BleDeviceListFragmentMembersInjector;
import app.dialogs.BleDeviceSelectFragment;
import app.dialogs.BleLocatingDialog;
import app.dialogs.BleLocatingDialogInjector;
import app.dialogs.BleLocatingFragment;
import app.dialogs.BleLocatingFragmentMembersInjector;
import app.dialogs.BleNotFoundDialog;
import app.dialogs.BleNotFoundDialogMembersInjector;
import app.dialogs.BleNotSupportedDialog;
import app.dialogs.BleNotSupportedDialogInjector;
import app.dialogs.DevicePairFragment;
import app.dialogs.DevicePairFragmentInjector;
import app.dialogs.LanguageFragment;
import app.dialogs.BaseDialogFragment;
import com.obvira.smartpixelator.ui.activity.MyStuffActivity;
import com.obvira.smartpixelator.ui.activity.GalleryActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.GalleryActivity;
import com.obvira.smartpixelator.ui.activity.ExerciseStepsActivityMembersInjector;
import com.obvira.smartpixelator.ui.activity.ExerciseStepsActivity;
import com.obvira.smartpixelator.ui.activity.FilterActivityMembersInjector;
import com.obvira.smartpixelator.ui.activity.FilterActivity;
import com.obvira.smartpixelator.ui.activity.AlbumActivityInjector;
import com.obvira.smartpixelator.ui.activity.AlbumActivity;
import com.obvira.smartpixelator.ui.activity.CameraActivity_MembersInjector;
import com.obvira.smartpixelator.ui.activity.CameraActivity;
import app.dialogs.TutorialDialog;
import app.dialogs.ExerciseDialogInjector;
import app.dialogs.ExerciseDialog;
import app.dialogs.ChangePasswordFragment;
import app.dialogs.FeedbackFragment;
import app.dialogs.BaseDialogInjector;
import app.dialogs.CancelableDialogFragment;
import app.dialogs.ConfirmDialogFragment;
import app.dialogs.ConfirmDialogFragmentMembersInjector;
import app.dialogs.MathCaptchaDialog;
import app.dialogs.MathCaptchaDialogInjector;
import app.dialogs.MessageDialogFragment;
import app.dialogs.MessageDialogFragmentInjector;
import app.dialogs.ModelDownloadFragment;
import app.dialogs.ModelDownloadFragmentMembersInjector;
import app.dialogs.PasswordEntryFragment;
import app.dialogs.ProfileSelectionFragment;
import app.dialogs.YearPickerFragment;
import app.common.ForceUpdateManager;
import app.common.RemoteConfig;
import app.repository.ApiRepository;
import app.repository.ApiRepositoryFactory;
import app.repository.AppPreferences;
import app.repository.AvatarListProvider;
import app.repository.ImageUriSourceFactory;
import app.repository.InterestRepositoryFactory;
import app.repository.LanguageRepository;
import app.repository.PhotoRepository;
import app.repository.SdCardDownloader;
import app.repository.TranslationManager;
import app.repository.UserPrefs;
import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.AccountSettingsViewModelFactory;
import app.viewmodel.AccountViewModel;
import app.viewmodel.AccountViewModel2;
import app.viewmodel.AccountViewModelProvider;
import app.viewmodel.BleViewModel;
import app.viewmodel.CameraPresenterFactory;
import app.viewmodel.EmailVerificationViewModel;
import app.viewmodel.ExtraServiceFactory;
import app.viewmodel.SessionViewModelProvider;
import app.viewmodel.UserViewModel;
import app.viewmodel.BleViewModelFactory;
import app.viewmodel.CameraStorageViewModel;
import app.viewmodel.CameraViewModel;
import app.viewmodel.CameraStorageViewModelFactory;
import app.viewmodel.DelayViewModel;
import app.viewmodel.DelayViewModelFactory;
import app.viewmodel.ExerciseCameraViewModel;
import app.viewmodel.ExerciseCameraViewModelFactory;
import app.viewmodel.ExerciseViewModel;
import app.viewmodel.ExerciseViewModelFactory;
import app.viewmodel.FilterViewModel;
import app.viewmodel.FilterViewModelFactory;
import app.viewmodel.ImagePreviewViewModel;
import app.viewmodel.ImagePreviewViewModelFactory;
import app.viewmodel.KidProfileViewModel;
import app.viewmodel.KidProfileViewModelFactory;
import app.viewmodel.KidViewModel;
import app.viewmodel.KidViewModelProvider;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.LanguageViewModelProvider;
import app.viewmodel.NavigationViewModel;
import app.viewmodel.NavigationViewModelFactory;
import app.viewmodel.SdCardViewModel;
import app.viewmodel.SelectionViewModel;
import app.viewmodel.SelectionViewModelProvider;
import app.viewmodel.ServiceFactory;
import app.viewmodel.SettingsStoreFactory;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.SoundEffectsViewModelFactory;
import app.viewmodel.SumChallengeViewModel;
import app.viewmodel.SumChallengeViewModelProvider;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactoryProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import storage.Prefs;

/**
 * The app's component, written by hand from the module factories, view-model factories and
 * member injectors in the tree (the project runs no annotation processor). What must be shared
 * is made once per component: the database, HTTP cache, client and Retrofit, the preferences,
 * the repositories, the SD-card downloader, remote config, analytics and the BLE component.
 */
public final class AppComponents implements AppComponent {

    /**
     * Every call returns a new Builder; build does not check that application was called, so the
     * app reaches AppModule.provideContext exactly as given.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Holds the application until build, which creates a new, unrelated graph each time it is
     * called.
     */
    private static final class Builder implements AppComponent.AppComponentBuilder {
        private SmartPixelatorApp app;

        @Override
        public AppComponent.AppComponentBuilder application(SmartPixelatorApp app) {
            this.app = app;
            return this;
        }

        @Override
        public AppComponent build() {
            return new AppComponents(app);
        }
    }

    /**
     * Field initialisers run before the constructor body, so both modules exist when the
     * constructor hands them to the factories.
     */
    private final AppModule module = new AppModule();
    /**
     * A separate module instance, used only by the JniBridge provider.
     */
    private final JniBridgeModule jniBridgeModule = new JniBridgeModule();

    /**
     * Providers wrapped by single hand out one instance per component; mediaPlayer,
     * locationManager, jniBridge, connectivityMonitor and forceUpdateManager are not wrapped, so
     * nothing here caches what they return.
     */
    final Provider<Context> context;
    final Provider<Cache> httpCache;
    final Provider<OkHttpClient> okHttpClient;
    final Provider<Retrofit> retrofit;
    final Provider<AppDatabase> database;
    final Provider<Prefs> prefs;
    final Provider<AppPreferences> appPreferences;
    final Provider<UserPrefs> userPrefs;
    final Provider<LanguageRepository> languageRepository;
    final Provider<TranslationManager> translationManager;
    final Provider<PhotoRepository> photoRepository;
    final Provider<SdCardDownloader> sdCardDownloader;
    final Provider<RemoteConfig> remoteConfig;
    final Provider<BaseAnalytics> analytics;
    /**
     * One BleComponent per AppComponents, because its provider is wrapped in single.
     */
    final Provider<BleComponent> bleComponent;
    final Provider<ViewModelFactory> viewModelFactory;
    final Provider<ApiRepository> apiRepository;
    final Provider<MediaPlayer> mediaPlayer;
    final Provider<LocationManager> locationManager;
    final Provider<JniBridge> jniBridge;
    final Provider<ConnectivityMonitor> connectivityMonitor;
    final Provider<ForceUpdateManager> forceUpdateManager;

    private AppComponents(SmartPixelatorApp application) {
        // The context is resolved once, and its provider always returns that same object.
        Context appContext = module.provideContext(application);
        context = () -> appContext;
        // Each factory receives Provider fields, and Java's definite-assignment rule forbids
        // reading a final field before it is set, so every line must come after the providers it
        // passes on: httpCache, then okHttpClient, then retrofit.
        httpCache = single(ProvideHttpCacheFactory.create(module, context));
        okHttpClient = single(ProvideOkHttpClientFactory.create(module, httpCache));
        retrofit = single(ProvideRetrofitFactory.create(module, okHttpClient));
        // Nothing is built here: single only wraps the factory, so the database is created on the
        // first get().
        database = single(ProvideDatabaseFactory.create(module, context));
        prefs = single(ProvidePreferencesFactory.create(module, context));
        // appPreferences receives the prefs provider, so both resolve to the one Prefs instance.
        appPreferences = single(ProvideRepositoryFactory.create(module, context, prefs));
        userPrefs = single(app.repository.UserPrefsFactory.create(prefs));
        // The language repository takes the prefs, retrofit and database providers, and
        // translationManager in turn takes it, which is why these two follow those three.
        languageRepository = single(app.repository.LanguageRepositoryFactory.create(prefs, retrofit, database));
        translationManager = single(ProvideViewModelRepositoryFactory.create(module, context, languageRepository));
        // photoRepository and sdCardDownloader receive providers rather than instances, so nothing
        // upstream is created by these lines.
        photoRepository = single(app.repository.PhotoRepositoryFactory.create(retrofit, userPrefs, context, database));
        sdCardDownloader = single(app.repository.SdCardDownloaderFactory.create(context, retrofit, appPreferences, translationManager));
        // remoteConfig comes from ProvideConnectivityFactory, analytics from
        // ProvideAssemblerFactory over the two preference stores, and bleComponent from
        // ProvideCacheDirectoryFactory with the context.
        remoteConfig = single(ProvideConnectivityFactory.create(module, context));
        analytics = single(ProvideAssemblerFactory.create(module, appPreferences, userPrefs));
        bleComponent = single(ProvideCacheDirectoryFactory.create(module, context));
        // These three are unwrapped, so every get() asks its factory again;
        // ProvideLocationManagerFactory takes only the context, not the module.
        mediaPlayer = ProvideMediaPlayerFactory.create(module);
        locationManager = ProvideLocationManagerFactory.create(context);
        jniBridge = ProvideJniBridgeFactory.create(jniBridgeModule, context);
        // Both lambdas call the module on every get(), with the context captured above.
        connectivityMonitor = () -> module.provideConnectivityManager(appContext);
        forceUpdateManager = () -> module.provideRuntime(appContext);
        // apiRepository comes after retrofit, whose provider it receives.
        apiRepository = single(ApiRepositoryFactory.create(retrofit));
        // Set last: the method reference reads the other provider fields whenever viewModels runs,
        // and by this point every one of them is assigned.
        viewModelFactory = single(ViewModelFactoryProvider.create(this::viewModels));
    }

    /**
     * DoubleCheck calls the wrapped provider on the first get(), returns that cached result
     * afterwards and locks so two threads cannot both create it; two database.get() calls yield
     * one AppDatabase.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    @Override
    public void inject(SmartPixelatorApp app) {
        // A new injector map is built on every call; the empty second map means no injector is
        // looked up by class name.
        AppMembersInjector.injectAndroidInjector(app,
                DispatchingAndroidInjector_Factory.newInstance(injectors(), Collections.emptyMap()));
    }

    /** Every view model the screens ask the ViewModelFactory for. */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        // A new LinkedHashMap in declaration order on every call; its providers are not wrapped in
        // single, so nothing here caches a view model between requests.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // put's signature requires each provider to produce the key class or a subtype, so pairing
        // AccountSettingsViewModel with a factory of another type fails to compile.
        put(map, AccountSettingsViewModel.class, AccountSettingsViewModelFactory.create(context, appPreferences, userPrefs,
                photoRepository, retrofit, analytics));
        put(map, AccountViewModel.class, ExtraServiceFactory.create(context, apiRepository, languageRepository));
        // AccountViewModel2 also takes the remoteConfig and translationManager providers; the
        // providers, not the instances, are passed.
        put(map, AccountViewModel2.class, AccountViewModelProvider.create(retrofit, languageRepository, userPrefs,
                photoRepository, translationManager, remoteConfig));
        put(map, EmailVerificationViewModel.class, SessionViewModelProvider.create(retrofit, userPrefs, remoteConfig,
                translationManager));
        // Several factories take the same single-wrapped fields, so the view models built from
        // them share one PhotoRepository and one Retrofit.
        put(map, UserViewModel.class, CameraPresenterFactory.create(context, retrofit, userPrefs, photoRepository, analytics));
        // BleViewModel receives the bleComponent provider, so every BleViewModel reaches the one
        // BLE graph this component holds.
        put(map, BleViewModel.class, BleViewModelFactory.create(bleComponent, locationManager));
        put(map, CameraViewModel.class, ServiceFactory.create(context, appPreferences));
        put(map, CameraStorageViewModel.class, CameraStorageViewModelFactory.create(sdCardDownloader));
        // DelayViewModelFactory.create() takes no dependencies.
        put(map, DelayViewModel.class, DelayViewModelFactory.create());
        // Both exercise view models take the unwrapped mediaPlayer provider, so nothing here makes
        // them share one player.
        put(map, ExerciseCameraViewModel.class, ExerciseCameraViewModelFactory.create(context, mediaPlayer, photoRepository));
        put(map, ExerciseViewModel.class, ExerciseViewModelFactory.create(context, mediaPlayer, photoRepository));
        // FilterViewModel receives the unwrapped jniBridge provider together with the context.
        put(map, FilterViewModel.class, FilterViewModelFactory.create(context, jniBridge));
        // This ImageUriSourceFactory is created inline and is shared with no other binding.
        put(map, ImagePreviewViewModel.class, ImagePreviewViewModelFactory.create(context, ImageUriSourceFactory.create(context), appPreferences));
        put(map, KidProfileViewModel.class, KidProfileViewModelFactory.create(context, photoRepository, userPrefs, retrofit, analytics));
        // AvatarListProvider.getInstance() and InterestRepositoryFactory.create() are passed
        // directly, not through component fields.
        put(map, KidViewModel.class, KidViewModelProvider.create(context, photoRepository, AvatarListProvider.getInstance(),
                InterestRepositoryFactory.create(), userPrefs));
        put(map, LanguageViewModel.class, LanguageViewModelProvider.create(languageRepository));
        // These getInstance factories take no component dependencies at all.
        put(map, NavigationViewModel.class, NavigationViewModelFactory.getInstance());
        // SdCardViewModel and CameraStorageViewModel receive the same single-wrapped
        // sdCardDownloader, so both see one downloader.
        put(map, SdCardViewModel.class, SettingsStoreFactory.create(sdCardDownloader));
        put(map, SelectionViewModel.class, SelectionViewModelProvider.getInstance());
        put(map, SoundEffectsViewModel.class, SoundEffectsViewModelFactory.create(context));
        put(map, SumChallengeViewModel.class, SumChallengeViewModelProvider.getInstance());
        return map;
    }

    /** One injector factory per concrete activity and fragment class, as dagger-android looks them up. */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors() {
        // The order of a HashMap does not matter here, but a class bound twice keeps only the
        // factory bound last.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        // Each group method only adds entries, so their order is free as long as no class is bound
        // in two groups.
        bindCommonDialogs(map);
        bindStartScreens(map);
        bindAccountScreens(map);
        bindHomeScreens(map);
        bindPictureScreens(map);
        return map;
    }

    /** Dialogs shared by many screens. */
    private void bindCommonDialogs(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        // Each binding casts a lambda to a builder interface, which must be an
        // AndroidInjector.Factory of the bound class for bind to compile. The builder ignores the
        // instance and returns an injector lambda, and that lambda fills the target's fields when
        // dagger-android injects it.
        bind(map, CancelableDialogFragment.class, (FragmentInjectorGalleryPicker.FragmentInjectorGalleryPickerBuilder)
                instance -> (FragmentInjectorGalleryPicker) this::injectBaseDialog);
        // The base dialog fields go in first; the translator is then set from the same
        // single-wrapped translationManager.
        bind(map, MessageDialogFragment.class, (FragmentInjectorTimeline.FragmentInjectorTimelineBuilder)
                instance -> (FragmentInjectorTimeline) target -> {
                    injectBaseDialog(target);
                    MessageDialogFragmentInjector.injectTranslator(target, translationManager.get());
                });
    }

    /** Splash, welcome, assembly guide and device pairing with their fragments and dialogs. */
    private void bindStartScreens(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        // Every get() in these lambdas runs when a screen is injected, not when the map is built,
        // so a singleton is first created by the first screen that needs it.
        bind(map, SplashScreenActivity.class, (ActivityInjectorSplashScreen.ActivityInjectorSplashScreenBuilder)
                instance -> (ActivityInjectorSplashScreen) target -> {
                    injectBaseActivity(target);
                    SplashScreenActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        bind(map, WelcomeActivity.class, (ActivityInjectorWelcome.ActivityInjectorWelcomeBuilder)
                instance -> (ActivityInjectorWelcome) target -> {
                    // WelcomeActivity takes analytics, forceUpdateManager, remoteConfig and
                    // appPreferences after the base-activity fields; forceUpdateManager is
                    // unwrapped, so it is fetched anew for each injection.
                    injectBaseActivity(target);
                    WelcomeActivity_MembersInjector.injectSessionManager(target, analytics.get());
                    WelcomeActivity_MembersInjector.injectPairingManager(target, forceUpdateManager.get());
                    WelcomeActivity_MembersInjector.injectDeviceRepository(target, remoteConfig.get());
                    WelcomeActivity_MembersInjector.injectPreferences(target, appPreferences.get());
                    WelcomeActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        bind(map, AssembleActivity.class, (ActivityInjectorAssemble.ActivityInjectorAssembleBuilder)
                instance -> (ActivityInjectorAssemble) target -> {
                    injectBaseActivity(target);
                    // AssembleActivity gets remoteConfig through injectRepository, after its own
                    // view-model factory.
                    AssembleActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                    AssembleActivity_MembersInjector.injectRepository(target, remoteConfig.get());
                });
        bind(map, DevicePairActivity.class, (ActivityInjectorDevicePair.ActivityInjectorDevicePairBuilder)
                instance -> (ActivityInjectorDevicePair) target -> {
                    injectBaseActivity(target);
                    DevicePairActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                    DevicePairActivity_MembersInjector.injectDeviceRepository(target, remoteConfig.get());
                });
        bind(map, AssembleFragment.class, (FragmentInjectorAssemble.FragmentInjectorAssembleBuilder)
                instance -> (FragmentInjectorAssemble) target -> {
                    // AssembleFragment takes the BaseFragment string field and its own view-model
                    // factory rather than injectBaseDialog.
                    BaseFragment_MembersInjector.injectStringRepository(target, translationManager.get());
                    AssembleFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        // Dialogs bound with this::injectBaseDialog need only the strings and view-model factory
        // that every BaseDialogFragment gets.
        bind(map, BatteryStepFragment.class, (FragmentInjectorResult.FragmentInjectorResultBuilder)
                instance -> (FragmentInjectorResult) this::injectBaseDialog);
        bind(map, LanguageFragment.class, (FragmentInjectorNoSdCard.FragmentInjectorNoSdCardBuilder)
                instance -> (FragmentInjectorNoSdCard) this::injectBaseDialog);
        bind(map, DevicePairFragment.class, (FragmentInjectorFilterSettings.FragmentInjectorFilterSettingsBuilder)
                instance -> (FragmentInjectorFilterSettings) target -> {
                    // DevicePairFragment also reads appPreferences and analytics, each set after
                    // the base dialog fields.
                    injectBaseDialog(target);
                    DevicePairFragmentInjector.injectPreferences(target, appPreferences.get());
                    DevicePairFragmentInjector.injectAnalytics(target, analytics.get());
                });
        bind(map, BleDeviceListFragment.class, (FragmentInjectorShare.FragmentInjectorShareBuilder)
                instance -> (FragmentInjectorShare) target -> {
                    // Each of these subclasses receives in its own strings field the same
                    // TranslationManager that the base dialog field already holds.
                    injectBaseDialog(target);
                    BleDeviceListFragmentMembersInjector.injectStrings(target, translationManager.get());
                });
        bind(map, BleDeviceSelectFragment.class, (FragmentInjectorUpload.FragmentInjectorUploadBuilder)
                instance -> (FragmentInjectorUpload) this::injectBaseDialog);
        bind(map, BleLocatingDialog.class, (FragmentInjectorHomeTabs.FragmentInjectorHomeTabsBuilder)
                instance -> (FragmentInjectorHomeTabs) target -> {
                    injectBaseDialog(target);
                    BleLocatingDialogInjector.injectStrings(target, translationManager.get());
                });
        bind(map, BleLocatingFragment.class, (FragmentInjectorFeed.FragmentInjectorFeedBuilder)
                instance -> (FragmentInjectorFeed) target -> {
                    injectBaseDialog(target);
                    BleLocatingFragmentMembersInjector.injectStrings(target, translationManager.get());
                });
        bind(map, BleNotFoundDialog.class, (FragmentInjectorSearch.FragmentInjectorSearchBuilder)
                instance -> (FragmentInjectorSearch) target -> {
                    injectBaseDialog(target);
                    BleNotFoundDialogMembersInjector.injectStrings(target, translationManager.get());
                });
        bind(map, BleNotSupportedDialog.class, (FragmentInjectorProfileSummaryEdit.FragmentInjectorProfileSummaryEditBuilder)
                instance -> (FragmentInjectorProfileSummaryEdit) target -> {
                    injectBaseDialog(target);
                    BleNotSupportedDialogInjector.injectTranslationManager(target, translationManager.get());
                });
    }


    /** Sign in, account creation, profile creation, activation and password reset. */
    private void bindAccountScreens(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        // Account screens share injectGuardedScreen; those with a view-model factory field of
        // their own get it set afterwards.
        bind(map, SignInActivity.class, (ActivityInjectorSignIn.ActivityInjectorSignInBuilder)
                instance -> (ActivityInjectorSignIn) target -> {
                    injectGuardedScreen(target);
                    SignInActivityInjector.injectViewModelFactory7(target, viewModelFactory.get());
                });
        bind(map, AccountCreationActivity.class, (ActivityInjectorAccountCreation.ActivityInjectorAccountCreationBuilder)
                instance -> (ActivityInjectorAccountCreation) target -> {
                    injectGuardedScreen(target);
                    AccountCreationActivityMembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        // The activation and reset-code screens need nothing beyond the guarded-screen fields.
        bind(map, AccountActivationActivity.class, (ActivityInjectorAccountActivation.ActivityInjectorAccountActivationBuilder)
                instance -> (ActivityInjectorAccountActivation) this::injectGuardedScreen);
        bind(map, ForgotPasswordActivity.class, (ActivityInjectorForgotPassword.ActivityInjectorForgotPasswordBuilder)
                instance -> (ActivityInjectorForgotPassword) target -> {
                    injectGuardedScreen(target);
                    ForgotPasswordActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        bind(map, ResetPasswordCodeActivity.class, (ActivityInjectorResetPasswordCode.ActivityInjectorResetPasswordCodeBuilder)
                instance -> (ActivityInjectorResetPasswordCode) this::injectGuardedScreen);
        bind(map, ResetPasswordActivity.class, (ActivityInjectorResetPassword.ActivityInjectorResetPasswordBuilder)
                instance -> (ActivityInjectorResetPassword) target -> {
                    injectGuardedScreen(target);
                    ResetPasswordActivityInjector.injectViewModelFactory5(target, viewModelFactory.get());
                });
        bind(map, ProfileCreationActivity.class, (ActivityInjectorProfileCreation.ActivityInjectorProfileCreationBuilder)
                instance -> (ActivityInjectorProfileCreation) target -> {
                    // The two BaseActivity fields are set inline here, the same pair
                    // injectBaseActivity sets, followed by ProfileCreationActivity's own factory
                    // and remoteConfig.
                    BaseActivity_MembersInjector.injectLanguageManager(target, translationManager.get());
                    BaseActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                    ProfileCreationActivityMembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                    ProfileCreationActivityMembersInjector.injectNavigator(target, remoteConfig.get());
                });
        bind(map, MathCaptchaDialog.class, (FragmentInjectorAlbumPicker.FragmentInjectorAlbumPickerBuilder)
                instance -> (FragmentInjectorAlbumPicker) target -> {
                    injectBaseDialog(target);
                    MathCaptchaDialogInjector.injectStrings(target, translationManager.get());
                });
        bind(map, ConfirmDialogFragment.class, (FragmentInjectorDetailPanel.FragmentInjectorDetailPanelBuilder)
                instance -> (FragmentInjectorDetailPanel) target -> {
                    // ConfirmDialogFragment receives remoteConfig through injectTimer, after its
                    // strings.
                    injectBaseDialog(target);
                    ConfirmDialogFragmentMembersInjector.injectStrings(target, translationManager.get());
                    ConfirmDialogFragmentMembersInjector.injectTimer(target, remoteConfig.get());
                });
        bind(map, YearPickerFragment.class, (FragmentInjectorStatus.FragmentInjectorStatusBuilder)
                instance -> (FragmentInjectorStatus) this::injectBaseDialog);
        // ProfileDetailsFragment receives only the BaseFragment string repository, while the other
        // two profile fragments add the view-model factory.
        bind(map, ProfileDetailsFragment.class, (FragmentInjectorProfileDetails.FragmentInjectorProfileDetailsBuilder)
                instance -> (FragmentInjectorProfileDetails) target ->
                        BaseFragment_MembersInjector.injectStringRepository(target, translationManager.get()));
        bind(map, ProfileAvatarFragment.class, (FragmentInjectorProfileAvatar.FragmentInjectorProfileAvatarBuilder)
                instance -> (FragmentInjectorProfileAvatar) target -> {
                    BaseFragment_MembersInjector.injectStringRepository(target, translationManager.get());
                    ProfileAvatarFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        bind(map, ProfileInterestsFragment.class, (FragmentInjectorProfileInterests.FragmentInjectorProfileInterestsBuilder)
                instance -> (FragmentInjectorProfileInterests) target -> {
                    BaseFragment_MembersInjector.injectStringRepository(target, translationManager.get());
                    ProfileInterestsFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
    }

    /** Home, profile selection, SD-card content and settings. */
    private void bindHomeScreens(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        bind(map, IntroActivity.class, (ActivityInjectorIntro.ActivityInjectorIntroBuilder)
                instance -> (ActivityInjectorIntro) target -> {
                    // Home screens start from injectHomeScreen; IntroActivity then takes
                    // forceUpdateManager and connectivityMonitor, both unwrapped, so each
                    // injection asks the module anew.
                    injectHomeScreen(target);
                    IntroActivityMembersInjector.injectDeviceConnector(target, forceUpdateManager.get());
                    IntroActivityMembersInjector.injectSdCardMonitor(target, connectivityMonitor.get());
                    IntroActivityMembersInjector.injectTutorialLinks(target, remoteConfig.get());
                });
        bind(map, SettingsActivity.class, (ActivityInjectorSettings.ActivityInjectorSettingsBuilder)
                instance -> (ActivityInjectorSettings) target -> {
                    injectHomeScreen(target);
                    SettingsActivityMembersInjector.injectLocalizer(target, translationManager.get());
                    SettingsActivityMembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        bind(map, SettingsAccountActivity.class, (ActivityInjectorSettingsAccount.ActivityInjectorSettingsAccountBuilder)
                instance -> (ActivityInjectorSettingsAccount) target -> {
                    injectHomeScreen(target);
                    SettingsAccountActivity_MembersInjector.injectLanguageManager(target, translationManager.get());
                });
        // ProfileSelectionFragment and the later base-only dialogs in this group need nothing
        // beyond injectBaseDialog.
        bind(map, ProfileSelectionFragment.class, (FragmentInjectorProfileInterestsSource.FragmentInjectorProfileInterestsSourceBuilder)
                instance -> (FragmentInjectorProfileInterestsSource) this::injectBaseDialog);
        // IntroContentFragment and NoSdCardFragment each get a single field and no base injection.
        bind(map, IntroContentFragment.class, (FragmentInjectorIntroContent.FragmentInjectorIntroContentBuilder)
                instance -> (FragmentInjectorIntroContent) target ->
                        IntroContentFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory.get()));
        bind(map, NoSdCardFragment.class, (FragmentInjectorNoSdCardScreen.FragmentInjectorNoSdCardScreenBuilder)
                instance -> (FragmentInjectorNoSdCardScreen) target ->
                        NoSdCardFragment_MembersInjector.injectStringRepository(target, translationManager.get()));
        bind(map, ModelDownloadFragment.class, (FragmentInjectorEditor.FragmentInjectorEditorBuilder)
                instance -> (FragmentInjectorEditor) target -> {
                    // ModelDownloadFragment adds its own strings field after the base dialog
                    // fields.
                    injectBaseDialog(target);
                    ModelDownloadFragmentMembersInjector.injectStrings(target, translationManager.get());
                });
        bind(map, ChangePasswordFragment.class, (FragmentInjectorProfileCamera.FragmentInjectorProfileCameraBuilder)
                instance -> (FragmentInjectorProfileCamera) this::injectBaseDialog);
        bind(map, FeedbackFragment.class, (FragmentInjectorCardList.FragmentInjectorCardListBuilder)
                instance -> (FragmentInjectorCardList) this::injectBaseDialog);
        bind(map, PasswordEntryFragment.class, (FragmentInjectorProfileEdit.FragmentInjectorProfileEditBuilder)
                instance -> (FragmentInjectorProfileEdit) this::injectBaseDialog);
        bind(map, AnalyticsDialogFragment.class, (FragmentInjectorPhotoPreview.FragmentInjectorPhotoPreviewBuilder)
                instance -> (FragmentInjectorPhotoPreview) this::injectBaseDialog);
    }

    /** Camera, album, filter, exercise steps, gallery and My Stuff. */
    private void bindPictureScreens(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        bind(map, ArtPickerDialog.class, (FragmentInjectorProfileDetailsEdit.FragmentInjectorProfileDetailsEditBuilder)
                instance -> (FragmentInjectorProfileDetailsEdit) target -> {
                    injectBaseDialog(target);
                    ArtPickerDialogInjector.injectStrings(target, translationManager.get());
                });
        bind(map, CameraActivity.class, (ActivityInjectorCamera.ActivityInjectorCameraBuilder)
                instance -> (ActivityInjectorCamera) target -> {
                    // CameraActivity's jniBridge is unwrapped, so each injection gets whatever
                    // ProvideJniBridgeFactory returns on that call; translationManager goes to
                    // injectPresenter.
                    injectHomeScreen(target);
                    CameraActivity_MembersInjector.injectJniBridge(target, jniBridge.get());
                    CameraActivity_MembersInjector.injectPresenter(target, translationManager.get());
                });
        bind(map, AlbumActivity.class, (ActivityInjectorAlbum.ActivityInjectorAlbumBuilder)
                instance -> (ActivityInjectorAlbum) target -> {
                    injectHomeScreen(target);
                    AlbumActivityInjector.injectAlbumField(target, translationManager.get());
                });
        bind(map, FilterActivity.class, (ActivityInjectorFilter.ActivityInjectorFilterBuilder)
                instance -> (ActivityInjectorFilter) target -> {
                    injectHomeScreen(target);
                    FilterActivityMembersInjector.injectJniBridge(target, jniBridge.get());
                    // FilterActivity receives the shared viewModelFactory through injectStore,
                    // after jniBridge.
                    FilterActivityMembersInjector.injectStore(target, viewModelFactory.get());
                });
        bind(map, ExerciseStepsActivity.class, (ActivityInjectorExerciseSteps.ActivityInjectorExerciseStepsBuilder)
                instance -> (ActivityInjectorExerciseSteps) target -> {
                    injectHomeScreen(target);
                    ExerciseStepsActivityMembersInjector.injectViewModelFactory(target, viewModelFactory.get());
                });
        bind(map, GalleryActivity.class, (ActivityInjectorGallery.ActivityInjectorGalleryBuilder)
                instance -> (ActivityInjectorGallery) target -> {
                    injectHomeScreen(target);
                    GalleryActivity_MembersInjector.injectLanguageManager(target, translationManager.get());
                });
        // MyStuffActivity needs only the two base-activity fields, so it uses injectBaseActivity
        // and not injectHomeScreen.
        bind(map, MyStuffActivity.class, (ActivityInjectorMyStuff.ActivityInjectorMyStuffBuilder)
                instance -> (ActivityInjectorMyStuff) this::injectBaseActivity);
        bind(map, ExerciseDialog.class, (FragmentInjectorProfileAssembly.FragmentInjectorProfileAssemblyBuilder)
                instance -> (FragmentInjectorProfileAssembly) target -> {
                    // ExerciseDialog receives remoteConfig through injectPresenter after the base
                    // dialog fields.
                    injectBaseDialog(target);
                    ExerciseDialogInjector.injectPresenter(target, remoteConfig.get());
                });
        bind(map, TutorialDialog.class, (FragmentInjectorSdCardAlert.FragmentInjectorSdCardAlertBuilder)
                instance -> (FragmentInjectorSdCardAlert) this::injectBaseDialog);
    }

    /**
     * Sets the translation manager and view-model factory that every BaseActivity reads;
     * injectHomeScreen calls it first.
     */
    private void injectBaseActivity(BaseActivity target) {
        BaseActivity_MembersInjector.injectLanguageManager(target, translationManager.get());
        BaseActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
    }

    /**
     * Generics are erased, so the unchecked cast costs no runtime check; it holds because the
     * provider yields a T, and T is a ViewModel.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ViewModel> void put(Map<Class<? extends ViewModel>, Provider<ViewModel>> map, Class<T> type,
                                                  Provider<? extends T> provider) {
        map.put(type, (Provider<ViewModel>) provider);
    }

    /**
     * The stored Provider returns the same factory object every time, and the factory's lambdas
     * keep a reference to this component.
     */
    private static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type,
                                 AndroidInjector.Factory<T> factory) {
        map.put(type, () -> factory);
    }

    /** What every home-area screen reads: the translations and the view-model factory of each level. */
    private void injectHomeScreen(BluetoothActivity target) {
        // Both setters receive the same single-wrapped ViewModelFactory, once for BaseActivity and
        // once for BluetoothActivity.
        injectBaseActivity(target);
        BluetoothActivityMembersInjector.injectViewModelFactory(target, viewModelFactory.get());
    }

    /** The fields every account screen under ConnectivityGuardActivity reads. */
    private void injectGuardedScreen(ConnectivityGuardActivity target) {
        // Unlike injectBaseActivity, it also sets the BindingActivity pair, so remoteConfig and a
        // second reference to the one ViewModelFactory are injected.
        BaseActivity_MembersInjector.injectLanguageManager(target, translationManager.get());
        BaseActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
        BindingActivity_MembersInjector.injectDeviceRepository(target, remoteConfig.get());
        BindingActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory.get());
    }

    private void injectBaseDialog(BaseDialogFragment target) {
        // Most dialogs call this first and then add their own fields; the strings come from the
        // single-wrapped translationManager.
        BaseDialogInjector.injectStrings(target, translationManager.get());
        BaseDialogInjector.injectViewModelFactory(target, viewModelFactory.get());
    }
}
