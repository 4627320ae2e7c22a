package com.obvira.smartpixelator.ui.fragment;

import S3.a_2;

import app.repository.TranslationManager;

import app.viewmodel.ViewModelFactory;

/**
 * Sets the string repository and the view model factory on a ProfileInterestsFragment. This must
 * happen before onCreate, which reads viewModelFactory.
 */
public final class ProfileInterestsFragment_MembersInjector implements a_2<ProfileInterestsFragment> {
  private final w4.a_2<TranslationManager> stringRepositoryProvider;

  private final w4.a_2<ViewModelFactory> viewModelFactoryProvider;

  public ProfileInterestsFragment_MembersInjector(
      w4.a_2<TranslationManager> stringRepositoryProvider,
      w4.a_2<ViewModelFactory> viewModelFactoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static a_2<ProfileInterestsFragment> create(
      w4.a_2<TranslationManager> stringRepositoryProvider,
      w4.a_2<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileInterestsFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileInterestsFragment instance) {
    // Both providers are read on every injection. The base fragment's field is set first.
    BaseFragment_MembersInjector.injectStringRepository(instance, stringRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * viewModelFactory is package-private so this injector, in the same package, can assign it.
   */
  public static void injectViewModelFactory(ProfileInterestsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
