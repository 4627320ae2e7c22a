/*
 * Reads app settings from Firebase Remote Config. The constructor sets the minimum fetch interval,
 * fetchConfig pulls and activates new values when online, and each getter reads the key for the
 * current build flavor, falling back to a built-in default when the value is missing, empty or
 * zero. Keys come in production and QA pairs chosen by BuildFlavor.isReleaseBuild(). The blocked
 * email list is parsed from JSON with Moshi.
 */
package app.common;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import android.content.Context;

import network.NetworkUtils;

import com.obvira.smartpixelator.domain.model.BlockedEmailList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;

public class RemoteConfig {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfig(Context context) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The cache expiry shared with ForceUpdateManager becomes the minimum fetch interval, so
        // fetches made sooner than that are served from the cache.
        long configExpirySeconds = ForceUpdateManager.getCacheExpirySeconds();

        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(configExpirySeconds)
                .build());
    }

    public void fetchConfig(Context context) {
        // Offline calls do nothing, leaving the last activated values or the defaults in place.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        // The returned Task is not awaited, so getters called right after still see the previously
        // activated values until the fetch finishes.
        remoteConfig.fetchAndActivate();
    }

    public String getSupportUrl() {
        if (remoteConfig != null && remoteConfig.getValue(supportUrlKey()) != null) {
            String supportUrl = remoteConfig.getString(supportUrlKey());

            // Remote Config gives an empty string for an unset key, and that case falls back to
            // the built-in support link.
            if (!supportUrl.isEmpty()) {
                return supportUrl;
            }
        }

        return "https://shop.example/pages/pixel-kit-support";
    }

    public String getTutorialsUrl() {
        if (remoteConfig != null && remoteConfig.getValue(tutorialsUrlKey()) != null) {
            String tutorialsUrl = remoteConfig.getString(tutorialsUrlKey());

            if (!tutorialsUrl.isEmpty()) {
                return tutorialsUrl;
            }
        }

        return "https://shop.example/pages/pixel-kit-support/#video-tutorials";
    }

    public BlockedEmailList getBlockedEmailList() {
        final FirebaseRemoteConfig config = this.remoteConfig;
        if (config == null) {
            return new BlockedEmailList();
        }

        String json = config.getValue(blockedEmailsKey()).asString();

        BlockedEmailList blockedEmailList = new BlockedEmailList();

        final JsonAdapter<BlockedEmailList> jsonAdapter = new Moshi.Builder().build().adapter(BlockedEmailList.class);

        try {
            // Malformed JSON is logged and leaves the empty list; a null result, as for JSON null,
            // is also replaced below, so this method never returns null.
            blockedEmailList = (BlockedEmailList) jsonAdapter.fromJson(json);
        } catch (IOException | JsonDataException ex) {
            ex.printStackTrace();
        }

        if (blockedEmailList == null) {
            blockedEmailList = new BlockedEmailList();
        }

        return blockedEmailList;
    }

    public String getBuyUrl() {
        if (remoteConfig != null && remoteConfig.getValue(buyUrlKey()) != null) {
            String buyUrl = remoteConfig.getString(buyUrlKey());

            if (!buyUrl.isEmpty()) {
                return buyUrl;
            }
        }

        return "https://shop.example/products/pixel-kit?utm_source=Vendor&utm_medium=app";
    }

    public long getResendDelay() {
        if (remoteConfig != null && remoteConfig.getValue(resendDelayKey()) != null) {
            long resendDelay = remoteConfig.getValue(resendDelayKey()).asLong();

            // Zero, which Remote Config returns for an unset numeric key, means no override, so
            // the default of 10 is used.
            if (resendDelay != 0) {
                return resendDelay;
            }
        }

        return 10;
    }

    public long getResendTimeout() {
        if (remoteConfig != null && remoteConfig.getValue(resendTimeoutKey()) != null) {
            long resendTimeout = remoteConfig.getValue(resendTimeoutKey()).asLong();

            // Same zero-as-unset rule as the delay, defaulting to 600.
            if (resendTimeout != 0) {
                return resendTimeout;
            }
        }

        return 600;
    }

    private String supportUrlKey() {
        // Release builds read production keys and all other builds read QA keys; every key method
        // below follows the same pattern.
        if (BuildFlavor.isReleaseBuild()) {
            return "android_production_support_url";
        }

        return "android_qa_support_url";
    }

    private String tutorialsUrlKey() {
        if (BuildFlavor.isReleaseBuild()) {
            return "android_production_tutorials_url";
        }

        return "android_qa_tutorials_url";
    }

    private String buyUrlKey() {
        if (BuildFlavor.isReleaseBuild()) {
            return "android_production_buy_url";
        }

        return "android_qa_buy_url";
    }

    private String blockedEmailsKey() {
        if (BuildFlavor.isReleaseBuild()) {
            return "android_production_blocked_emails_list";
        }

        return "android_qa_blocked_emails_list";
    }

    private String resendDelayKey() {
        if (BuildFlavor.isReleaseBuild()) {
            return "android_production_delay_before_resend_email";
        }

        return "android_qa_delay_before_resend_email";
    }

    private String resendTimeoutKey() {
        if (BuildFlavor.isReleaseBuild()) {
            return "android_production_resend_email_timeout";
        }

        return "android_qa_resend_email_timeout";
    }
}
