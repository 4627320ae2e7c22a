package app.component;

import android.content.Context;

/**
 * Each get() wraps a new Z0.g_2 around the same preferences file, and Android shares that file's
 * values across wrappers.
 */
public final class ProvidePreferencesFactory implements V3.d_2<Z0.g_2> {
    private final AppModule module;

	private final w4.a_2<Context> contextProvider;

	public static ProvidePreferencesFactory create(AppModule module, w4.a_2<Context> contextProvider)
	{
		return new ProvidePreferencesFactory(module, contextProvider);
	}

	public static Z0.g_2 providePreferences(AppModule instance, Context context)
	{
		Z0.g_2 preferences = instance.providePreferences(context);
		return V3.h_2.e(preferences);
	}

	@Override
	public Z0.g_2 get() {
		return providePreferences(module, contextProvider.get());
	}

	public ProvidePreferencesFactory(AppModule module, w4.a_2<Context> contextProvider)
	{

		this.module = module;
		this.contextProvider = contextProvider;
	}
}
