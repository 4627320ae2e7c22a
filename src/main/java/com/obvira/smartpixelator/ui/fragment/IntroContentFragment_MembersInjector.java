package com.obvira.smartpixelator.ui.fragment;

import S3.a_2;

import app.viewmodel.ViewModelFactory;

/**
 * Sets viewModelFactory from the provider. This must happen before onCreate builds the view
 * models.
 */
public final class IntroContentFragment_MembersInjector implements a_2<IntroContentFragment> {
	private final w4.a_2<ViewModelFactory> viewModelFactoryProvider;

	public IntroContentFragment_MembersInjector(w4.a_2<ViewModelFactory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static a_2<IntroContentFragment> create(w4.a_2<ViewModelFactory> viewModelFactoryProvider) {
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
