package app.component;

/**
 * Each get() pulls a cache from httpCacheProvider and builds a new client around it, so client and
 * cache come together.
 */
public final class ProvideOkHttpClientFactory implements V3.d_2<g5.A_2> {
    private final AppModule module;

	private final w4.a_2<g5.c_2> httpCacheProvider;

	public ProvideOkHttpClientFactory(AppModule module,
			w4.a_2<g5.c_2> httpCacheProvider) {
		this.module = module;
		this.httpCacheProvider = httpCacheProvider;
	}

	public static ProvideOkHttpClientFactory create(AppModule module,
			w4.a_2<g5.c_2> httpCacheProvider) {
		return new ProvideOkHttpClientFactory(module, httpCacheProvider);
	}

	public static g5.A_2 provideOkHttpClient(AppModule instance,
			g5.c_2 httpCache) {
		g5.A_2 okHttpClient = instance.provideOkHttpClient(httpCache);
		return V3.h_2.e(okHttpClient);
	}

	@Override
	public g5.A_2 get() {
		return provideOkHttpClient(module, httpCacheProvider.get());
	}
}
