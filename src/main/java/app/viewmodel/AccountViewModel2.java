package app.viewmodel;

import D5.D_2;

import O3.q_2;

import androidx.appcompat.app.c_2;
import androidx.lifecycle.ViewModel;

import network.KidApi;
import app.common.RemoteConfig;
import app.common.Singleton;
import app.dialogs.MessageDialogFragment;
import app.repository.LanguageRepository;
import app.repository.PhotoRepository;
import app.repository.TranslationManager;
import app.repository.UserPrefs;
import network.NetworkUtils;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.FormData;

import request.RegisterRequest;

import response.ErrorResponse;
import response.NullableBooleanResponse;

import retrofit2.HttpException;

import v4.a_2;
import v4.b_2;

public class AccountViewModel2 extends ViewModel {
    public final b_2<FormData> accountSaved = b_2.b0();
    public final b_2<FormData> accountUpdated = b_2.b0();
    public final b_2<String> errorMessage = b_2.b0();
    public final b_2<Singleton> navigation = b_2.b0();
    public final a_2<Boolean> loading = a_2.b0();
    /**
     * dataStore and validator are set by AccountViewModelInjector after the constructor returns,
     * so they are null during construction.
     */
    TranslationManager dataStore;
    RemoteConfig validator;
    private final KidApi analyticsTracker;
    private final LanguageRepository userSession;
    private final UserPrefs context;
    private final PhotoRepository accountService;
    private final a4.b_2 disposables = new a4.b_2();
    private FormData pendingAccount;

    public AccountViewModel2(D_2 apiClient, LanguageRepository userSession, UserPrefs context, PhotoRepository accountService) {
        analyticsTracker = apiClient.b(KidApi.class);
        this.userSession = userSession;
        this.context = context;
        this.accountService = accountService;
        // Every new instance runs clearKidsAsync chained with clearUserAsync, before dataStore and
        // validator exist.
        loadAccount();
    }

    private void onEmailConfirmed(FormData account, MessageDialogFragment.Choice choice) throws Exception {
        if (choice == MessageDialogFragment.Choice.YES_CLICK) {
            registerAccount(account);
        }
    }

    private void onBlockedEmailConfirmed(FormData pendingAccount, c_2 activity, MessageDialogFragment.Choice choice) throws Exception {
        if (choice == MessageDialogFragment.Choice.YES_CLICK) {
            showValidEmailDialog(pendingAccount, activity);
        }
    }

    private void hideLoading() throws Exception {
        loading.e(Boolean.FALSE);
    }

    /**
     * pendingAccount is set only on a true result. publishAccount posts it, so it stays null until
     * then.
     */
    private void onRegisterResult(FormData account, NullableBooleanResponse result) throws Exception {
        loading.e(Boolean.FALSE);

        if (result.getData()) {
            this.pendingAccount = account;
            navigation.e(Singleton.INSTANCE);
        } else {
            errorMessage.e("err_generic_fail");
        }
    }

    // Maps the backend's error codes to message keys
    private void onRegisterError(Throwable error) throws Exception {
        try {
            // Cleared before parsing, so a failed parse still ends the loading state.
            loading.e(Boolean.FALSE);

            ErrorResponse errorResponse = new q_2.a_2().a().c(ErrorResponse.class)
                    .c(((HttpException) error).b().d().string());

            // Only these three inner codes have their own keys. Any other code, a non-HTTP error
            // or an unreadable body gives err_generic_fail.
            if (errorResponse.getInnerCode() == 802) {
                errorMessage.e("acc_user_already_exist_error");
            } else if (errorResponse.getInnerCode() == 805) {
                errorMessage.e("acc_input_email_error");
            } else if (errorResponse.getInnerCode() == 829) {
                errorMessage.e("acc_input_pass_short_error");
            } else {
                errorMessage.e("err_generic_fail");
            }
        } catch (Exception e) {
            errorMessage.e("err_generic_fail");
        }
    }

    private void loadAccount() {
        accountService.clearKidsAsync()
                .e(context.clearUserAsync())
                .q();
    }

    private void showValidEmailDialog(FormData account, c_2 activity) {
        MessageDialogFragment dialogFragment = MessageDialogFragment.newTranslatedInstanceWithNegative(
                dataStore.getTranslatedString("acc_valid_email_msg") + account.getEmail().getInputString(),
                "c_ontinue",
                "cancel"
        );
        dialogFragment.sizedToScreen = true;
        dialogFragment.o(false);
        dialogFragment.r(activity.M(), MessageDialogFragment.TAG);
        // Registration starts only on YES_CLICK. Any other choice does nothing.
        dialogFragment.choiceSubject.T((choice) -> onEmailConfirmed(account, choice));
    }

    private void showBlockedEmailDialog(FormData pendingAccount, c_2 activity) {
        MessageDialogFragment dialogFragment = MessageDialogFragment.newTranslatedInstance(
                dataStore.getTranslatedString("acc_blocked_email_msg"),
                "ok"
        );
        dialogFragment.wideScreen = true;
        dialogFragment.o(false);
        dialogFragment.r(activity.M(), MessageDialogFragment.TAG);
        // YES_CLICK leads on to the valid-email dialog, which must be confirmed again before
        // registering.
        dialogFragment.choiceSubject.T((choice) -> onBlockedEmailConfirmed(pendingAccount, activity, choice));
    }

    private void registerAccount(FormData account) {
        // When offline, only err_net_not_connected is posted. loading is never set and no request
        // is made.
        if (!NetworkUtils.isConnected(SmartPixelatorApp
                .getAppContext())) {
            errorMessage.e("err_net_not_connected");
        } else {
            loading.e(Boolean.TRUE);

            disposables.a(
                    analyticsTracker.register(new RegisterRequest(
                                    account.getEmail().getInputString(), account.getPassword().getInputString()
                            ))
                            .X(u4.a_2.c())
                            .N(Z3.a_2.a())
                            .q(() -> hideLoading())
                            .U((result) -> onRegisterResult(account, result),
                                    error -> onRegisterError(error))
            );
        }
    }

    public void submitAccount(FormData account, c_2 activity) {
        // validate() must run before isValid(). An invalid form is posted to accountSaved and
        // nothing is sent. A valid one always passes through a confirmation dialog first.
        account.validate();
        if (account.isValid()) {
            // Passing the blocked list's isValid check shows the confirmation dialog. Failing it
            // shows the blocked-email notice.
            if (validator.getBlockedEmailList().isValid(account.getEmail().getInputString())) {
                showValidEmailDialog(account, activity);
            } else {
                showBlockedEmailDialog(account, activity);
            }
        } else {
            accountSaved.e(account);
        }
    }

    public void publishAccount() {
        accountUpdated.e(pendingAccount);
    }

    @Override
    protected void onCleared() {
        disposables.d();
        super.onCleared();
    }

    public void cancelRegistration() {
        // Clears disposables as onCleared does, including a register request still running.
        disposables.d();
    }

    public String getUserName() {
        // Returns userSession's current language code.
        return userSession.getCurrentLanguageCode();
    }
}
