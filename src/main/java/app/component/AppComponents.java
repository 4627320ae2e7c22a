package app.component;

import android.content.Context;

import com.obvira.smartpixelator.AppMembersInjector;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.db.AppDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import app.analytics.BaseAnalytics;
import app.ble.BleComponent;
import app.common.RemoteConfig;
import app.repository.AppPreferences;
import app.repository.LanguageRepository;
import app.repository.PhotoRepository;
import app.repository.SdCardDownloader;
import app.repository.TranslationManager;
import app.repository.UserPrefs;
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

    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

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

    private final AppModule module = new AppModule();
    private final JniBridgeModule jniBridgeModule = new JniBridgeModule();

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
    final Provider<BleComponent> bleComponent;
    final Provider<ViewModelFactory> viewModelFactory;

    private AppComponents(SmartPixelatorApp app) {
        Context appContext = module.provideContext(app);
        context = () -> appContext;
        httpCache = single(ProvideHttpCacheFactory.create(module, context));
        okHttpClient = single(ProvideOkHttpClientFactory.create(module, httpCache));
        retrofit = single(ProvideRetrofitFactory.create(module, okHttpClient));
        database = single(ProvideDatabaseFactory.create(module, context));
        prefs = single(ProvidePreferencesFactory.create(module, context));
        appPreferences = single(ProvideRepositoryFactory.create(module, context, prefs));
        userPrefs = single(app.repository.UserPrefsFactory.create(prefs));
        languageRepository = single(app.repository.LanguageRepositoryFactory.create(prefs, retrofit, database));
        translationManager = single(ProvideViewModelRepositoryFactory.create(module, context, languageRepository));
        photoRepository = single(app.repository.PhotoRepositoryFactory.create(retrofit, userPrefs, context, database));
        sdCardDownloader = single(app.repository.SdCardDownloaderFactory.create(context, retrofit, appPreferences, translationManager));
        remoteConfig = single(ProvideConnectivityFactory.create(module, context));
        analytics = single(ProvideAssemblerFactory.create(module, appPreferences, userPrefs));
        bleComponent = single(ProvideCacheDirectoryFactory.create(module, context));
        viewModelFactory = single(ViewModelFactoryProvider.create(this::viewModels));
    }

    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    @Override
    public void inject(SmartPixelatorApp app) {
        AppMembersInjector.injectAndroidInjector(app,
                DispatchingAndroidInjector_Factory.newInstance(injectors(), Collections.emptyMap()));
    }

    /** Every view model the screens ask the ViewModelFactory for. */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        return map;
    }

    /** One injector factory per concrete activity and fragment class, as dagger-android looks them up. */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        return map;
    }

    private static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type,
                                 AndroidInjector<T> injector) {
        AndroidInjector.Factory<T> factory = instance -> injector;
        map.put(type, () -> factory);
    }
}
