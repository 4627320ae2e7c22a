package app.component;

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
    Z0.g_2 providePreferences(Context context) {
        // Android uses packageName + "_preferences" in MODE_PRIVATE for the default preferences
        // file. For example, package a.b gives a.b_preferences.
        SharedPreferences app = context.getSharedPreferences(context.getPackageName() + "_preferences",
                android.content.Context.MODE_PRIVATE);
        return new Z0.g_2(app);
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
    g5.c_2 provideHttpCache(Context application) {
        // 10*1024*1024 = 10,485,760 bytes. The system may delete getCacheDir() files when storage
        // runs low.
        return new g5.c_2(application.getCacheDir(), 10*1024*1024);
    }

    // HTTP client that uses the cache
    g5.A_2 provideOkHttpClient(g5.c_2 cache) {
        g5.A_2.a_2 builder = new g5.A_2.a_2();
        builder.b(cache);
        return builder.a();
    }

    // API client for the backend server
    D5.D_2 provideRetrofit(g5.A_2 client) {
        D5.D_2.b_2 builder = new D5.D_2.b_2();
        builder.d("https://api.example:15662");
        builder.b(F5.a_2.f());
        builder.a(E5.g_2.d());
        builder.g(client);
        return builder.e();
    }

    Q0.c_2 provideCacheDirectory(Context application) {
        return Q0.c_2.a(application);
    }

    // provide the app database
    AppDatabase provideDatabase(Context application) {
        return Q.t_2.a(application, AppDatabase.class, "smartpixelator_db").a();
    }

    // provide access to app preferences
    AppPreferences provideRepository(Context cx, Z0.g_2 pref) {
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
