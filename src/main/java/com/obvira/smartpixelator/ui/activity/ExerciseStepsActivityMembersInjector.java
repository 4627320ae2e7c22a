package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class ExerciseStepsActivityMembersInjector
{
	/**
	 * Writes viewModelFactory2, not a field named viewModelFactory, and stores the factory as
	 * given.
	 */
	public static void injectViewModelFactory(ExerciseStepsActivity exerciseStepsActivity,
											 ViewModelFactory viewModelFactory)
	{
		exerciseStepsActivity.viewModelFactory2 = viewModelFactory;
	}
}
