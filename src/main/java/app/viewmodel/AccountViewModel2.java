/*
 * Drives an account-registration screen: submitAccount validates a FormData, checks its email
 * against a blocked list from RemoteConfig, and shows confirmation dialogs whose YES choice leads
 * to registerAccount, which calls the KidApi register endpoint. Results reach the UI only through
 * the public subjects: loading switches on and off around the request, errorMessage carries
 * message keys, navigation fires after a successful registration, and accountSaved and
 * accountUpdated carry forms. dataStore and validator are set by AccountViewModelInjector after
 * construction, so the dialog and blocked-list steps need that injection done first. Constructing
 * the view model already clears the stored kids and user.
 */
package app.viewmodel;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import androidx.appcompat.app.AppCompatActivity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class AccountViewModel2 extends ViewModel {
    /**
     * Receives the form when validation fails in submitAccount; in that case no dialog is shown
     * and no request is made.
     */
    public final PublishSubject<FormData> accountSaved = PublishSubject.create();
    /**
     * Re-emits the account stored by the last successful registration, each time publishAccount is
     * called.
     */
    public final PublishSubject<FormData> accountUpdated = PublishSubject.create();
    public final PublishSubject<String> errorMessage = PublishSubject.create();
    /**
     * Emits Singleton.INSTANCE once a registration response reports success; the value carries no
     * data, only the event.
     */
    public final PublishSubject<Singleton> navigation = PublishSubject.create();
    /**
     * Has no initial value, so a new subscriber sees nothing until the first request starts, and
     * after that it replays the latest flag.
     */
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();
    /**
     * Package-private so AccountViewModelInjector can set dataStore and validator after the
     * constructor runs; both stay null until then.
     */
    TranslationManager dataStore;
    RemoteConfig validator;
    private final KidApi analyticsTracker;
    private final LanguageRepository userSession;
    private final UserPrefs context;
    private final PhotoRepository accountService;
    /**
     * Holds only the register request; cancelRegistration and onCleared clear it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only in onRegisterResult on success, and read by publishAccount.
     */
    private FormData pendingAccount;

    public AccountViewModel2(Retrofit apiClient, LanguageRepository userSession, UserPrefs context, PhotoRepository accountService) {
        // The Retrofit instance is used only here, to build the KidApi proxy that registerAccount
        // calls.
        analyticsTracker = apiClient.create(KidApi.class);
        this.userSession = userSession;
        this.context = context;
        this.accountService = accountService;
        // Runs during construction, so every new instance starts by wiping the stored kids and
        // user.
        loadAccount();
    }

    /**
     * Only YES_CLICK goes on to registration; any other choice ends the flow here.
     */
    private void onEmailConfirmed(FormData account, MessageDialogFragment.Choice choice) throws Exception {
        if (choice == MessageDialogFragment.Choice.YES_CLICK) {
            registerAccount(account);
        }
    }

    /**
     * A YES on the blocked-email dialog opens the normal confirmation dialog for the same form, so
     * the user can still reach registration from there.
     */
    private void onBlockedEmailConfirmed(FormData pendingAccount, AppCompatActivity activity, MessageDialogFragment.Choice choice) throws Exception {
        if (choice == MessageDialogFragment.Choice.YES_CLICK) {
            showValidEmailDialog(pendingAccount, activity);
        }
    }

    /**
     * Called from doFinally, so loading drops to false on success, on error and on disposal.
     */
    private void hideLoading() throws Exception {
        loading.onNext(Boolean.FALSE);
    }

    /**
     * On success the form is stored in pendingAccount before navigation is emitted, so a
     * subscriber that reacts to navigation can already call publishAccount.
     */
    private void onRegisterResult(FormData account, NullableBooleanResponse result) throws Exception {
        loading.onNext(Boolean.FALSE);

        if (result.getData()) {
            this.pendingAccount = account;
            navigation.onNext(Singleton.INSTANCE);
        } else {
            errorMessage.onNext("err_generic_fail");
        }
    }

    // Maps the backend's error codes to message keys
    private void onRegisterError(Throwable error) throws Exception {
        // Example: an HTTP error whose body parses to inner code 805 emits acc_input_email_error,
        // while an error that is not an HttpException fails the cast, lands in the catch and emits
        // err_generic_fail.
        try {
            loading.onNext(Boolean.FALSE);

            ErrorResponse errorResponse = new Moshi.Builder().build().adapter(ErrorResponse.class)
                    .fromJson(((HttpException) error).response().errorBody().string());

            if (errorResponse.getInnerCode() == 802) {
                errorMessage.onNext("acc_user_already_exist_error");
            } else if (errorResponse.getInnerCode() == 805) {
                errorMessage.onNext("acc_input_email_error");
            } else if (errorResponse.getInnerCode() == 829) {
                errorMessage.onNext("acc_input_pass_short_error");
            } else {
                errorMessage.onNext("err_generic_fail");
            }
        } catch (Exception e) {
            errorMessage.onNext("err_generic_fail");
        }
    }

    /**
     * andThen starts clearing the user only after clearing the kids has completed; this
     * subscription is not kept in disposables, so cancelRegistration and onCleared do not stop it.
     */
    private void loadAccount() {
        accountService.clearKidsAsync()
                .andThen(context.clearUserAsync())
                .subscribe();
    }

    /**
     * The message is the translated acc_valid_email_msg text followed directly by the entered
     * email; the choice subscription passes this same form to onEmailConfirmed.
     */
    private void showValidEmailDialog(FormData account, AppCompatActivity activity) {
        MessageDialogFragment dialogFragment = MessageDialogFragment.newTranslatedInstanceWithNegative(
                dataStore.getTranslatedString("acc_valid_email_msg") + account.getEmail().getInputString(),
                "c_ontinue",
                "cancel"
        );
        dialogFragment.sizedToScreen = true;
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), MessageDialogFragment.TAG);
        dialogFragment.choiceSubject.subscribe((choice) -> onEmailConfirmed(account, choice));
    }

    /**
     * Shows only an ok button; its choice goes to onBlockedEmailConfirmed, which on YES_CLICK
     * opens the confirmation dialog.
     */
    private void showBlockedEmailDialog(FormData pendingAccount, AppCompatActivity activity) {
        MessageDialogFragment dialogFragment = MessageDialogFragment.newTranslatedInstance(
                dataStore.getTranslatedString("acc_blocked_email_msg"),
                "ok"
        );
        dialogFragment.wideScreen = true;
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), MessageDialogFragment.TAG);
        dialogFragment.choiceSubject.subscribe((choice) -> onBlockedEmailConfirmed(pendingAccount, activity, choice));
    }

    private void registerAccount(FormData account) {
        // When offline, only an error key is emitted: loading never turns on and no request is
        // made.
        if (!NetworkUtils.isConnected(SmartPixelatorApp
                .getAppContext())) {
            errorMessage.onNext("err_net_not_connected");
        } else {
            loading.onNext(Boolean.TRUE);

            // The request is subscribed on the io scheduler and its callbacks run on the main
            // thread; adding it to disposables lets cancelRegistration abort it, and the abort
            // also runs doFinally.
            disposables.add(
                    analyticsTracker.register(new RegisterRequest(
                                    account.getEmail().getInputString(), account.getPassword().getInputString()
                            ))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> hideLoading())
                            .subscribe((result) -> onRegisterResult(account, result),
                                    error -> onRegisterError(error))
            );
        }
    }

    /**
     * validate runs before isValid so that the form's state reflects the current input; an invalid
     * form goes to accountSaved and no dialog appears.
     */
    public void submitAccount(FormData account, AppCompatActivity activity) {
        account.validate();
        if (account.isValid()) {
            // An email that passes the blocked-list check goes straight to the confirmation
            // dialog; one that fails it gets the blocked dialog first.
            if (validator.getBlockedEmailList().isValid(account.getEmail().getInputString())) {
                showValidEmailDialog(account, activity);
            } else {
                showBlockedEmailDialog(account, activity);
            }
        } else {
            accountSaved.onNext(account);
        }
    }

    public void publishAccount() {
        accountUpdated.onNext(pendingAccount);
    }

    @Override
    protected void onCleared() {
        // clear, unlike dispose, leaves the container usable, though the view model is being torn
        // down here.
        disposables.clear();
        super.onCleared();
    }

    public void cancelRegistration() {
        // Cancels any register call in flight; a new one can start afterwards because clear keeps
        // disposables reusable.
        disposables.clear();
    }

    /**
     * Returns the language repository's current language code, not a value from the account form.
     */
    public String getUserName() {
        return userSession.getCurrentLanguageCode();
    }
}
