/*
 * Checks AppPreferences against a Robolectric context and a real Prefs file. It covers how the
 * reported connection state follows the active network type and the cellular-data setting. It also
 * checks that analytics consent under an en-US configuration reads as true until it is set to
 * false.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences preferences = new AppPreferences(context,
            new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)));

    private void connect(int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network at all. Otherwise a connected network of that
        // type is installed in the shadow ConnectivityManager.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectionStateFollowsNetworkAndCellularSetting() {
        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals(AppPreferences.ConnectionState.ALL_COOL, preferences.getConnectionState());
        // With cellular access off, only a mobile network is restricted, and the Wi-Fi check below
        // still reports ALL_COOL.
        preferences.setCellularDataAccess(false);
        assertEquals(AppPreferences.ConnectionState.MOBILE_RESTRICTED, preferences.getConnectionState());
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(AppPreferences.ConnectionState.ALL_COOL, preferences.getConnectionState());
        connect(-1);
        assertEquals(AppPreferences.ConnectionState.NO_ACTIVE_DATA_CONNECTION, preferences.getConnectionState());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void consentIsAskedInTheUsUntilAnswered() {
        assertTrue(preferences.hasAnalyticsConsent());
        preferences.setAnalyticsConsent(false);
        assertFalse(preferences.hasAnalyticsConsent());
    }
}
