/*
 * Dagger MembersInjector for the interests step: it sets the translation manager through the base
 * fragment's injector and the view model factory straight into the package-private field. Both
 * values come from Providers and are fetched at the moment injectMembers runs.
 */
package com.obvira.smartpixelator.ui.fragment;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.repository.TranslationManager;

import app.viewmodel.ViewModelFactory;

public final class ProfileInterestsFragment_MembersInjector implements MembersInjector<ProfileInterestsFragment> {
  /**
   * Source of the translation manager that ends up as the fragment's stringRepository.
   */
  private final Provider<TranslationManager> stringRepositoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileInterestsFragment_MembersInjector(
      Provider<TranslationManager> stringRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that only calls the constructor with the same two providers.
   */
  public static MembersInjector<ProfileInterestsFragment> create(
      Provider<TranslationManager> stringRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileInterestsFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileInterestsFragment instance) {
    BaseFragment_MembersInjector.injectStringRepository(instance, stringRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because the field and this class share a package.
   */
  public static void injectViewModelFactory(ProfileInterestsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
