/*
 * Three static setters each copy one dependency, with no null check, into a field of
 * IntroActivity: a ForceUpdateManager into deviceConnector, a ConnectivityMonitor into
 * sdCardMonitor and a RemoteConfig into tutorialLinks.
 */
package com.obvira.smartpixelator.ui.activity;

import app.common.ConnectivityMonitor;
import app.common.ForceUpdateManager;
import app.common.RemoteConfig;

public final class IntroActivityMembersInjector
{
	public static void injectDeviceConnector(IntroActivity introActivity,
									 ForceUpdateManager deviceConnector)
	{
		introActivity.deviceConnector = deviceConnector;
	}

	public static void injectSdCardMonitor(IntroActivity introActivity,
									 ConnectivityMonitor sdCardMonitor)
	{
		introActivity.sdCardMonitor = sdCardMonitor;
	}

	public static void injectTutorialLinks(IntroActivity introActivity, RemoteConfig tutorialLinks)
	{
		introActivity.tutorialLinks = tutorialLinks;
	}
}
