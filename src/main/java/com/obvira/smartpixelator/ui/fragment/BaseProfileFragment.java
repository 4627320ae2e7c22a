package com.obvira.smartpixelator.ui.fragment;

import W3.o_2;

import app.common.Singleton;

/**
 * Contract for profile form fragments. KEY_PROFILE_DATA is the argument key shared by subclasses.
 */
public abstract class BaseProfileFragment extends BaseFragment {

	protected static final String KEY_PROFILE_DATA = "KEY_PROFILE_DATA";

	public abstract void onFormValidation();

	public abstract o_2<Boolean> getDataEditDoneObservable();

	public abstract o_2<Singleton> getProfileAddObservable();

	public abstract String getFragmentTag();

}
