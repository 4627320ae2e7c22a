package app.viewmodel;

import V3.d_2;

import android.content.Context;

import app.repository.AppPreferences;

import w4.a_2;

/**
 * Builds a CameraViewModel from a Context and AppPreferences. No instance is kept, so each get()
 * call yields a new one.
 */
public final class ServiceFactory implements d_2<CameraViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> settingsProvider;

  public ServiceFactory(a_2<Context> contextProvider, a_2<AppPreferences> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceFactory create(a_2<Context> contextProvider,
      a_2<AppPreferences> settingsProvider) {
    return new ServiceFactory(contextProvider, settingsProvider);
  }

  public static CameraViewModel newInstance(Context context, AppPreferences appPreferences) {
    return new CameraViewModel(context, appPreferences);
  }

  @Override
  public CameraViewModel get() {
    // Arguments follow the CameraViewModel constructor order: context first, then preferences.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
