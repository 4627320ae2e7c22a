/*
 * Builds a KidProfileViewModel for dependency injection. It constructs the view model from a
 * Context, a photo repository, user preferences and a Retrofit client, then hands the analytics
 * session to KidProfileViewModelMembersInjector. get() repeats both steps, so each call returns a
 * new instance.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import app.analytics.BaseAnalytics;
import retrofit2.Retrofit;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import javax.inject.Provider;

public final class KidProfileViewModelFactory implements Factory<KidProfileViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PhotoRepository> repositoryProvider;

  private final Provider<UserPrefs> userRepositoryProvider;

  /**
   * Supplies the Retrofit client that the view model's constructor turns into its KidApi service.
   */
  private final Provider<Retrofit> useCaseProvider;

  /**
   * Not passed to the constructor; get() injects it only after the instance exists.
   */
  private final Provider<BaseAnalytics> sessionProvider;

  public KidProfileViewModelFactory(Provider<Context> contextProvider,
      Provider<PhotoRepository> repositoryProvider, Provider<UserPrefs> userRepositoryProvider,
      Provider<Retrofit> useCaseProvider, Provider<BaseAnalytics> sessionProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public KidProfileViewModel get() {
    // The session is injected after construction, so it is null while the constructor runs.
    KidProfileViewModel instance = newInstance(contextProvider.get(), repositoryProvider.get(), userRepositoryProvider.get(), useCaseProvider.get());
    KidProfileViewModelMembersInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }

  public static KidProfileViewModelFactory create(Provider<Context> contextProvider,
      Provider<PhotoRepository> repositoryProvider, Provider<UserPrefs> userRepositoryProvider,
      Provider<Retrofit> useCaseProvider, Provider<BaseAnalytics> sessionProvider) {
    return new KidProfileViewModelFactory(contextProvider, repositoryProvider, userRepositoryProvider, useCaseProvider, sessionProvider);
  }

  /**
   * Builds the view model without the session; callers of this method have to inject it
   * themselves.
   */
  public static KidProfileViewModel newInstance(Context context, PhotoRepository kidRepository,
      UserPrefs userRepository, Retrofit apiClient) {
    return new KidProfileViewModel(context, kidRepository, userRepository, apiClient);
  }
}
