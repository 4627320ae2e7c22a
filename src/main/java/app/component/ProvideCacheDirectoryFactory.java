/*
 * Adapts AppModule.provideCacheDirectory to a Dagger factory: get() pulls a Context from its
 * provider and passes it to the static method, which has the module call BleComponent.create and
 * rejects a null result.
 */
package app.component;

import app.ble.BleComponent;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

/**
 * Yields the BleComponent built by AppModule.provideCacheDirectory, separate from the cache made by
 * ProvideHttpCacheFactory. Each get() calls the module again.
 */
public final class ProvideCacheDirectoryFactory implements Factory<BleComponent> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public static ProvideCacheDirectoryFactory create(AppModule module,
                                                    Provider<Context> contextProvider) {
        return new ProvideCacheDirectoryFactory(module, contextProvider);
    }

    public static BleComponent provideCacheDirectory(AppModule instance,
                                                   Context context) {
        BleComponent httpCache = instance.provideCacheDirectory(context);
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(httpCache);
    }

    /**
     * Stores both arguments as given; the Context provider is not read until get() is called.
     */
    public ProvideCacheDirectoryFactory(AppModule module, Provider<Context> contextProvider) {

        this.module = module;

        this.contextProvider = contextProvider;
    }

    @Override
    public BleComponent get() {
        return provideCacheDirectory(module, contextProvider.get());
    }
}
