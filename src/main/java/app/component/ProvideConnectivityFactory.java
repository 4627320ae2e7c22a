/*
 * Dagger factory for RemoteConfig: get() takes a Context from its provider and hands it to the
 * static provideConnectivity, which builds a new RemoteConfig through AppModule on every call.
 */
package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.common.RemoteConfig;

public final class ProvideConnectivityFactory implements Factory<RemoteConfig> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public static ProvideConnectivityFactory create(AppModule module,
                                                    Provider<Context> contextProvider) {
        return new ProvideConnectivityFactory(module, contextProvider);
    }

    public static RemoteConfig provideConnectivity(AppModule instance,
                                                    Context context) {
        RemoteConfig connectivityMonitor = instance.provideConnectivity(context);
        // Throws NullPointerException if the module hands back null, instead of returning it.
        return Preconditions.checkNotNullFromProvides(connectivityMonitor);
    }

    @Override
    public RemoteConfig get() {
        return provideConnectivity(module, contextProvider.get());
    }

    /**
     * Stores the module and provider only; the Context is not read until get().
     */
    public ProvideConnectivityFactory(AppModule module,
                                      Provider<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }
}
