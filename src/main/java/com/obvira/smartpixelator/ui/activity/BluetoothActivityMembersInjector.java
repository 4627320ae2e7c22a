/*
 * Assigns the factory to BluetoothActivity's package-visible viewModelFactory field, which its
 * onCreate reads to build both view models.
 */
package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class BluetoothActivityMembersInjector
{
	public static void injectViewModelFactory(BluetoothActivity bluetoothActivity,
											  ViewModelFactory viewModelFactory)
	{
		bluetoothActivity.viewModelFactory = viewModelFactory;
	}
}
