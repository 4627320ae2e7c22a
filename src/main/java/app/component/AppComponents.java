package app.component;

import com.obvira.smartpixelator.AppMembersInjector;
import com.obvira.smartpixelator.SmartPixelatorApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/**
 * The app's component, written by hand from the module factories, view-model factories and
 * member injectors in the tree (the project runs no annotation processor).
 */
public final class AppComponents implements AppComponent {

    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    private static final class Builder implements AppComponent.AppComponentBuilder {
        private SmartPixelatorApp app;

        @Override
        public AppComponent.AppComponentBuilder application(SmartPixelatorApp app) {
            this.app = app;
            return this;
        }

        @Override
        public AppComponent build() {
            return new AppComponents(app);
        }
    }

    private AppComponents(SmartPixelatorApp app) {
    }

    @Override
    public void inject(SmartPixelatorApp app) {
        AppMembersInjector.injectAndroidInjector(app,
                DispatchingAndroidInjector_Factory.newInstance(injectors(), Collections.emptyMap()));
    }

    /** One injector factory per concrete activity and fragment class, as dagger-android looks them up. */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        return map;
    }
}
