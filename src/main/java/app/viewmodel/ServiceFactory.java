/*
 * Builds CameraViewModel instances for injection. get() reads the context and AppPreferences
 * providers and passes the two values, in that order, to newInstance, which calls the constructor.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import app.repository.AppPreferences;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<CameraViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> settingsProvider;

  public ServiceFactory(Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences> settingsProvider) {
    return new ServiceFactory(contextProvider, settingsProvider);
  }

  public static CameraViewModel newInstance(Context context, AppPreferences appPreferences) {
    return new CameraViewModel(context, appPreferences);
  }

  @Override
  public CameraViewModel get() {
    // No instance is kept, so each call creates a new CameraViewModel from freshly requested
    // provider values.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
