/*
 * Dagger factory for ForceUpdateManager: get() passes a Context from its provider to
 * AppModule.provideRuntime, which constructs a new manager.
 */
package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.common.ForceUpdateManager;

public final class ProvideRuntimeFactory implements Factory<ForceUpdateManager> {
    @Override
    public ForceUpdateManager get() {
        return provideRuntime(module, contextProvider.get());
    }

    private final AppModule module;

	private final Provider<Context> contextProvider;

	public ProvideRuntimeFactory(AppModule module,
			Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public static ForceUpdateManager provideRuntime(AppModule instance,
			Context context) {
		// A null from the module is turned into a NullPointerException rather than returned.
		ForceUpdateManager forceUpdateManager = instance.provideRuntime(context);
		return Preconditions.checkNotNullFromProvides(forceUpdateManager);
	}
}
