package app.viewmodel;

import S3.a_2;

import app.analytics.BaseAnalytics;

public final class KidProfileViewModelMembersInjector implements a_2<KidProfileViewModel> {
  /**
   * Writes the public field directly, with no null check.
   */
  public static void injectSession(KidProfileViewModel instance, BaseAnalytics session) {
    instance.session = session;
  }
}
