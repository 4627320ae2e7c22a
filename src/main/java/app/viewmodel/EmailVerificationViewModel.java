/*
 * Drives an email verification screen: it asks the server whether the stored user is activated,
 * resends the activation email, and counts down until another resend is allowed. activateAccount
 * shows loading during the check. On a positive answer it saves the user with the activation flag
 * set, then emits true on activatedSubject. resendConfirmation stores the send time in seconds and
 * calls resumeCountdown, which either starts a one-second CountDownTimer feeding countdownSubject
 * or emits 0 at once. Every message goes through localizer, which must be set before these calls.
 */
package app.viewmodel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import network.NetworkUtils;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.domain.model.User;

import app.request.ResendRequest;

import network.KidApi;
import app.repository.TranslationManager;
import app.repository.UserPrefs;
import app.common.RemoteConfig;
import response.BooleanResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

public class EmailVerificationViewModel extends ViewModel {

    /**
     * A BehaviorSubject, so a late subscriber sees the current loading state.
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    public final PublishSubject<Boolean> activatedSubject = PublishSubject.create();
    public final PublishSubject<String> messageSubject = PublishSubject.create();
    /**
     * Emits whole seconds left until a resend is allowed, and ends with 0.
     */
    public final PublishSubject<Long> countdownSubject = PublishSubject.create();
    private final UserPrefs userRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final KidApi useCases;
    private final RemoteConfig timerConfig;
    /**
     * Non-null only while a countdown runs; startCountdown uses it to refuse a second timer.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Replaced by timerConfig.getResendTimeout() each time resumeCountdown runs.
     */
    private Long resendIntervalSeconds = 600L; //10 minutes


    /**
     * Package-private and not set by the constructor; every message lookup goes through it.
     */
    TranslationManager localizer;


    public EmailVerificationViewModel(Retrofit apiClient, UserPrefs repository, RemoteConfig timerConfig) {
        this.useCases = apiClient.create(KidApi.class);
        this.userRepository = repository;
        this.timerConfig = timerConfig;
    }

    private void hideActivationLoading() throws Exception {
        loadingSubject.onNext(false);
    }

    private void onActivationError(Throwable throwable) throws Exception {
        loadingSubject.onNext(false);
    }

    private void showActivationLoading(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }


    /**
     * Does nothing while a timer already runs, so a resend during a countdown keeps the old
     * deadline. Example: remainingSeconds 90 gives a 90000 ms timer ticking every 1000 ms, and
     * each tick truncates, so 5400 ms left reports 5.
     */
    private void startCountdown(long remainingSeconds) {
        if (countDownTimer != null) {
            return;
        }

        countDownTimer = new CountDownTimer(remainingSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished / 1000L;
                countdownSubject.onNext(secondsLeft);
            }

            @Override
            public void onFinish() {
                countdownSubject.onNext(0L);
                // Clearing the field lets a later resumeCountdown start a new timer.
                stopCountdown();
            }
        }.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * When offline or with no stored user, only a message is sent and loading is untouched.
     * showErrorMessage controls only the acc_conf_error message shown for an account that is not
     * yet activated.
     */
    public void activateAccount(Context context, boolean showErrorMessage) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.onNext(localizer.getTranslatedString("err_net_not_connected"));
            return;
        }

        User user = userRepository.getUser();

        if (user == null) {
            messageSubject.onNext(localizer.getTranslatedString("err_generic_fail"));
            return;
        }

        // Loading turns true on subscribe and is set false by both doOnError and doFinally, which
        // run on the main thread because they follow observeOn.
        disposables.add(
                useCases.checkActivation(user.getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::hideActivationLoading)
                        .doOnError(this::onActivationError)
                        .doOnSubscribe(this::showActivationLoading)
                        .subscribe(new Consumer<BooleanResponse>() {
                               @Override
                               public void accept(BooleanResponse response) throws Exception {
                                   // Only a true answer saves the user. If the save fails,
                                   // err_generic_fail is sent and activatedSubject stays silent.
                                   if (response.getData()) {
                                       user.setActivationStatus(true);
                                       userRepository.saveUserAsync(user)
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(this::onActivated, throwable -> messageSubject.onNext(localizer.getTranslatedString("err_generic_fail")));
                                   } else {
                                       activatedSubject.onNext(false);
                                       if (showErrorMessage) {
                                           messageSubject.onNext(localizer.getTranslatedString("acc_conf_error"));
                                       }
                                   }
                               }

                               // Emits true only after the save completes, so observers see
                               // activation only once it is stored.
                               private void onActivated() throws Exception {
                                   loadingSubject.onNext(false);
                                   activatedSubject.onNext(true);
                               }
                           }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        messageSubject.onNext(localizer.getTranslatedString("err_generic_fail"));
                    }
                })
        );
    }

    /**
     * Returns an empty string rather than null when no user is stored.
     */
    public String getUserEmail() {
        if (userRepository != null && userRepository.getUser() != null) {
            return userRepository.getUser().getEmail();
        }
        return "";
    }

    public void resendConfirmation(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.onNext(localizer.getTranslatedString("err_net_not_connected"));
            return;
        }

        User user = userRepository.getUser();
        if (user == null) {
            messageSubject.onNext(localizer.getTranslatedString("err_generic_fail"));
            return;
        }

        ResendRequest request = new ResendRequest(user.getUserId(), user.getLanguage());

        disposables.add(
                useCases.resendActivationEmail(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BooleanResponse>() {
                               @Override
                               public void accept(BooleanResponse response) throws Exception {
                                   // The text is the translated prefix, a space and the user's
                                   // email. The send time is stored before resumeCountdown reads
                                   // it back.
                                   messageSubject.onNext(localizer.getTranslatedString("acc_conf_resend_ok_to") + " " + user.getEmail());
                                   saveLastSentTime();
                                   resumeCountdown();
                               }
                           }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        messageSubject.onNext(localizer.getTranslatedString("err_generic_fail"));
                    }
                })
        );
    }

    /**
     * Cancels the timer as well, since a CountDownTimer is not disposed with disposables.
     */
    @Override
    protected void onCleared() {
        disposables.clear();
        stopCountdown();
        super.onCleared();
    }

    /**
     * Works in seconds throughout. Example: last sent at 1000 with a timeout of 600 gives
     * nextAllowed 1600. At now 1300, remaining is 300 and a 300-second countdown starts; at now
     * 1700, remaining is -100 and 0 is emitted at once.
     */
    public final void resumeCountdown() {
        resendIntervalSeconds = timerConfig.getResendTimeout();
        long nextAllowed = userRepository.getLastActivationEmailSentTimestamp() + resendIntervalSeconds;
        long now = System.currentTimeMillis() / 1000L;
        long remaining = nextAllowed - now;
        if (remaining > 0) {
            startCountdown(Math.abs(remaining));
        } else {
            countdownSubject.onNext(0L);
        }
    }

    /**
     * Stores the current Unix time in whole seconds, the unit resumeCountdown compares against.
     */
    private final void saveLastSentTime() {
        long now = System.currentTimeMillis() / 1000L;
        userRepository.setLastActivationEmailSentTimestamp(now);
    }
}
