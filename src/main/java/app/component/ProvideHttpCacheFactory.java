/*
 * Dagger factory for the OkHttp Cache: get() reads a Context from its provider and asks
 * AppModule.provideHttpCache for a cache in that context's cache directory.
 */
package app.component;

import okhttp3.Cache;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class ProvideHttpCacheFactory implements Factory<Cache> {
	private final AppModule module;

	private final Provider<Context> contextProvider;

	public static ProvideHttpCacheFactory create(AppModule module,
			Provider<Context> contextProvider) {
		return new ProvideHttpCacheFactory(module, contextProvider);
	}

	public static Cache provideHttpCache(AppModule instance,
			Context context) {
		// The module sizes the cache at 10*1024*1024 = 10,485,760 bytes, and each call constructs
		// a new Cache object over the same directory.
		Cache httpCache = instance.provideHttpCache(context);
		return Preconditions.checkNotNullFromProvides(httpCache);
	}

	@Override
	public Cache get() {
		return provideHttpCache(module, contextProvider.get());
	}

	public ProvideHttpCacheFactory(AppModule module,
			Provider<Context> contextProvider) {

		this.module = module;
		this.contextProvider = contextProvider;
	}
}
