/*
 * Dagger factory for KidViewModel: get pulls one value from each of its five providers and passes
 * them, in constructor order, to newInstance. KidViewModel has no injected fields, so newInstance
 * alone yields a complete instance. Every get call asks each provider again.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import app.repository.AvatarList;
import app.repository.InterestRepository;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import javax.inject.Provider;

public final class KidViewModelProvider implements Factory<KidViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PhotoRepository> sessionProvider;

  private final Provider<AvatarList> avatarProvider;

  private final Provider<InterestRepository> cameraProvider;

  private final Provider<UserPrefs> userProvider;

  public KidViewModelProvider(Provider<Context> contextProvider,
      Provider<PhotoRepository> sessionProvider, Provider<AvatarList> avatarProvider,
      Provider<InterestRepository> cameraProvider, Provider<UserPrefs> userProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.avatarProvider = avatarProvider;
    this.cameraProvider = cameraProvider;
    this.userProvider = userProvider;
  }

  public static KidViewModelProvider create(Provider<Context> contextProvider,
      Provider<PhotoRepository> sessionProvider, Provider<AvatarList> avatarProvider,
      Provider<InterestRepository> cameraProvider, Provider<UserPrefs> userProvider) {
    return new KidViewModelProvider(contextProvider, sessionProvider, avatarProvider, cameraProvider, userProvider);
  }

  public static KidViewModel newInstance(Context context, PhotoRepository kidService,
      AvatarList avatarRepository, InterestRepository cameraRepository,
      UserPrefs userSession) {
    return new KidViewModel(context, kidService, avatarRepository, cameraRepository, userSession);
  }

  @Override
  public KidViewModel get() {
    // The argument order must match KidViewModel's constructor: context, PhotoRepository,
    // AvatarList, InterestRepository, UserPrefs; the sessionProvider field supplies the
    // PhotoRepository.
    return newInstance(contextProvider.get(), sessionProvider.get(), avatarProvider.get(), cameraProvider.get(), userProvider.get());
  }
}
