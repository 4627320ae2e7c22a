package app.viewmodel;

import S3.a_2;

import app.analytics.BaseAnalytics;

public final class AccountSettingsViewModel_MembersInjector implements a_2<AccountSettingsViewModel> {
  /**
   * Writes the public field directly; a later call replaces the previous value.
   */
  public static void injectSession(AccountSettingsViewModel instance, BaseAnalytics session) {
    instance.session = session;
  }
}
