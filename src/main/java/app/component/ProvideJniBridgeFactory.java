/*
 * Dagger factory for JniBridge that delegates to JniBridgeModule rather than AppModule. Each get()
 * pulls a Context from its provider and builds a new JniBridge through the module.
 */
package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.obvira.smartpixelator.util.JniBridge;

public final class ProvideJniBridgeFactory implements Factory<JniBridge> {
    private final JniBridgeModule module;
    private final Provider<Context> contextProvider;

    public ProvideJniBridgeFactory(JniBridgeModule jniModule, Provider<Context> contextProvider) {
        this.module = jniModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public JniBridge get() {
        return provideJniBridge(module, contextProvider.get());
    }

    public static ProvideJniBridgeFactory create(JniBridgeModule module, Provider<Context> contextProvider) {
        return new ProvideJniBridgeFactory(module, contextProvider);
    }

    public static JniBridge provideJniBridge(JniBridgeModule instance, Context context) {
        JniBridge jniBridge = instance.provideJniBridge(context);
        // Rejects a null bridge with a NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(jniBridge);
    }
}
