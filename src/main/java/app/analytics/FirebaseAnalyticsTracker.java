/*
 * Sends the events from BaseAnalytics to Firebase Analytics, fetching the instance from the
 * application context when the tracker is constructed. Each hook packs its arguments into a Bundle
 * under fixed keys and calls logEvent. Session start and end also set and clear the Firebase user
 * id. Session start and consent changes switch collection on or off.
 */
package app.analytics;

import android.os.Bundle;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.User;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.repository.AppPreferences;
import app.repository.UserPrefs;

public class FirebaseAnalyticsTracker extends BaseAnalytics
{
	private final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(SmartPixelatorApp.getAppContext());

	public FirebaseAnalyticsTracker(AppPreferences settings, UserPrefs session)
	{
		super(settings, session);
	}

	@Override
	protected void sendEvent(String eventName, String languageCode, int platform, String screenName)
	{
		Bundle bundle = new Bundle();
		bundle.putString("languageCode", languageCode);
		bundle.putInt("platform", platform);
		bundle.putString("screen_name", screenName);

		firebaseAnalytics.logEvent(eventName, bundle);
	}

	@Override
	protected void sendLogin(User user)
	{
		Bundle bundle = new Bundle();
		// The user id goes under the standard METHOD parameter of the LOGIN event, and sign-up
		// does the same.
		bundle.putString(FirebaseAnalytics.Param.METHOD, user.getUserId());
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
	}

	@Override
	protected void sendLogout()
	{
		firebaseAnalytics.logEvent(AnalyticsEvent.f_logout.name(), null);
	}

	@Override
	protected void sendOnboardingStart(String flowId, String screenName)
	{
		Bundle bundle = new Bundle();
		bundle.putString("flow_id", flowId);
		firebaseAnalytics.logEvent(AnalyticsEvent.f_onboarding_started.name(), bundle);
	}

	@Override
	protected void sendSignUp(User user)
	{
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.METHOD, user.getUserId());
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
	}

	@Override
	protected void sendThingDisconnected(String failureReason)
	{
		Bundle bundle = new Bundle();
		bundle.putString("failure_reason", failureReason);
		// Disconnects are reported as f_thing_connection_failed, with the reason string as a
		// parameter.
		firebaseAnalytics.logEvent(AnalyticsEvent.f_thing_connection_failed.name(), bundle);
	}

	@Override
	protected void sendSessionEnd()
	{
		firebaseAnalytics.logEvent(AnalyticsEvent.f_session_end.name(), null);
		// Cleared only after the end event is logged, so that event still carries the user id.
		firebaseAnalytics.setUserId(null);
	}
	@Override
	protected void sendSessionStart(String userId, boolean consentGiven)
	{
		firebaseAnalytics.setUserId(userId);
		// Collection follows the consent flag passed in and is set before the start event is
		// logged.
		firebaseAnalytics.setAnalyticsCollectionEnabled(consentGiven);
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		firebaseAnalytics.logEvent(AnalyticsEvent.f_session_start.name(), bundle);
	}
	@Override protected void sendConsentChanged(boolean analyticsConsent)
	{
		// Collection is turned on before logging when consent is granted and off only after
		// logging when it is revoked, so the consent event itself is collected in both cases.
		if (analyticsConsent)
			firebaseAnalytics.setAnalyticsCollectionEnabled(true);

		Bundle bundle = new Bundle();
		bundle.putBoolean("analytics_enabled", analyticsConsent);

		firebaseAnalytics.logEvent(AnalyticsEvent.f_consent_changed.name(), bundle);
		if (!analyticsConsent)
			firebaseAnalytics.setAnalyticsCollectionEnabled(false);
	}
}
