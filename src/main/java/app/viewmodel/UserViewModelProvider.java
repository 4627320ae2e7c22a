package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import app.analytics.BaseAnalytics;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a new UserViewModel on each get(). The analytics tracker is not a constructor argument;
 * it is set in userManager right after construction, before sign-in or logout can run.
 */
public final class UserViewModelProvider implements Factory<UserViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserPrefs> userPrefsProvider;

  private final Provider<PhotoRepository> kidRepositoryProvider;

  private final Provider<BaseAnalytics> analyticsProvider;

  public UserViewModelProvider(Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider,
      Provider<UserPrefs> userPrefsProvider, Provider<PhotoRepository> kidRepositoryProvider,
      Provider<BaseAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.kidRepositoryProvider = kidRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static UserViewModelProvider create(Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<UserPrefs> userPrefsProvider,
      Provider<PhotoRepository> kidRepositoryProvider, Provider<BaseAnalytics> analyticsProvider) {
    return new UserViewModelProvider(contextProvider, retrofitProvider, userPrefsProvider, kidRepositoryProvider,
        analyticsProvider);
  }

  @Override
  public UserViewModel get() {
    UserViewModel instance = new UserViewModel(contextProvider.get(), retrofitProvider.get(), userPrefsProvider.get(),
        kidRepositoryProvider.get());
    instance.userManager = analyticsProvider.get();
    return instance;
  }
}
