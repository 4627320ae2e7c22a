/*
 * Backs an account settings screen. It checks form input and then sends password change, account
 * deletion, profile and email-subscription requests through the KidApi service. Results reach the
 * view through public subjects. Each network call first checks connectivity, runs on the io
 * scheduler, is observed on the main thread, turns loadingSubject on and off around the call, and
 * stays in disposables until onCleared. A server error arrives as a Retrofit HttpException whose
 * body Moshi parses into ErrorResponse, and its inner code picks the message key sent to
 * messageSubject. Preferences are read and written directly, and the music stream volume is
 * exposed as an observable that follows system settings changes while subscribed.
 */
package app.viewmodel;

import com.squareup.moshi.Moshi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import network.NetworkUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.lifecycle.ViewModel;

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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

public class AccountSettingsViewModel extends ViewModel {
    /**
     * Carries message keys such as "err_net_not_connected", except in onEmailError, which forwards
     * the server's own message text instead of a key.
     */
    public final PublishSubject<String> messageSubject = PublishSubject.create();
    /**
     * Receives the FormData back only when its validation fails, so the view can show field
     * errors; valid forms never pass through here.
     */
    public final PublishSubject<FormData> settingsSubject = PublishSubject.create();
    /**
     * Set true when a request subscribes and false from its result, error and finally handlers, so
     * false can arrive more than once per request.
     */
    public final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so a view that subscribes after the account is deleted still receives the
     * true sent by signalLogout.
     */
    public final BehaviorSubject<Boolean> logoutSubject = BehaviorSubject.create();
    /**
     * Feeds observeVolume with each stream volume read in onVolumeChanged.
     */
    private final PublishSubject<Integer> volumeSubject = PublishSubject.create();
    private final UserPrefs userRepository;
    private final PhotoRepository accountRepository;
    private final AppPreferences preferences;
    private final KidApi useCases;
    private final AudioManager audioManager;
    /**
     * Not set by the constructor; it is assigned after construction, and onDeleteResult logs
     * through it.
     */
    public BaseAnalytics session;
    /**
     * Subscription to settingsObserver's change stream; releaseObservers and onCleared dispose it.
     */
    private Disposable settingsSubscription;

    private ContentChangeObserver settingsObserver;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * Holds every network subscription; onCleared calls clear(), which disposes them and leaves
     * the composite usable.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the KidApi service from the given Retrofit instance and looks up the audio service
     * once, here.
     */
    public AccountSettingsViewModel(Context context, AppPreferences preferences, UserPrefs userRepository, PhotoRepository accountRepository, Retrofit apiClient) {
        this.preferences = preferences;
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        this.useCases = apiClient.create(KidApi.class);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @SuppressLint("CheckResult")
    private void updateAccount(AccountUpdateRequest request) {
        // When offline, the call stops here with a message and never touches loadingSubject.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.onNext("err_net_not_connected");
            return;
        }

        // Kept in disposables so onCleared() can drop it when the view model is cleared.
        disposables.add(
                useCases.changePassword(request)
                        .doOnSubscribe(this::showUpdateLoading)
                        .doFinally(this::hideUpdateLoading)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onUpdateResult, this::onUpdateError)
        );
    }

    /**
     * On a true result, onDeleteResult wipes local data and finishes with signalLogout.
     */
    @SuppressLint("CheckResult")
    private void deleteAccount(DeleteAccountRequest request) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.onNext("err_net_not_connected");
            return;
        }
        disposables.add(
                useCases.deleteAccount(request)
                        .doOnSubscribe(this::showDeleteLoading)
                        .doFinally(this::hideDeleteLoading)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDeleteResult, this::onDeleteError)
        );
    }

    private void hideUpdateLoading() throws Exception {
        loadingSubject.onNext(false);
    }

    /**
     * Clears loading here only when the data flag is true; otherwise hideUpdateLoading in
     * doFinally clears it.
     */
    private void onUpdateResult(NullableBooleanResponse response) throws Exception {
        if (response.getData()) {
            loadingSubject.onNext(false);
        }
    }

    /**
     * Example: an HttpException whose body parses to inner code 829 sends
     * acc_input_pass_short_error. A throwable that is not an HttpException, or a body that cannot
     * be read or parsed, lands in the catch and yields err_generic_fail.
     */
    private void onUpdateError(Throwable throwable) throws Exception {
        try {
            loadingSubject.onNext(false);
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(err.response().errorBody().string());
            if (response.getInnerCode() == 805) {
                messageSubject.onNext("err_password_incorrect");
            } else if (response.getInnerCode() == 829) {
                messageSubject.onNext("acc_input_pass_short_error");
            } else {
                messageSubject.onNext("err_generic_fail");
            }
        } catch (Exception e) {
            messageSubject.onNext("err_generic_fail");
        }
    }

    private void showUpdateLoading(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }

    private void showDeleteLoading(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }

    private void hideDeleteLoading() throws Exception {
        loadingSubject.onNext(false);
    }

    /**
     * Runs after both success and failure of the local cleanup, so once the server confirms
     * deletion the view is always told to log out.
     */
    private void signalLogout() throws Exception {
        loadingSubject.onNext(false);
        logoutSubject.onNext(true);
    }

    /**
     * After the server returns true, removes kids, clears kids and clears the user, in that order.
     * Each step starts only after the previous one completes, and the three analytics events fire
     * only if all of them complete.
     */
    private void onDeleteResult(NullableBooleanResponse response) throws Exception {
        if (response.getData()) {
            accountRepository.removeAllKidsAsync()
                    .andThen(accountRepository.clearKidsAsync())
                    .andThen(userRepository.clearUserAsync())
                    .doOnComplete(session::logThingDisconnected)
                    .doOnComplete(session::logLogout)
                    .doOnComplete(session::logSessionEnd)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::signalLogout, throwable -> signalLogout());
        }
    }

    /**
     * Maps inner code 803 to err_delete_acc_fail and 805 to err_delete_acc_fail_pass. The same
     * code 805 maps to other keys in onUpdateError and onProfileError.
     */
    private void onDeleteError(Throwable throwable) throws Exception {
        try {
            loadingSubject.onNext(false);
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(err.response().errorBody().string());
            if (response.getInnerCode() == 803) {
                messageSubject.onNext("err_delete_acc_fail");
            } else if (response.getInnerCode() == 805) {
                messageSubject.onNext("err_delete_acc_fail_pass");
            } else {
                messageSubject.onNext("err_generic_fail");
            }
        } catch (Exception e) {
            messageSubject.onNext("err_generic_fail");
        }
    }

    /**
     * Registers the content observer only when observeVolume is subscribed, so nothing listens
     * while no one watches the volume.
     */
    private void onSubscribeVolume(Disposable disposable) throws Exception {
        registerObservers();
    }

    /**
     * Any system settings change triggers a fresh read of the music stream volume; the Singleton
     * argument carries no data.
     */
    private void onVolumeChanged(Singleton ignore) throws Exception {
        volumeSubject.onNext(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void showProfileLoading(Disposable ignore) throws Exception {
        loadingSubject.onNext(true);
    }

    private void hideProfileLoading() throws Exception {
        loadingSubject.onNext(false);
    }

    private void onProfileResult(NullableBooleanResponse response) throws Exception {
        if (response.getData()) {
            loadingSubject.onNext(false);
        }
    }

    /**
     * Inner code 805 yields acc_input_email_error here; every other code, and any parse failure,
     * yields err_generic_fail.
     */
    private void onProfileError(Throwable throwable) throws Exception {
        try {
            loadingSubject.onNext(false);
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(err.response().errorBody().string());
            if (response.getInnerCode() == 805) {
                messageSubject.onNext("acc_input_email_error");
            } else {
                messageSubject.onNext("err_generic_fail");
            }
        } catch (Exception e) {
            messageSubject.onNext("err_generic_fail");
        }
    }

    private void showEmailLoading(Disposable ignore) throws Exception {
        loadingSubject.onNext(true);
    }

    private void hideEmailLoading() throws Exception {
        loadingSubject.onNext(false);
    }

    /**
     * Stores the local opt-in flag only when the server returns true, so observeMarketingOptIn
     * keeps its old value otherwise; loading is cleared either way.
     */
    private void onEmailResult(boolean subscribe, NullableBooleanResponse response) throws Exception {
        if (response.getData()) {
            userRepository.setSpamOptIn(subscribe);
        }
        loadingSubject.onNext(false);
    }

    /**
     * Inner code 804 only clears loading, while any other code forwards the server's message text
     * as is. The finally block clears loading in every branch.
     */
    private void onEmailError(Throwable throwable) throws Exception {
        try {
            retrofit2.HttpException err = (retrofit2.HttpException) throwable;
            ErrorResponse response = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(err.response().errorBody().string());
            if (response.getInnerCode() != 804) {
                messageSubject.onNext(response.getMessage());
            } else {
                loadingSubject.onNext(false);
            }
        } catch (Exception e) {
            messageSubject.onNext("err_generic_fail");
        } finally {
            loadingSubject.onNext(false);
        }
    }

    public boolean isGalleryAccessAllowed() {
        return preferences.isGalleryAccessAllowed();
    }

    public boolean isAnalyticsEnabled() {
        return preferences.isAnalyticsEnabled();
    }

    public boolean isCellularDataAllowed() {
        return preferences.isCellularDataAllowed();
    }

    public boolean shouldShowTutorials() {
        return preferences.shouldShowTutorials();
    }


    /**
     * Handler() binds to the calling thread's looper, so the subscribing thread must have one.
     * Registering with notifyForDescendants true reports changes under any system setting, not
     * just volume.
     */
    private void registerObservers() {
        settingsObserver = new ContentChangeObserver(new Handler());
        settingsSubscription = settingsObserver.changeSubject.subscribe(this::onVolumeChanged);
        context.getApplicationContext().getContentResolver().
                registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
    }

    /**
     * Follows the same flow as updateAccount, with results going to onProfileResult and
     * onProfileError.
     */
    private void updateProfileDetails(ProfileUpdateRequest request) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.onNext("err_net_not_connected");
            return;
        }
        disposables.add(
                useCases.updateProfile(request)
                        .doOnSubscribe(this::showProfileLoading)
                        .doFinally(this::hideProfileLoading)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onProfileResult, this::onProfileError)
        );
    }


    /**
     * Upper bound for the values passed to setVolume on the music stream.
     */
    public int getMaxVolume() {
        return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    public Observable<Boolean> observeMarketingOptIn() {
        return userRepository.observeSpamOptIn();
    }

    /**
     * Emits the current music volume first, then each value from volumeSubject. Subscribing
     * registers the settings observer, and disposal or termination unregisters it through
     * releaseObservers.
     */
    public Observable<Integer> observeVolume() {
        return Observable.just(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                .mergeWith(volumeSubject)
                .doOnSubscribe(this::onSubscribeVolume)
                .doFinally(this::releaseObservers);
    }

    public void setEmailSubscription(boolean subscribe) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.onNext("err_net_not_connected");
            return;
        }

        // Both branches send the same body built from the stored user's id; only the endpoint
        // differs.
        Observable<NullableBooleanResponse> request = subscribe
                ? useCases.subscribeToEmails(new EmailSubscriptionRequest(userRepository.getUser().getUserId()))
                : useCases.unsubscribeFromEmails(new EmailSubscriptionRequest(userRepository.getUser().getUserId()));
        disposables.add(
                request
                        .doOnSubscribe(this::showEmailLoading)
                        .doFinally(this::hideEmailLoading)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onEmailResult(subscribe, result), this::onEmailError)
        );
    }

    public void setShowTutorials(boolean enable) {
        preferences.setShowTutorials(enable);
    }

    /**
     * Does nothing on devices whose volume is fixed. Flags 0 asks for no volume UI, and a
     * SecurityException from the audio service is swallowed, so the caller gets no signal that the
     * change was refused.
     */
    public void setVolume(int volume) {
        if (!audioManager.isVolumeFixed()) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * Writes the analytics-enabled preference, which is the value isAnalyticsEnabled returns.
     */
    public void setSoundEnabled(boolean enable) {
        preferences.setAnalyticsEnabled(enable);
    }

    /**
     * Disposes the settings subscription and clears all network calls before the base cleanup.
     */
    @Override
    protected void onCleared() {
        if (settingsSubscription != null && !settingsSubscription.isDisposed())
            settingsSubscription.dispose();
        disposables.clear();
        super.onCleared();
    }

    public void setCellularDataAccess(boolean enable) {
        preferences.setCellularDataAccess(enable);
    }

    /**
     * Validates the form first. If isValid() is then false, the same FormData goes to
     * settingsSubject and no request is made; otherwise the stored user's id, current password and
     * new password are sent.
     */
    public void submitAccountUpdate(FormData request) {
        request.validate();
        if (request.isValid()) {
            updateAccount(new AccountUpdateRequest(
                    userRepository.getUser().getUserId(),
                    request.getPassword().getInputString(),
                    request.getNewPassword().getInputString()));
        } else {
            settingsSubject.onNext(request);
        }
    }

    public void setGalleryAccess(boolean enable) {
        preferences.setGalleryAccess(enable);
    }

    /**
     * Sends only the stored user's id and the current password from the form.
     */
    public void submitDeleteAccount(FormData request) {
        request.validate();
        if (request.isValid()) {
            deleteAccount(new DeleteAccountRequest(
                    userRepository.getUser().getUserId(),
                    request.getPassword().getInputString()));
        } else {
            settingsSubject.onNext(request);
        }
    }

    /**
     * Takes the name and email from the stored user, and the subject and message from the form.
     */
    public void submitProfileUpdate(FormData request) {
        request.validate();
        if (request.isValid()) {
            updateProfileDetails(new ProfileUpdateRequest(
                    userRepository.getUser().getFullName(),
                    userRepository.getUser().getEmail(),
                    request.getSubject().getInputString(),
                    request.getMessage().getInputString()));
        } else {
            settingsSubject.onNext(request);
        }
    }

    /**
     * Unregisters the content observer, disposes its subscription and drops the observer
     * reference. Once the observer is null and the subscription disposed, further calls do
     * nothing.
     */
    public void releaseObservers() {
        if (settingsObserver != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(settingsObserver);
        }
        if (settingsSubscription != null && !settingsSubscription.isDisposed())
            settingsSubscription.dispose();
        settingsObserver = null;
    }
}
