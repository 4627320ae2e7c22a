/*
 * Dagger factory for OkHttpClient: get() pulls a Cache from its provider and passes it to
 * AppModule.provideOkHttpClient, which sets that cache on a fresh client builder and builds the
 * client.
 */
package app.component;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

	private final Provider<Cache> httpCacheProvider;

	public ProvideOkHttpClientFactory(AppModule module,
			Provider<Cache> httpCacheProvider) {
		this.module = module;
		this.httpCacheProvider = httpCacheProvider;
	}

	public static ProvideOkHttpClientFactory create(AppModule module,
			Provider<Cache> httpCacheProvider) {
		return new ProvideOkHttpClientFactory(module, httpCacheProvider);
	}

	public static OkHttpClient provideOkHttpClient(AppModule instance,
			Cache httpCache) {
		// The module sets only the cache, so every other builder setting keeps OkHttp's defaults.
		OkHttpClient okHttpClient = instance.provideOkHttpClient(httpCache);
		return Preconditions.checkNotNullFromProvides(okHttpClient);
	}

	@Override
	public OkHttpClient get() {
		return provideOkHttpClient(module, httpCacheProvider.get());
	}
}
