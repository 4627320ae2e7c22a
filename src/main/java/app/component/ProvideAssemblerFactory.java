/*
 * Dagger factory that yields a BaseAnalytics through AppModule.provideAssembler, which builds a
 * FirebaseAnalyticsTracker from AppPreferences and UserPrefs. The instance get() pulls both values
 * from their providers and then delegates to the static provideAssembler, which can also be called
 * directly with values already at hand. Each get() asks the providers and the module again.
 */
package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.repository.AppPreferences;
import app.repository.UserPrefs;
import app.analytics.BaseAnalytics;

public final class ProvideAssemblerFactory implements Factory<BaseAnalytics> {
    private final AppModule module;

	private final Provider<AppPreferences> repositoryProvider;

	private final Provider<UserPrefs> settingsProvider;

	public ProvideAssemblerFactory(AppModule module,
			Provider<AppPreferences> repositoryProvider,
			Provider<UserPrefs> settingsProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.settingsProvider = settingsProvider;
	}

	public static ProvideAssemblerFactory create(AppModule module,
			Provider<AppPreferences> repositoryProvider,
			Provider<UserPrefs> settingsProvider) {
		return new ProvideAssemblerFactory(module, repositoryProvider,
				settingsProvider);
	}

	/**
	 * Throws NullPointerException if the module returns null, so a null tracker is never handed
	 * back.
	 */
	public static BaseAnalytics provideAssembler(AppModule instance,
			AppPreferences repository, UserPrefs settings) {
		BaseAnalytics tracker = instance.provideAssembler(repository,
				settings);
		return Preconditions.checkNotNullFromProvides(tracker);
	}

	@Override
	public BaseAnalytics get() {
		// Java evaluates arguments left to right, so the repository provider is asked before the
		// settings provider.
		return provideAssembler(module, repositoryProvider.get(),
				settingsProvider.get());
	}
}
