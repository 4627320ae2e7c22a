package app.component;

import android.content.Context;

import app.repository.AppPreferences;

/**
 * Both providers are read on every get(), context first, then preferences. Each call yields a new
 * AppPreferences.
 */
public final class ProvideRepositoryFactory implements V3.d_2<AppPreferences> {
    private final AppModule module;

	private final w4.a_2<Context> contextProvider;

	private final w4.a_2<Z0.g_2> preferencesProvider;

	public ProvideRepositoryFactory(AppModule module,
			w4.a_2<Context> contextProvider,
			w4.a_2<Z0.g_2> preferencesProvider) {

		this.module = module;
		this.contextProvider = contextProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static ProvideRepositoryFactory create(AppModule module,
			w4.a_2<Context> contextProvider,
			w4.a_2<Z0.g_2> preferencesProvider) {
		return new ProvideRepositoryFactory(module, contextProvider,
				preferencesProvider);
	}

	/**
	 * Argument order is context then preferences, matching AppModule.provideRepository.
	 */
	public static AppPreferences provideRepository(AppModule instance, Context context,
			Z0.g_2 preferences) {
		AppPreferences repository = instance.provideRepository(context,
				preferences);
		return V3.h_2.e(repository);
	}

	@Override
	public AppPreferences get() {
		return provideRepository(module, contextProvider.get(),
				preferencesProvider.get());
	}
}
