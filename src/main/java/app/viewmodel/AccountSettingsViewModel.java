package app.viewmodel;

import O3.q_2;

import a4.c_2;

import network.NetworkUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.lifecycle.F_2;

import app.analytics.BaseAnalytics;
import app.common.ContentChangeObserver;
import app.common.Singleton;
import network.KidApi;
import app.repository.AppPreferences;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;
import response.ErrorResponse;
import response.NullableBooleanResponse;

import com.obvira.smartpixelator.domain.model.FormData;

import app.request.AccountUpdateRequest;
import app.request.DeleteAccountRequest;
import app.request.EmailSubscriptionRequest;
import app.request.ProfileUpdateRequest;

import v4.a_2;
import v4.b_2;

/**
 * Account, email and volume settings screen. Results reach the view only through the public
 * subjects; messageSubject mostly carries string keys.
 */
public class AccountSettingsViewModel extends F_2 {
    public final b_2<String> messageSubject = b_2.b0();
    public final b_2<FormData> settingsSubject = b_2.b0();
    public final b_2<Boolean> loadingSubject = b_2.b0();
    public final a_2<Boolean> logoutSubject = a_2.b0();
    private final b_2<Integer> volumeSubject = b_2.b0();
    private final UserPrefs userRepository;
    private final PhotoRepository accountRepository;
    private final AppPreferences preferences;
    private final KidApi useCases;
    private final AudioManager audioManager;
    public BaseAnalytics session;
    private c_2 settingsSubscription;

    private ContentChangeObserver settingsObserver;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private a4.b_2 disposables = new a4.b_2();

    /**
     * KidApi and AudioManager are obtained once and reused. session is not set here; the factory
     * injects it after construction.
     */
    public AccountSettingsViewModel(Context context, AppPreferences preferences, UserPrefs userRepository, PhotoRepository accountRepository, D5.D_2 apiClient) {
        this.preferences = preferences;
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        this.useCases = apiClient.b(KidApi.class);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @SuppressLint("CheckResult")
    private void updateAccount(AccountUpdateRequest request) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.e("err_net_not_connected");
            return;
        }

        // Kept in disposables so r() can drop it when the view model is cleared.
        disposables.a(
                useCases.changePassword(request)
                        .v(this::showUpdateLoading)
                        .q(this::hideUpdateLoading)
                        .X(u4.a_2.c())
                        .N(Z3.a_2.a())
                        .U(this::onUpdateResult, this::onUpdateError)
        );
    }

    @SuppressLint("CheckResult")
    private void deleteAccount(DeleteAccountRequest request) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.e("err_net_not_connected");
            return;
        }
        disposables.a(
                useCases.deleteAccount(request)
                        .v(this::showDeleteLoading)
                        .q(this::hideDeleteLoading)
                        .X(u4.a_2.c())
                        .N(Z3.a_2.a())
                        .U(this::onDeleteResult, this::onDeleteError)
        );
    }

    private void hideUpdateLoading() throws Exception {
        loadingSubject.e(false);
    }

    private void onUpdateResult(NullableBooleanResponse response) throws Exception {
        if (response.getData()) {
            loadingSubject.e(false);
        }
    }

    private void onUpdateError(Throwable throwable) throws Exception {
        try {
            loadingSubject.e(false);
            // A throwable that is not an HttpException, or a body that does not parse as
            // ErrorResponse, lands in the catch as "err_generic_fail".
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(err.b().d().string());
            // Inner code 805 depends on the request: here a password error, in onDeleteError a
            // delete password error, in onProfileError an email error.
            if (response.getInnerCode() == 805) {
                messageSubject.e("err_password_incorrect");
            } else if (response.getInnerCode() == 829) {
                messageSubject.e("acc_input_pass_short_error");
            } else {
                messageSubject.e("err_generic_fail");
            }
        } catch (Exception e) {
            messageSubject.e("err_generic_fail");
        }
    }

    private void showUpdateLoading(c_2 disposable) throws Exception {
        loadingSubject.e(true);
    }

    private void showDeleteLoading(c_2 disposable) throws Exception {
        loadingSubject.e(true);
    }

    private void hideDeleteLoading() throws Exception {
        loadingSubject.e(false);
    }

    private void signalLogout() throws Exception {
        loadingSubject.e(false);
        logoutSubject.e(true);
    }

    private void onDeleteResult(NullableBooleanResponse response) throws Exception {
        // Local cleanup runs only on a true response: kids and the stored user are cleared, three
        // session events logged, and signalLogout is the last step, so logoutSubject fires after
        // the rest. session must be injected by then.
        if (response.getData()) {
            accountRepository.removeAllKidsAsync()
                    .e(accountRepository.clearKidsAsync())
                    .e(userRepository.clearUserAsync())
                    .g(session::logThingDisconnected)
                    .g(session::logLogout)
                    .g(session::logSessionEnd)
                    .n(Z3.a_2.a())
                    .r(this::signalLogout);
        }
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        try {
            loadingSubject.e(false);
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(err.b().d().string());
            if (response.getInnerCode() == 803) {
                messageSubject.e("err_delete_acc_fail");
            } else if (response.getInnerCode() == 805) {
                messageSubject.e("err_delete_acc_fail_pass");
            } else {
                messageSubject.e("err_generic_fail");
            }
        } catch (Exception e) {
            messageSubject.e("err_generic_fail");
        }
    }

    private void onSubscribeVolume(c_2 disposable) throws Exception {
        registerObservers();
    }

    /**
     * The change event carries no data; the volume is read fresh each time.
     */
    private void onVolumeChanged(Singleton ignore) throws Exception {
        volumeSubject.e(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void showProfileLoading(c_2 ignore) throws Exception {
        loadingSubject.e(true);
    }

    private void hideProfileLoading() throws Exception {
        loadingSubject.e(false);
    }

    private void onProfileResult(NullableBooleanResponse response) throws Exception {
        if (response.getData()) {
            loadingSubject.e(false);
        }
    }

    private void onProfileError(Throwable throwable) throws Exception {
        try {
            loadingSubject.e(false);
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(err.b().d().string());
            if (response.getInnerCode() == 805) {
                messageSubject.e("acc_input_email_error");
            } else {
                messageSubject.e("err_generic_fail");
            }
        } catch (Exception e) {
            messageSubject.e("err_generic_fail");
        }
    }

    private void showEmailLoading(c_2 ignore) throws Exception {
        loadingSubject.e(true);
    }

    private void hideEmailLoading() throws Exception {
        loadingSubject.e(false);
    }

    private void onEmailResult(boolean subscribe, NullableBooleanResponse response) throws Exception {
        // The local opt-in flag changes only when the server confirms; loadingSubject is cleared
        // either way.
        if (response.getData()) {
            userRepository.setSpamOptIn(subscribe);
        }
        loadingSubject.e(false);
    }

    private void onEmailError(Throwable throwable) throws Exception {
        try {
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(err.b().d().string());
            // Codes other than 804 forward the server's message text instead of a key; the finally
            // block clears loadingSubject on every path.
            if (response.getInnerCode() != 804) {
                messageSubject.e(response.getMessage());
            } else {
                loadingSubject.e(false);
            }
        } catch (Exception e) {
            messageSubject.e("err_generic_fail");
        } finally {
            loadingSubject.e(false);
        }
    }

    public boolean isGalleryAccessAllowed() {
        return preferences.isGalleryAccessAllowed();
    }

    public boolean isSoundEnabled() {
        return preferences.isAnalyticsEnabled();
    }

    public boolean isVibrationEnabled() {
        return preferences.isCellularDataAllowed();
    }

    public boolean isLanguageEnabled() {
        return preferences.shouldShowTutorials();
    }


    private void registerObservers() {
        // Handler() binds to the calling thread's looper, so this must run on a looper thread.
        settingsObserver = new ContentChangeObserver(new Handler());
        settingsSubscription = settingsObserver.changeSubject.T(this::onVolumeChanged);
        // Watches all of Settings.System including descendants, so any system setting change
        // triggers a volume read, possibly repeating a value.
        context.getApplicationContext().getContentResolver().
                registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
    }

    private void updateProfileDetails(ProfileUpdateRequest request) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.e("err_net_not_connected");
            return;
        }
        disposables.a(
                useCases.updateProfile(request)
                        .v(this::showProfileLoading)
                        .q(this::hideProfileLoading)
                        .X(u4.a_2.c())
                        .N(Z3.a_2.a())
                        .U(this::onProfileResult, this::onProfileError)
        );
    }


    public int getMaxVolume() {
        return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    public W3.o_2<Boolean> observeMarketingOptIn() {
        return userRepository.observeSpamOptIn();
    }

    /**
     * Emits the current volume first, then each re-read. Each subscription registers observers,
     * and releaseObservers runs when that stream ends.
     */
    public W3.o_2<Integer> observeVolume() {
        return W3.o_2.J(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                .M(volumeSubject)
                .v(this::onSubscribeVolume)
                .q(this::releaseObservers);
    }

    public void setEmailSubscription(boolean subscribe) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.e("err_net_not_connected");
            return;
        }

        // Requires a stored user; both branches send the same request body and differ only in the
        // endpoint.
        W3.o_2<NullableBooleanResponse> request = subscribe
                ? useCases.subscribeToEmails(new EmailSubscriptionRequest(userRepository.getUser().getUserId()))
                : useCases.unsubscribeFromEmails(new EmailSubscriptionRequest(userRepository.getUser().getUserId()));
        disposables.a(
                request
                        .v(this::showEmailLoading)
                        .q(this::hideEmailLoading)
                        .X(u4.a_2.c())
                        .N(Z3.a_2.a())
                        .U(result -> onEmailResult(subscribe, result), this::onEmailError)
        );
    }

    public void setLanguageEnabled(boolean enable) {
        preferences.setShowTutorials(enable);
    }

    public void setVolume(int volume) {
        // Fixed-volume devices are skipped. A SecurityException from the platform drops the change
        // without feedback.
        if (!audioManager.isVolumeFixed()) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } catch (SecurityException ignored) {
            }
        }
    }

    public void setSoundEnabled(boolean enable) {
        preferences.setAnalyticsEnabled(enable);
    }

    @Override
    protected void r() {
        // Disposes the volume subscription and every request in disposables before base cleanup.
        if (settingsSubscription != null && !settingsSubscription.i())
            settingsSubscription.dispose();
        disposables.d();
        super.r();
    }

    public void setVibrationEnabled(boolean enable) {
        preferences.setCellularDataAccess(enable);
    }

    public void submitAccountUpdate(FormData request) {
        // validate() must run before isValid(). An invalid form goes back through settingsSubject
        // for the view to show its errors; nothing is sent.
        request.validate();
        if (request.isValid()) {
            updateAccount(new AccountUpdateRequest(
                    userRepository.getUser().getUserId(),
                    request.getPassword().getInputString(),
                    request.getNewPassword().getInputString()));
        } else {
            settingsSubject.e(request);
        }
    }

    public void setTimerEnabled(boolean enable) {
        preferences.setGalleryAccess(enable);
    }

    public void submitDeleteAccount(FormData request) {
        request.validate();
        if (request.isValid()) {
            deleteAccount(new DeleteAccountRequest(
                    userRepository.getUser().getUserId(),
                    request.getPassword().getInputString()));
        } else {
            settingsSubject.e(request);
        }
    }

    public void submitProfileUpdate(FormData request) {
        request.validate();
        if (request.isValid()) {
            // Name and email come from the stored user; only subject and message come from the
            // form.
            updateProfileDetails(new ProfileUpdateRequest(
                    userRepository.getUser().getFullName(),
                    userRepository.getUser().getEmail(),
                    request.getSubject().getInputString(),
                    request.getMessage().getInputString()));
        } else {
            settingsSubject.e(request);
        }
    }

    public void releaseObservers() {
        // Repeat calls do nothing extra: each step is skipped once done.
        if (settingsObserver != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(settingsObserver);
        }
        if (settingsSubscription != null && !settingsSubscription.i())
            settingsSubscription.dispose();
        settingsObserver = null;
    }
}
