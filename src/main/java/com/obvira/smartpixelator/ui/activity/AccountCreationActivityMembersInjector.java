package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class AccountCreationActivityMembersInjector
{
	/**
	 * Stores the supplied factory in the activity's factory field as given, with no null check.
	 */
	public static void injectViewModelFactory(AccountCreationActivity accountCreationActivity,
											  ViewModelFactory viewModelFactory)
	{
		accountCreationActivity.factory = viewModelFactory;
	}
}
