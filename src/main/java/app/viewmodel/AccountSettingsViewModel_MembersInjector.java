/*
 * Sets the public session field on an AccountSettingsViewModel that is already built.
 */
package app.viewmodel;

import app.analytics.BaseAnalytics;

public final class AccountSettingsViewModel_MembersInjector {
  public static void injectSession(AccountSettingsViewModel instance, BaseAnalytics session) {
    instance.session = session;
  }
}
