package app.component;

import android.content.Context;
import android.location.LocationManager;

/**
 * Holds no AppModule, because AppModule.provideLocationManager is static and needs only the
 * context.
 */
public final class ProvideLocationManagerFactory implements V3.d_2<LocationManager> {
    private final w4.a_2<Context> contextProvider;

    public ProvideLocationManagerFactory(w4.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationManager get() {
        return provideLocationManager(contextProvider.get());
    }

    public static ProvideLocationManagerFactory create(w4.a_2<Context> contextProvider) {
        return new ProvideLocationManagerFactory(contextProvider);
    }

    /**
     * Unlike the other factories, the result is returned without passing through V3.h_2.e.
     */
    public static LocationManager provideLocationManager(Context context) {
        return AppModule.provideLocationManager(context);
    }
}
