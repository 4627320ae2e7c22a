package app.viewmodel;

import S3.a_2;

import app.repository.TranslationManager;

public final class SessionViewModelInjector implements a_2<EmailVerificationViewModel> {
  /**
   * Plain field assignment after construction, which overwrites any earlier localizer.
   */
  public static void injectSession(EmailVerificationViewModel instance, TranslationManager localizer) {
    instance.localizer = localizer;
  }
}
