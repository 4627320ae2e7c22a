package app.component;

import storage.Prefs;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import okhttp3.Cache;
import app.ble.BleComponent;
import androidx.room.Room;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.MediaPlayer;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.db.AppDatabase;

import app.analytics.BaseAnalytics;
import app.analytics.FirebaseAnalyticsTracker;
import app.common.ConnectivityMonitor;
import app.common.ForceUpdateManager;
import app.common.RemoteConfig;
import app.repository.AppPreferences;
import app.repository.LanguageRepository;
import app.repository.TranslationManager;
import app.repository.UserPrefs;

// defines the instances provided to classes that
// may use its types as dependencies
class AppModule {

    // the application serves as the context
    Context provideContext(SmartPixelatorApp app) {
        // Returning the application rather than an activity gives a context that lives as long as
        // the process, so long-lived holders keep no screen alive.
        return app;
    }

    ConnectivityMonitor provideConnectivityManager(Context context)  {
        return new ConnectivityMonitor(context);
    }

    ForceUpdateManager provideRuntime(Context cx) {
        return new ForceUpdateManager(cx);
    }

    // wraps the app's default shared preferences
    Prefs providePreferences(Context context) {
        // Android uses packageName + "_preferences" in MODE_PRIVATE for the default preferences
        // file. For example, package a.b gives a.b_preferences.
        SharedPreferences app = context.getSharedPreferences(context.getPackageName() + "_preferences",
                android.content.Context.MODE_PRIVATE);
        return new Prefs(app);
    }

    RemoteConfig provideConnectivity(Context context) {
        return new RemoteConfig(context);
    }

    // provide a new media player
    MediaPlayer provideMediaPlayer() {
        // A new player is made per call, and whoever receives it owns it and calls release() when
        // done.
        return new MediaPlayer();
    }

    // provide manager for location services
    static LocationManager provideLocationManager(Context context) {
        // getSystemService can return null when the service is absent, and the cast does not check
        // for it.
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // 10 MB HTTP cache in the app's cache directory
    Cache provideHttpCache(Context application) {
        // 10*1024*1024 = 10,485,760 bytes. The system may delete getCacheDir() files when storage
        // runs low.
        return new Cache(application.getCacheDir(), 10*1024*1024);
    }

    // HTTP client that uses the cache
    OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        return builder.build();
    }

    // API client for the backend server
    Retrofit provideRetrofit(OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // the server address is a setting: the system property smartpixelator.api.url overrides it
        builder.baseUrl(System.getProperty("smartpixelator.api.url", "https://api.example:15662"));
        builder.addConverterFactory(MoshiConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(client);
        return builder.build();
    }

    BleComponent provideCacheDirectory(Context application) {
        return BleComponent.create(application);
    }

    // provide the app database
    AppDatabase provideDatabase(Context application) {
        return Room.databaseBuilder(application, AppDatabase.class, "smartpixelator_db").build();
    }

    // provide access to app preferences
    AppPreferences provideRepository(Context cx, Prefs pref) {
        return new AppPreferences(cx, pref);
    }

    TranslationManager provideViewModelRepository(Context application, LanguageRepository source) {
        return new TranslationManager(application, source);
    }

    BaseAnalytics provideAssembler(AppPreferences app, UserPrefs source) {
        // BaseAnalytics callers get the Firebase tracker, so swapping analytics backends changes
        // only this line.
        return new FirebaseAnalyticsTracker(app, source);
    }

}
