/*
 * Injects the two dependencies of a ProfileAvatarFragment. The TranslationManager goes through
 * BaseFragment_MembersInjector's static method, since that field belongs to the base class, and
 * the ViewModelFactory is assigned to this fragment's own field. Each injectMembers call takes
 * fresh values from both providers.
 */
package com.obvira.smartpixelator.ui.fragment;

import dagger.MembersInjector;

import app.repository.TranslationManager;

import app.viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class ProfileAvatarFragment_MembersInjector implements MembersInjector<ProfileAvatarFragment> {
  private final Provider<TranslationManager> stringRepositoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileAvatarFragment_MembersInjector(
      Provider<TranslationManager> stringRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileAvatarFragment> create(
      Provider<TranslationManager> stringRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileAvatarFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileAvatarFragment instance) {
    BaseFragment_MembersInjector.injectStringRepository(instance, stringRepositoryProvider.get());
    // This must run before the fragment's onCreate, which builds its ViewModelProviders from
    // viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileAvatarFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
