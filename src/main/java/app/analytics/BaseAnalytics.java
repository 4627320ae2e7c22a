/*
 * Defines the shared analytics front end that app code calls, while a backend subclass supplies
 * the actual sending. Most public log methods first check settings.isAnalyticsDisabled(). They
 * then write a logcat line and pass plain strings or a User to a matching abstract send hook.
 * Screen and event enums reach the backend through name(). The connectionState field decides
 * whether a disconnect is reported. Session start, session end and consent changes skip the
 * disabled check.
 */
package app.analytics;

import app.ble.ClientState;
import app.common.BuildFlavor;
import app.repository.AppPreferences;
import app.repository.UserPrefs;

import android.annotation.SuppressLint;
import android.util.Log;

import com.obvira.smartpixelator.domain.model.User;

@SuppressLint("LogNotTimber")
public abstract class BaseAnalytics
{
	protected static final String TAG = "a";

	// Available screens for logging
	public enum ScreenName
	{
		NONE,
		WelcomeScreen,
		MainScreen,
		SettingsScreen,
		FilterScreen,
		ExerciseOverviewScreen,
		ExerciseStepsScreen,
		PurchaseScreen,
		PurchaseScreen3,
		PremiumContentScreen,
		CameraProjectScreen,
	}

	/**
	 * Constant names are sent verbatim as event names through name(), so renaming a constant
	 * changes the reported event name.
	 */
	public enum AnalyticsEvent
	{

		// Custom event names

		f_card_err,
		f_sub_promo_btn,
		f_sub_buy_btn,
		f_sub_purchase_started,
		f_sub_promo_view,
		f_sub_buy_view,
		f_nsub_buy_btn,
		f_nsub_purchase_started,
		f_nsub_purchase_success,
		f_nsub_purchase_failure,
		f_nsub_content_view,
		f_nsub_buy_view,
		f_language_change,
		f_subscription_active,
		f_image_transfer_completed,
		f_sd_content,
		f_activity_started,
		f_activity_ended,
		f_session_start,
		f_session_end,
		f_consent_changed,
		f_onboarding_started,
		f_onboarding_ended,
		f_logout,
		f_tap_connect_device,
		f_thing_discovered,
		f_thing_info,
		f_thing_connected,
		f_thing_connection_failed;
	}


	private final AppPreferences settings;
	private final UserPrefs session;
	/**
	 * Starts as UNDEFINED, which is not one of the states logThingDisconnected treats as
	 * cancelled, so the first disconnect is reported.
	 */
	private ClientState connectionState = ClientState.UNDEFINED;
	private boolean sessionStarted = false;
	private boolean consentGiven = false;
	private String userId = "0";

	/**
	 * Read once per instance at construction, then included in language-change events and the
	 * session-start log line.
	 */
	private final int platform = BuildFlavor.getFlavorCode();

	@SuppressWarnings("WeakerAccess")
	public BaseAnalytics(AppPreferences settings, UserPrefs session)
	{
		this.settings = settings;
		this.session = session;
	}
	
	// ----------------------------------------
	// region Analytics events
	// ----------------------------------------

	public void logLanguageChange(String languageCode, ScreenName screenName)
	{
		if (settings.isAnalyticsDisabled())
		{
			Log.d(TAG, "logLanguageChange. Analytics disabled");
			return;
		}

		// A null screen is passed through as null rather than as a name.
		String screen = (screenName == null) ? null : screenName.name();
		Log.i(TAG, "Language was changed to \"" + languageCode + "\" on " + screen);
		sendEvent(AnalyticsEvent.f_language_change.name(), languageCode, platform, screen);
	}

	protected abstract void sendEvent(String eventName, String languageCode, int platform, String screenName);


	public void logLogin(User user)
	{
		if (settings.isAnalyticsDisabled())
		{
			Log.d(TAG, "logLogin. Analytics disabled");
			return;
		}
		Log.i(TAG, "LogIn.");
		sendLogin(user);
	}
	protected abstract void sendLogin(User user);


	public void logLogout()
	{
		if (settings.isAnalyticsDisabled())
		{
			Log.d(TAG, "logLogout. Analytics disabled");
			return;
		}
		Log.i(TAG, "LogOut.");
		sendLogout();
	}
	protected abstract void sendLogout();


	public void logOnboardingStart(String flowId, ScreenName onboardingScreen)
	{
		if (settings.isAnalyticsDisabled())
		{
			Log.d(TAG, "logOnBoardingStart. Analytics disabled");
			return;
		}
		Log.i(TAG, "OnBoarding Started.");
		sendOnboardingStart(flowId, onboardingScreen == null ? null : onboardingScreen.name());
	}
	protected abstract void sendOnboardingStart(String flowId, String screenName);


	public void logSignUp(User user)
	{
		if (settings.isAnalyticsDisabled())
		{
			Log.d(TAG, "logSignUp. Analytics disabled");
			return;
		}
		Log.i(TAG, "SignUp.");
		sendSignUp(user);
	}
	protected abstract void sendSignUp(User user);


	public void logThingDisconnected()
	{
		// We don't log cancelled connection as failed.
		if (ClientState.DISCONNECTING == connectionState ||
				ClientState.IDLE == connectionState ||
				ClientState.SCANNING == connectionState)
		{
			return;
		}
		// Set to IDLE before the disabled check, so a repeated disconnect returns at the guard
		// above even with analytics off. Only a connectionState other than DISCONNECTING, IDLE or
		// SCANNING lets a report through.
		connectionState = ClientState.IDLE;

		if (settings.isAnalyticsDisabled())
		{
			Log.d(TAG, "logThingDisconnected. Analytics disabled");
			return;
		}

		Log.i(TAG, "Thing disconnected.");
		sendThingDisconnected("Disconnected");
	}
	protected abstract void sendThingDisconnected(String failureReason);


	public void logSessionEnd()
	{
		// Unlike the other log methods, session end, session start and consent change are not
		// gated by isAnalyticsDisabled.
		Log.i(TAG, "Session End.");
		sendSessionEnd();
	}
	protected abstract void sendSessionEnd();


	public void logSessionStart(User user)
	{
        // user must be non-null. The consent flag passed on is settings.isAnalyticsEnabled() as
        // read at call time.
        Log.i(TAG, "Session Start. UserId \"" + user.getUserId() + "\" Platform: " + platform + ".");
        sendSessionStart(user.getUserId(),settings.isAnalyticsEnabled());
	}
	protected abstract void sendSessionStart(String userId, boolean consentGiven);

	public void logConsentChanged(boolean analyticsConsent)
	{
		Log.i(TAG, "Analytics consent changed to: " + analyticsConsent);
		sendConsentChanged(analyticsConsent);

	}
	protected abstract void sendConsentChanged(boolean analyticsConsent);
	// endregion Analytics event
}
