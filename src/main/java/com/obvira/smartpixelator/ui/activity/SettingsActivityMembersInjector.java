package com.obvira.smartpixelator.ui.activity;

import app.repository.TranslationManager;

import app.viewmodel.ViewModelFactory;

/**
 * Settings receives a TranslationManager in localizer and the factory in viewModelFactory. Each
 * setter writes a single field.
 */
public final class SettingsActivityMembersInjector
{
	public static void injectLocalizer(SettingsActivity settingsActivity,
									 TranslationManager localizer)
	{
		settingsActivity.localizer = localizer;
	}

	public static void injectViewModelFactory(SettingsActivity settingsActivity,
											  ViewModelFactory viewModelFactory)
	{
		settingsActivity.viewModelFactory = viewModelFactory;
	}
}
