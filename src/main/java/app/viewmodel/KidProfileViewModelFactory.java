package app.viewmodel;

import V3.d_2;

import android.content.Context;

import app.analytics.BaseAnalytics;
import app.api.ApiClient;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import w4.a_2;

/**
 * Builds KidProfileViewModel from providers; each get call creates a new instance.
 */
public final class KidProfileViewModelFactory implements d_2<KidProfileViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<PhotoRepository> repositoryProvider;

  private final a_2<UserPrefs> userRepositoryProvider;

  private final a_2<ApiClient> useCaseProvider;

  private final a_2<BaseAnalytics> sessionProvider;

  public KidProfileViewModelFactory(a_2<Context> contextProvider,
      a_2<PhotoRepository> repositoryProvider, a_2<UserPrefs> userRepositoryProvider,
      a_2<ApiClient> useCaseProvider, a_2<BaseAnalytics> sessionProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public KidProfileViewModel get() {
    // The constructor takes four dependencies, and session is injected on the next line, so it is
    // null only in between.
    KidProfileViewModel instance = newInstance(contextProvider.get(), repositoryProvider.get(), userRepositoryProvider.get(), useCaseProvider.get());
    KidProfileViewModelMembersInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }

  public static KidProfileViewModelFactory create(a_2<Context> contextProvider,
      a_2<PhotoRepository> repositoryProvider, a_2<UserPrefs> userRepositoryProvider,
      a_2<ApiClient> useCaseProvider, a_2<BaseAnalytics> sessionProvider) {
    return new KidProfileViewModelFactory(contextProvider, repositoryProvider, userRepositoryProvider, useCaseProvider, sessionProvider);
  }

  /**
   * Returns an instance whose session is still null; callers must inject it, as get does.
   */
  public static KidProfileViewModel newInstance(Context context, PhotoRepository kidRepository,
      UserPrefs userRepository, ApiClient apiClient) {
    return new KidProfileViewModel(context, kidRepository, userRepository, apiClient);
  }
}
