/*
 * Supplies a new JniBridge built from the given Context for dependency injection.
 */
package app.component;

import android.content.Context;

import com.obvira.smartpixelator.util.JniBridge;

public class JniBridgeModule {

    JniBridge provideJniBridge(Context context) {
        return new JniBridge(context);
    }

}
