/*
 * Gives a NoSdCardFragment its TranslationManager. injectMembers takes a value from the provider
 * on each call and passes it to injectStringRepository, which assigns the fragment's
 * stringRepository field directly, so that field cannot be private.
 */
package com.obvira.smartpixelator.ui.fragment;

import dagger.MembersInjector;

import app.repository.TranslationManager;

import javax.inject.Provider;

public final class NoSdCardFragment_MembersInjector implements MembersInjector<NoSdCardFragment> {
  private final Provider<TranslationManager> stringRepositoryProvider;

  public NoSdCardFragment_MembersInjector(Provider<TranslationManager> stringRepositoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  public static MembersInjector<NoSdCardFragment> create(
      Provider<TranslationManager> stringRepositoryProvider) {
    return new NoSdCardFragment_MembersInjector(stringRepositoryProvider);
  }

  @Override
  public void injectMembers(NoSdCardFragment instance) {
    // The provider is asked anew on every injection, so whether two fragments share one
    // TranslationManager depends on how the provider is bound.
    injectStringRepository(instance, stringRepositoryProvider.get());
  }

  public static void injectStringRepository(NoSdCardFragment instance,
      TranslationManager stringRepository) {
    instance.stringRepository = stringRepository;
  }
}
