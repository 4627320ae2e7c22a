package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

/**
 * Each get() wraps a new Z0.g_2 around the same preferences file, and Android shares that file's
 * values across wrappers.
 */
public final class ProvidePreferencesFactory implements Factory<Z0.g_2> {
    private final AppModule module;

	private final Provider<Context> contextProvider;

	public static ProvidePreferencesFactory create(AppModule module, Provider<Context> contextProvider)
	{
		return new ProvidePreferencesFactory(module, contextProvider);
	}

	public static Z0.g_2 providePreferences(AppModule instance, Context context)
	{
		Z0.g_2 preferences = instance.providePreferences(context);
		return Preconditions.checkNotNullFromProvides(preferences);
	}

	@Override
	public Z0.g_2 get() {
		return providePreferences(module, contextProvider.get());
	}

	public ProvidePreferencesFactory(AppModule module, Provider<Context> contextProvider)
	{

		this.module = module;
		this.contextProvider = contextProvider;
	}
}
