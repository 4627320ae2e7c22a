/*
 * Dagger factory for LocationManager that holds no module, because
 * AppModule.provideLocationManager is static. get() pulls a Context, and the static method looks
 * up the location system service through it.
 */
package app.component;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.location.LocationManager;

public final class ProvideLocationManagerFactory implements Factory<LocationManager> {
    private final Provider<Context> contextProvider;

    public ProvideLocationManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationManager get() {
        return provideLocationManager(contextProvider.get());
    }

    public static ProvideLocationManagerFactory create(Provider<Context> contextProvider) {
        return new ProvideLocationManagerFactory(contextProvider);
    }

    /**
     * Unlike the other factories, the result is returned without passing through Preconditions.checkNotNullFromProvides.
     */
    public static LocationManager provideLocationManager(Context context) {
        // The module casts the result of getSystemService(Context.LOCATION_SERVICE) to
        // LocationManager.
        return AppModule.provideLocationManager(context);
    }
}
