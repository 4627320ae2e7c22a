package app.component;

import app.repository.AppPreferences;
import app.repository.UserPrefs;
import app.analytics.BaseAnalytics;

/**
 * Produces BaseAnalytics. AppModule.provideAssembler always returns a FirebaseAnalyticsTracker, so
 * every get() creates a new tracker.
 */
public final class ProvideAssemblerFactory implements V3.d_2<BaseAnalytics> {
    private final AppModule module;

	private final w4.a_2<AppPreferences> repositoryProvider;

	private final w4.a_2<UserPrefs> settingsProvider;

	public ProvideAssemblerFactory(AppModule module,
			w4.a_2<AppPreferences> repositoryProvider,
			w4.a_2<UserPrefs> settingsProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.settingsProvider = settingsProvider;
	}

	public static ProvideAssemblerFactory create(AppModule module,
			w4.a_2<AppPreferences> repositoryProvider,
			w4.a_2<UserPrefs> settingsProvider) {
		return new ProvideAssemblerFactory(module, repositoryProvider,
				settingsProvider);
	}

	/**
	 * Order is AppPreferences, then UserPrefs, matching the FirebaseAnalyticsTracker constructor
	 * arguments.
	 */
	public static BaseAnalytics provideAssembler(AppModule instance,
			AppPreferences repository, UserPrefs settings) {
		BaseAnalytics tracker = instance.provideAssembler(repository,
				settings);
		return V3.h_2.e(tracker);
	}

	@Override
	public BaseAnalytics get() {
		return provideAssembler(module, repositoryProvider.get(),
				settingsProvider.get());
	}
}
