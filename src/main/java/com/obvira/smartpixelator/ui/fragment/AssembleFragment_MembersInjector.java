/*
 * Fills AssembleFragment's injected fields from two providers. injectMembers first sets the
 * inherited stringRepository through BaseFragment_MembersInjector, then sets viewModelFactory. It
 * reads each provider with get() on every call. The static inject methods assign package-private
 * fields directly, which only works because this class is in the same package as the fragments.
 */
package com.obvira.smartpixelator.ui.fragment;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.repository.TranslationManager;

import app.viewmodel.ViewModelFactory;

public final class AssembleFragment_MembersInjector implements MembersInjector<AssembleFragment> {
	private final Provider<TranslationManager> stringRepositoryProvider;
	private final Provider<ViewModelFactory> viewModelFactoryProvider;

	public AssembleFragment_MembersInjector(Provider<TranslationManager> stringRepositoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
		this.stringRepositoryProvider = stringRepositoryProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static MembersInjector<AssembleFragment> create(Provider<TranslationManager> stringRepositoryProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
		return new AssembleFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
	}

	/**
	 * Writes the field directly; there is no null check, so whatever the provider returns is
	 * stored.
	 */
	public static void injectViewModelFactory(AssembleFragment assembleFragment, ViewModelFactory viewModelFactory) {
		assembleFragment.viewModelFactory = viewModelFactory;
	}

	/**
	 * The base class field is filled before the subclass field, following the inheritance chain.
	 */
	@Override
	public void injectMembers(AssembleFragment assembleFragment) {
		BaseFragment_MembersInjector.injectStringRepository(assembleFragment, this.stringRepositoryProvider.get());
		AssembleFragment_MembersInjector.injectViewModelFactory(assembleFragment, this.viewModelFactoryProvider.get());
	}
}
