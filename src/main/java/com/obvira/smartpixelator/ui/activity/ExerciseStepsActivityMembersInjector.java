package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class ExerciseStepsActivityMembersInjector
{
	/**
	 * Writes the activity's own viewModelFactory field and stores the factory as given.
	 */
	public static void injectViewModelFactory(ExerciseStepsActivity exerciseStepsActivity,
											 ViewModelFactory viewModelFactory)
	{
		exerciseStepsActivity.viewModelFactory = viewModelFactory;
	}
}
