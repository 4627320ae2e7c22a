/*
 * Assigns the analytics session field of a KidProfileViewModel after construction.
 */
package app.viewmodel;

import app.analytics.BaseAnalytics;

public final class KidProfileViewModelMembersInjector {
  public static void injectSession(KidProfileViewModel instance, BaseAnalytics session) {
    instance.session = session;
  }
}
