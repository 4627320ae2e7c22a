package app.component;

import android.content.Context;

import com.obvira.smartpixelator.util.JniBridge;

/**
 * Takes JniBridgeModule, not AppModule, as its module. Each get() builds a new JniBridge from the
 * current context.
 */
public final class ProvideJniBridgeFactory implements V3.d_2<JniBridge> {
    private final JniBridgeModule module;
    private final w4.a_2<Context> contextProvider;

    public ProvideJniBridgeFactory(JniBridgeModule jniModule, w4.a_2<Context> contextProvider) {
        this.module = jniModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public JniBridge get() {
        return provideJniBridge(module, contextProvider.get());
    }

    public static ProvideJniBridgeFactory create(JniBridgeModule module, w4.a_2<Context> contextProvider) {
        return new ProvideJniBridgeFactory(module, contextProvider);
    }

    /**
     * Static path for callers that already hold the module and a context.
     */
    public static JniBridge provideJniBridge(JniBridgeModule instance, Context context) {
        JniBridge jniBridge = instance.provideJniBridge(context);
        return V3.h_2.e(jniBridge);
    }
}
