/*
 * Wraps a Prefs key-value store with typed getters and setters for app settings, each tied to a
 * fixed key and a default used when nothing is stored. It also combines NetworkUtils checks with
 * the stored cellular-data setting to classify connectivity, which SdCardDownloader uses to decide
 * whether downloads may run. The preferred grid type can be read once or observed as a stream.
 * Analytics consent is stored as an int taken from ConsentState, so the three states fit one
 * integer key.
 */
package app.repository;

import io.reactivex.Observable;

import storage.Prefs;

import network.NetworkUtils;

import android.content.Context;

import app.analytics.LocaleUtils;

public class AppPreferences {

    /**
     * Maps each consent state to the int kept under KEY_ANALYTICS_CONSENT: -1 for not set, 1 for
     * agreed, 0 for denied. Only AGREED and DENIED are ever written; NOTSET is the default when
     * reading.
     */
    public enum ConsentState {
        NOTSET (-1),
        AGREED (1),
        DENIED (0);

        private int consentValue;

        ConsentState(int consentValue) {
            this.consentValue = consentValue;
        }
    }

    public enum ConnectionState {
        ALL_COOL,
        MOBILE_RESTRICTED,
        NO_ACTIVE_DATA_CONNECTION
    }

    private Context context;
    private Prefs storage;

    public AppPreferences(Context context, Prefs storage) {
        this.context = context;
        this.storage = storage;
    }

    /**
     * Wi-Fi on its own is enough for ALL_COOL. Mobile data also gives ALL_COOL, but only if the
     * user allows cellular data. For example, with no Wi-Fi, mobile connected and cellular data
     * off, the first test fails and the second matches, giving MOBILE_RESTRICTED. With neither
     * network connected, the result is NO_ACTIVE_DATA_CONNECTION.
     */
    public ConnectionState getConnectionState() {
        if(NetworkUtils.isWifiConnected(context) || (NetworkUtils.isMobileConnected(context) && isCellularDataAllowed())) {
            return ConnectionState.ALL_COOL;
        } else if(!NetworkUtils.isWifiConnected(context) && NetworkUtils.isMobileConnected(context) && !isCellularDataAllowed()) {
            return ConnectionState.MOBILE_RESTRICTED;
        } else {
            return ConnectionState.NO_ACTIVE_DATA_CONNECTION;
        }
    }

    /**
     * Falls back to 1 when no grid type has been stored; observePreferredGridType uses the same
     * key and default, so both report the same value.
     */
    public int getPreferredGridType() {
        return storage.get("KEY_PREFERRED_GRID_TYPE", Integer.class, 1);
    }

    public boolean isAnalyticsDisabled() {
        return !isAnalyticsEnabled();
    }

    public boolean isAnalyticsEnabled() {
        return storage.get("KEY_ANALYTICS", Boolean.class, true);
    }

    /**
     * Defaults to true, so mobile downloads are allowed until the user turns them off.
     */
    public boolean isCellularDataAllowed() {
        return storage.get("KEY_CELLULAR_DATA_ACCESS", Boolean.class, true);
    }

    public boolean isGalleryAccessAllowed() {
        return storage.get("KEY_GALLERY_ACCESS", Boolean.class, false);
    }

    public boolean isPixelGridGuideShown() {
        return storage.get("KEY_PIXEL_GRID_GUIDE_SHOWN", Boolean.class, false);
    }

    public boolean shouldShowTutorials() {
        return storage.get("KEY_SHOW_TUTORIALS", Boolean.class, false);
    }

    public Observable<Integer> observePreferredGridType() {
        return storage.observe("KEY_PREFERRED_GRID_TYPE", Integer.class, 1);
    }

    /**
     * Stores 1 or 0 from ConsentState; hasAnalyticsConsent treats any stored value other than -1
     * as answered.
     */
    public void setAnalyticsConsent(boolean share) {
        storage.put("KEY_ANALYTICS_CONSENT", (share ? ConsentState.AGREED : ConsentState.DENIED).consentValue);
    }

    public void setAnalyticsEnabled(boolean allow) {
        storage.put("KEY_ANALYTICS", allow);
    }

    public void setCellularDataAccess(boolean allow) {
        storage.put("KEY_CELLULAR_DATA_ACCESS", allow);
    }

    public void setGalleryAccess(boolean allow) {
        storage.put("KEY_GALLERY_ACCESS", allow);
    }

    public void markPixelGridGuideShown() {
        storage.put("KEY_PIXEL_GRID_GUIDE_SHOWN", true);
    }

    public void setPreferredGridType(int preferredGridType) {
        storage.put("KEY_PREFERRED_GRID_TYPE", preferredGridType);
    }

    public void setShowTutorials(boolean allow) {
        storage.put("KEY_SHOW_TUTORIALS", allow);
    }

    /**
     * Returns true only when no consent value has been stored yet (the -1 default) and LocaleUtils
     * reports the country "us". Once setAnalyticsConsent has run, it returns false whatever the
     * locale.
     */
    public boolean hasAnalyticsConsent() {
        return storage.get("KEY_ANALYTICS_CONSENT", Integer.class, ConsentState.NOTSET.consentValue) == ConsentState.NOTSET.consentValue &&
                LocaleUtils.isCountry(context, "us");
    }
}
