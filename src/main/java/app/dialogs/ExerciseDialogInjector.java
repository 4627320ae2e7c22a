/*
 * Assigns a RemoteConfig to an ExerciseDialog's presenter field directly, outside
 * AndroidSupportInjection.
 */
package app.dialogs;

import app.common.RemoteConfig;

public final class ExerciseDialogInjector {
    public static void injectPresenter(ExerciseDialog instance, RemoteConfig presenter) {
        instance.presenter = presenter;
    }
}
