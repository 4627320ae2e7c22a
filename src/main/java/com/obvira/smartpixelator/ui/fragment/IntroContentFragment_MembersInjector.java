/*
 * Sets IntroContentFragment's single injected field, viewModelFactory, from a provider.
 * injectMembers calls the static injectViewModelFactory, which assigns the package-private field
 * directly. The fragment triggers this through AndroidSupportInjection.inject in onCreate, before
 * it obtains any view models.
 */
package com.obvira.smartpixelator.ui.fragment;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.viewmodel.ViewModelFactory;

public final class IntroContentFragment_MembersInjector implements MembersInjector<IntroContentFragment> {
	private final Provider<ViewModelFactory> viewModelFactoryProvider;

	public IntroContentFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static MembersInjector<IntroContentFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
		return new IntroContentFragment_MembersInjector(viewModelFactoryProvider);
	}

	public static void injectViewModelFactory(IntroContentFragment introContentFragment, ViewModelFactory viewModelFactory) {
		introContentFragment.viewModelFactory = viewModelFactory;
	}

	@Override
	public void injectMembers(IntroContentFragment introContentFragment) {
		IntroContentFragment_MembersInjector.injectViewModelFactory(introContentFragment, this.viewModelFactoryProvider.get());
	}
}
