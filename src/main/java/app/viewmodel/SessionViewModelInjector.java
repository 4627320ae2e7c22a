/*
 * Sets the localizer field of EmailVerificationViewModel on an existing instance;
 * SessionViewModelProvider.get calls it right after construction.
 */
package app.viewmodel;

import app.repository.TranslationManager;

public final class SessionViewModelInjector {
  public static void injectSession(EmailVerificationViewModel instance, TranslationManager localizer) {
    instance.localizer = localizer;
  }
}
