package app.component;

import android.content.Context;

import app.common.ForceUpdateManager;

/**
 * Every get() reads the context again and calls the module, so each call yields a new
 * ForceUpdateManager.
 */
public final class ProvideRuntimeFactory implements V3.d_2<ForceUpdateManager> {
    @Override
    public ForceUpdateManager get() {
        return provideRuntime(module, contextProvider.get());
    }

    private final AppModule module;

	private final w4.a_2<Context> contextProvider;

	public ProvideRuntimeFactory(AppModule module,
			w4.a_2<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public static ForceUpdateManager provideRuntime(AppModule instance,
			Context context) {
		ForceUpdateManager forceUpdateManager = instance.provideRuntime(context);
		return V3.h_2.e(forceUpdateManager);
	}
}
