package app.component;

import android.content.Context;

/**
 * Yields the Q0.c_2 built by AppModule.provideCacheDirectory, separate from the cache made by
 * ProvideHttpCacheFactory. Each get() calls the module again.
 */
public final class ProvideCacheDirectoryFactory implements V3.d_2<Q0.c_2> {
    private final AppModule module;

    private final w4.a_2<Context> contextProvider;

    public static ProvideCacheDirectoryFactory create(AppModule module,
                                                    w4.a_2<Context> contextProvider) {
        return new ProvideCacheDirectoryFactory(module, contextProvider);
    }

    public static Q0.c_2 provideCacheDirectory(AppModule instance,
                                                   Context context) {
        Q0.c_2 httpCache = instance.provideCacheDirectory(context);
        return V3.h_2.e(httpCache);
    }

    public ProvideCacheDirectoryFactory(AppModule module, w4.a_2<Context> contextProvider) {

        this.module = module;

        this.contextProvider = contextProvider;
    }

    @Override
    public Q0.c_2 get() {
        return provideCacheDirectory(module, contextProvider.get());
    }
}
