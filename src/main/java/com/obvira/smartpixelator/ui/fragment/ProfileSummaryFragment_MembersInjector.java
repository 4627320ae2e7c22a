/*
 * Dagger MembersInjector for the summary step: it fills the inherited stringRepository through the
 * base fragment's injector and writes the view model factory straight into the fragment. Each
 * value is taken from its Provider at the moment injectMembers runs.
 */
package com.obvira.smartpixelator.ui.fragment;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.repository.TranslationManager;

import app.viewmodel.ViewModelFactory;

public final class ProfileSummaryFragment_MembersInjector implements MembersInjector<ProfileSummaryFragment> {
  private final Provider<TranslationManager> stringRepositoryProvider;

  /**
   * Source of the factory that onCreate uses to obtain the activity-scoped KidViewModel.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileSummaryFragment_MembersInjector(
      Provider<TranslationManager> stringRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that only calls the constructor with the same two providers.
   */
  public static MembersInjector<ProfileSummaryFragment> create(
      Provider<TranslationManager> stringRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileSummaryFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileSummaryFragment instance) {
    BaseFragment_MembersInjector.injectStringRepository(instance, stringRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Works only because the fragment field is package-private and this class is in the same
   * package.
   */
  public static void injectViewModelFactory(ProfileSummaryFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
