/*
 * Assigns BaseFragment's stringRepository from a provider. Subclass injectors such as
 * AssembleFragment_MembersInjector reuse the static injectStringRepository, so the inherited field
 * is set the same way for every fragment type.
 */
package com.obvira.smartpixelator.ui.fragment;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.repository.TranslationManager;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
	private final Provider<TranslationManager> stringRepositoryProvider;

	public BaseFragment_MembersInjector(Provider<TranslationManager> stringRepositoryProvider) {
		this.stringRepositoryProvider = stringRepositoryProvider;
	}

	public static MembersInjector<BaseFragment> create(Provider<TranslationManager> stringRepositoryProvider) {
		return new BaseFragment_MembersInjector(stringRepositoryProvider);
	}

	public static void injectStringRepository(BaseFragment baseFragment, TranslationManager stringRepository) {
		baseFragment.stringRepository = stringRepository;
	}

	@Override
	public void injectMembers(BaseFragment baseFragment) {
		// Calls the provider's get() each time a fragment is injected.
		BaseFragment_MembersInjector.injectStringRepository(baseFragment, this.stringRepositoryProvider.get());
	}
}
