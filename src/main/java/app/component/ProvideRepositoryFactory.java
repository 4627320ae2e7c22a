/*
 * Dagger factory for AppPreferences, which needs two inputs: a Context and a Prefs. get() asks the
 * Context provider first, then the Prefs provider, and the static provideRepository passes both to
 * AppModule, which constructs a new AppPreferences.
 */
package app.component;

import storage.Prefs;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.repository.AppPreferences;

public final class ProvideRepositoryFactory implements Factory<AppPreferences> {
    private final AppModule module;

	private final Provider<Context> contextProvider;

	private final Provider<Prefs> preferencesProvider;

	public ProvideRepositoryFactory(AppModule module,
			Provider<Context> contextProvider,
			Provider<Prefs> preferencesProvider) {

		this.module = module;
		this.contextProvider = contextProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static ProvideRepositoryFactory create(AppModule module,
			Provider<Context> contextProvider,
			Provider<Prefs> preferencesProvider) {
		return new ProvideRepositoryFactory(module, contextProvider,
				preferencesProvider);
	}

	/**
	 * Callable without a factory instance when the caller already holds both values; a null result
	 * throws NullPointerException.
	 */
	public static AppPreferences provideRepository(AppModule instance, Context context,
			Prefs preferences) {
		AppPreferences repository = instance.provideRepository(context,
				preferences);
		return Preconditions.checkNotNullFromProvides(repository);
	}

	@Override
	public AppPreferences get() {
		return provideRepository(module, contextProvider.get(),
				preferencesProvider.get());
	}
}
