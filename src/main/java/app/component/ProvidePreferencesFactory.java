/*
 * Dagger factory for Prefs: get() takes a Context, and AppModule.providePreferences opens the
 * private SharedPreferences file named after the package plus _preferences and wraps it.
 */
package app.component;

import storage.Prefs;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

/**
 * Each get() wraps a new Prefs around the same preferences file, and Android shares that file's
 * values across wrappers.
 */
public final class ProvidePreferencesFactory implements Factory<Prefs> {
    private final AppModule module;

	private final Provider<Context> contextProvider;

	public static ProvidePreferencesFactory create(AppModule module, Provider<Context> contextProvider)
	{
		return new ProvidePreferencesFactory(module, contextProvider);
	}

	public static Prefs providePreferences(AppModule instance, Context context)
	{
		// For a package named a.b the file is a.b_preferences, opened with MODE_PRIVATE.
		Prefs preferences = instance.providePreferences(context);
		// A null from the module raises NullPointerException instead of being returned.
		return Preconditions.checkNotNullFromProvides(preferences);
	}

	@Override
	public Prefs get() {
		return providePreferences(module, contextProvider.get());
	}

	public ProvidePreferencesFactory(AppModule module, Provider<Context> contextProvider)
	{

		this.module = module;
		this.contextProvider = contextProvider;
	}
}
