package app.component;

import android.content.Context;

import app.common.RemoteConfig;

/**
 * Produces a RemoteConfig, not a ConnectivityMonitor. AppModule.provideConnectivityManager is the
 * method that builds ConnectivityMonitor.
 */
public final class ProvideConnectivityFactory implements V3.d_2<RemoteConfig> {
    private final AppModule module;

    private final w4.a_2<Context> contextProvider;

    public static ProvideConnectivityFactory create(AppModule module,
                                                    w4.a_2<Context> contextProvider) {
        return new ProvideConnectivityFactory(module, contextProvider);
    }

    /**
     * Each call constructs a new RemoteConfig from the given context.
     */
    public static RemoteConfig provideConnectivity(AppModule instance,
                                                    Context context) {
        RemoteConfig connectivityMonitor = instance.provideConnectivity(context);
        return V3.h_2.e(connectivityMonitor);
    }

    @Override
    public RemoteConfig get() {
        return provideConnectivity(module, contextProvider.get());
    }

    public ProvideConnectivityFactory(AppModule module,
                                      w4.a_2<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }
}
