package app.viewmodel;

import V3.d_2;

import android.content.Context;

import app.repository.AvatarList;
import app.repository.InterestRepository;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import w4.a_2;

/**
 * Builds a new KidViewModel on each get(), pulling every dependency from its provider at that
 * moment.
 */
public final class KidViewModelProvider implements d_2<KidViewModel> {
  private final a_2<Context> contextProvider;

  /**
   * Field names don't match the types they carry. Go by the type: sessionProvider supplies
   * PhotoRepository and cameraProvider supplies InterestRepository.
   */
  private final a_2<PhotoRepository> sessionProvider;

  private final a_2<AvatarList> avatarProvider;

  private final a_2<InterestRepository> cameraProvider;

  private final a_2<UserPrefs> userProvider;

  public KidViewModelProvider(a_2<Context> contextProvider,
      a_2<PhotoRepository> sessionProvider, a_2<AvatarList> avatarProvider,
      a_2<InterestRepository> cameraProvider, a_2<UserPrefs> userProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.avatarProvider = avatarProvider;
    this.cameraProvider = cameraProvider;
    this.userProvider = userProvider;
  }

  public static KidViewModelProvider create(a_2<Context> contextProvider,
      a_2<PhotoRepository> sessionProvider, a_2<AvatarList> avatarProvider,
      a_2<InterestRepository> cameraProvider, a_2<UserPrefs> userProvider) {
    return new KidViewModelProvider(contextProvider, sessionProvider, avatarProvider, cameraProvider, userProvider);
  }

  public static KidViewModel newInstance(Context context, PhotoRepository kidService,
      AvatarList avatarRepository, InterestRepository cameraRepository,
      UserPrefs userSession) {
    return new KidViewModel(context, kidService, avatarRepository, cameraRepository, userSession);
  }

  @Override
  public KidViewModel get() {
    return newInstance(contextProvider.get(), sessionProvider.get(), avatarProvider.get(), cameraProvider.get(), userProvider.get());
  }
}
