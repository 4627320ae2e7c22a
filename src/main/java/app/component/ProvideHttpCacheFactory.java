package app.component;

import android.content.Context;

/**
 * Each get() makes a new 10 MB cache in the app's cache directory. This factory keeps no instance
 * between calls.
 */
public final class ProvideHttpCacheFactory implements V3.d_2<g5.c_2> {
	private final AppModule module;

	private final w4.a_2<Context> contextProvider;

	public static ProvideHttpCacheFactory create(AppModule module,
			w4.a_2<Context> contextProvider) {
		return new ProvideHttpCacheFactory(module, contextProvider);
	}

	public static g5.c_2 provideHttpCache(AppModule instance,
			Context context) {
		g5.c_2 httpCache = instance.provideHttpCache(context);
		return V3.h_2.e(httpCache);
	}

	@Override
	public g5.c_2 get() {
		return provideHttpCache(module, contextProvider.get());
	}

	public ProvideHttpCacheFactory(AppModule module,
			w4.a_2<Context> contextProvider) {

		this.module = module;
		this.contextProvider = contextProvider;
	}
}
