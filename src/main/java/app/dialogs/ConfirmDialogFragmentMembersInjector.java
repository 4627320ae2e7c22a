package app.dialogs;

import app.repository.TranslationManager;

import app.common.RemoteConfig;

/**
 * Sets both injected fields of ConfirmDialogFragment directly, the resend-delay source and the
 * translations, which is why both stay package-private.
 */
public final class ConfirmDialogFragmentMembersInjector {

    public static void injectTimer(ConfirmDialogFragment instance, RemoteConfig remoteConfig) {
        instance.timeoutProvider = remoteConfig;
    }

    public static void injectStrings(ConfirmDialogFragment instance, TranslationManager strings) {
        instance.translations = strings;
    }
}
