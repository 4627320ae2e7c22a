package app.component;

import com.obvira.smartpixelator.SmartPixelatorApp;

// the app component injects the dependencies into the application instance
public interface AppComponent {

    /**
     * Bind the app with application() before build(). AppModule.provideContext hands that same app
     * out as the Context.
     */
    public interface AppComponentBuilder {

        // creates the component
        public AppComponent build();

        // binds the application instance to the component
        public AppComponentBuilder application(SmartPixelatorApp app);

    }

    // injects the dependencies into the application
    public void inject(SmartPixelatorApp app);

}
