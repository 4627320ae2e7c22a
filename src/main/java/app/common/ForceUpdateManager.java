/*
 * Decides whether the installed app is older than a mandatory version published in Firebase Remote
 * Config, and offers a store link when it is. The constructor configures Remote Config with a
 * minimum fetch interval. checkForUpdate then fetches and activates the values, and configListener
 * compares the remote mandatory version with the installed version name and pushes true or false
 * into updateAvailable. Callers subscribe to that subject and call showUpdateDialog with an
 * activity. If Remote Config could not be set up, checkForUpdate emits nothing.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.dialogs.MessageDialogFragment;
import app.functions.ThrowingConsumer;
import io.reactivex.subjects.BehaviorSubject;

public class ForceUpdateManager {

    private static final String TAG = "e";
    /**
     * A late subscriber still receives the outcome of the last check; the subject stays empty
     * until a check completes.
     */
    private final BehaviorSubject<Boolean> updateAvailable = BehaviorSubject.create();
    private FirebaseRemoteConfig remoteConfig;
    private Context context;

    public ForceUpdateManager(Context context) {
        this.context = context;
        initRemoteConfig();
    }

    private String getMandatoryVersionKey() {
        return "Android_production_mandatory_version";
    }

    private String getForceEnabledKey() {
        return "Android_production_force_enabled";
    }

    private String getStoreUrl() {
        String flavor = "release";
        if (flavor.toLowerCase().contains("amazon")) {
            return "amzn://apps/android?p=com.obvira.smartpixelator";
        } else {
            return "https://play.google.com/store/apps/details?id=com.obvira.smartpixelator";
        }
    }

    /**
     * Removes letters and hyphens from the version name, so "2.4.1-beta" becomes "2.4.1". Returns
     * an empty string if the package is not found.
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 6 × 60 × 60 = 21,600 seconds; fetchAndActivate serves the cached values until this long
     * after the last fetch.
     */
    public static long getCacheExpirySeconds() {
        return 6 * 60 * 60; // 6hrs refresh
    }

    private void initRemoteConfig() {
        // getInstance throws IllegalStateException when Firebase is not initialized; remoteConfig
        // then stays null and checks are skipped.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(getCacheExpirySeconds())
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);

        } catch (IllegalStateException e) {
            SmartPixelatorApp.logMessage("ForceUpdateManager " + e.getMessage());
        }
    }

    public void checkForUpdate() {
        Log.d(TAG, "check!");

        if (remoteConfig == null) {
            return;
        }

        // The fetch runs asynchronously, and its outcome arrives later in configListener.
        remoteConfig.fetchAndActivate().addOnCompleteListener(configListener);
    }

    public BehaviorSubject<Boolean> getUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * Each completion emits exactly one value. It is true only when the fetch succeeded, forcing
     * is enabled and the remote version compares as exactly 1 against the installed one. Every
     * other path, including a failed fetch, emits false.
     */
    OnCompleteListener<Boolean> configListener = new OnCompleteListener<Boolean>() {
        @Override
        public void onComplete(Task<Boolean> task) {
            Log.d(TAG, "onCompletelistener!");
            if (task.isSuccessful()) {
                boolean updated = task.getResult();
                Log.d(TAG, "Config params updated: " + updated);
                // Reads the active values even when updated is false, since values left unchanged
                // by the fetch are still active.
                if (remoteConfig.getBoolean(getForceEnabledKey())) {
                    AppVersion remoteVer = new AppVersion(remoteConfig.getString(getMandatoryVersionKey()));
                    AppVersion appVer = new AppVersion(getAppVersion(context));
                    Log.d(TAG, "remote version: " + remoteVer);
                    Log.d(TAG, "app version: " + appVer);

                    if (remoteVer.compareTo(appVer) == 1) {
                        Log.d(TAG, "update available! show dialog");
                        updateAvailable.onNext(true);
                    } else {
                        updateAvailable.onNext(false);
                    }
                } else {
                    updateAvailable.onNext(false);
                }
            } else {
                Log.d(TAG, "Config params not updated: " + task.getException());
                updateAvailable.onNext(false);
            }
        }
    };

    public void showUpdateDialog(AppCompatActivity activity) {
        MessageDialogFragment dlg = MessageDialogFragment.newInstance("fu_new_version_available_message", "fu_new_version_available_btn");
        // Back presses and outside taps cannot dismiss the dialog, and any choice it emits opens
        // the store URL.
        dlg.setCancelable(false);
        dlg.show(activity.getSupportFragmentManager(), MessageDialogFragment.TAG);
        dlg.choiceSubject.subscribe(new ThrowingConsumer<MessageDialogFragment.Choice>() {
            @Override
            public void accept(MessageDialogFragment.Choice e) throws Exception {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl()));
                // NEW_TASK lets the store or browser start in its own task.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(browserIntent);
            }
        });
    }
}
