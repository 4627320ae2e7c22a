package app.viewmodel;

import a4.c_2;

import network.NetworkUtils;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.F_2;

import com.obvira.smartpixelator.domain.model.User;

import app.request.ResendRequest;

import network.KidApi;
import app.repository.TranslationManager;
import app.repository.UserPrefs;
import app.common.RemoteConfig;
import response.BooleanResponse;

import v4.a_2;
import v4.b_2;

public class EmailVerificationViewModel extends F_2 {

    public final a_2<Boolean> loadingSubject = a_2.b0();
    public final b_2<Boolean> activatedSubject = b_2.b0();
    public final b_2<String> messageSubject = b_2.b0();
    public final b_2<Long> countdownSubject = b_2.b0();
    private final UserPrefs userRepository;
    private final a4.b_2 disposables = new a4.b_2();
    private final KidApi useCases;
    private final RemoteConfig timerConfig;
    private CountDownTimer countDownTimer = null;
    /**
     * Default only; resumeCountdown overwrites it from timerConfig before use. Values are seconds,
     * like the stored timestamp.
     */
    private Long resendIntervalSeconds = 600L; //10 minutes


    /**
     * Not set by the constructor. It must be assigned before any network or result path runs, or
     * building a message throws NullPointerException.
     */
    TranslationManager localizer;


    public EmailVerificationViewModel(D5.D_2 apiClient, UserPrefs repository, RemoteConfig timerConfig) {
        this.useCases = apiClient.b(KidApi.class);
        this.userRepository = repository;
        this.timerConfig = timerConfig;
    }

    private void hideActivationLoading() throws Exception {
        loadingSubject.e(false);
    }

    private void onActivationError(Throwable throwable) throws Exception {
        loadingSubject.e(false);
    }

    private void showActivationLoading(c_2 disposable) throws Exception {
        loadingSubject.e(false);
    }


    private void startCountdown(long remainingSeconds) {
        if (countDownTimer != null) {
            return;
        }

        // Seconds become milliseconds with one tick per second. A second call while a timer runs
        // is ignored, so the running countdown keeps its old end.
        countDownTimer = new CountDownTimer(remainingSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors: 299,400 ms left reports 299.
                long secondsLeft = millisUntilFinished / 1000L;
                countdownSubject.e(secondsLeft);
            }

            @Override
            public void onFinish() {
                countdownSubject.e(0L);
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


    public void activateAccount(Context context, boolean showErrorMessage) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.e(localizer.getTranslatedString("err_net_not_connected"));
            return;
        }

        User user = userRepository.getUser();

        // A missing stored user gets the generic message and no request.
        if (user == null) {
            messageSubject.e(localizer.getTranslatedString("err_generic_fail"));
            return;
        }

        disposables.a(
                useCases.checkActivation(user.getUserId())
                        .X(u4.a_2.c())
                        .N(Z3.a_2.a())
                        .q(this::hideActivationLoading)
                        .s(this::onActivationError)
                        .v(this::showActivationLoading)
                        .U(new c4.c_2<BooleanResponse>() {
                               @Override
                               public void accept(BooleanResponse response) throws Exception {
                                   if (response.getData()) {
                                       // The activation flag is saved locally before
                                       // activatedSubject reports true, so readers of the stored
                                       // user already see it.
                                       user.setActivationStatus(true);
                                       userRepository.saveUserAsync(user)
                                               .n(Z3.a_2.a())
                                               .r(this::onActivated);
                                   } else {
                                       activatedSubject.e(false);
                                       // A negative result always emits false; the text message
                                       // appears only when the caller asked for it.
                                       if (showErrorMessage) {
                                           messageSubject.e(localizer.getTranslatedString("acc_conf_error"));
                                       }
                                   }
                               }

                               private void onActivated() throws Exception {
                                   loadingSubject.e(false);
                                   activatedSubject.e(true);
                               }
                           }, new c4.c_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        messageSubject.e(localizer.getTranslatedString("err_generic_fail"));
                    }
                })
        );
    }

    public String getUserEmail() {
        if (userRepository != null && userRepository.getUser() != null) {
            return userRepository.getUser().getEmail();
        }
        // Empty string, never null, when no user is stored.
        return "";
    }

    public void resendConfirmation(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            messageSubject.e(localizer.getTranslatedString("err_net_not_connected"));
            return;
        }

        User user = userRepository.getUser();
        if (user == null) {
            messageSubject.e(localizer.getTranslatedString("err_generic_fail"));
            return;
        }

        ResendRequest request = new ResendRequest(user.getUserId(), user.getLanguage());

        disposables.a(
                useCases.resendActivationEmail(request)
                        .X(u4.a_2.c())
                        .N(Z3.a_2.a())
                        .U(new c4.c_2<BooleanResponse>() {
                               @Override
                               public void accept(BooleanResponse response) throws Exception {
                                   messageSubject.e(localizer.getTranslatedString("acc_conf_resend_ok_to") + " " + user.getEmail());
                                   // The new send time is stored before resumeCountdown reads it,
                                   // so the countdown covers the full interval.
                                   saveLastSentTime();
                                   resumeCountdown();
                               }
                           }, new c4.c_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        messageSubject.e(localizer.getTranslatedString("err_generic_fail"));
                    }
                })
        );
    }

    @Override
    protected void r() {
        disposables.d();
        // Cancelled here so no tick emits after the view model is cleared.
        stopCountdown();
        super.r();
    }

    public final void resumeCountdown() {
        resendIntervalSeconds = timerConfig.getResendTimeout();
        // All values are whole seconds. Example: sent at 1,000, timeout 600, now 1,300 gives 300
        // remaining; at 1,600 or later, 0 is emitted at once.
        long nextAllowed = userRepository.getLastActivationEmailSentTimestamp() + resendIntervalSeconds;
        long now = System.currentTimeMillis() / 1000L;
        long remaining = nextAllowed - now;
        if (remaining > 0) {
            startCountdown(Math.abs(remaining));
        } else {
            countdownSubject.e(0L);
        }
    }

    private final void saveLastSentTime() {
        long now = System.currentTimeMillis() / 1000L;
        userRepository.setLastActivationEmailSentTimestamp(now);
    }
}
