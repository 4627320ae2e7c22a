/*
 * Abstract contract for subclasses: a form-validation hook, a Boolean stream, a Singleton event
 * stream, a tag string and a shared argument key.
 */
package com.obvira.smartpixelator.ui.fragment;

import io.reactivex.Observable;

import app.common.Singleton;

public abstract class BaseProfileFragment extends BaseFragment {

	protected static final String KEY_PROFILE_DATA = "KEY_PROFILE_DATA";

	public abstract void onFormValidation();

	public abstract Observable<Boolean> getDataEditDoneObservable();

	public abstract Observable<Singleton> getProfileAddObservable();

	public abstract String getFragmentTag();

}
