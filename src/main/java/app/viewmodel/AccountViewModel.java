/*
 * Runs the account flows against ApiRepository: upload of a validated form, sign-in, account
 * verification and password reset. Each request first checks connectivity, then subscribes to a
 * repository call, raises the shared loadingSubject on subscribe and lowers it when the call
 * finishes. It publishes a Resource holding either the response or a SmartDeviceException on that
 * flow's PublishSubject. The two form-based entry points validate first and send an invalid form
 * back on stateSubject instead of calling the network. Every request subscription goes into one
 * CompositeDisposable, which onCleared empties.
 */
package app.viewmodel;

import com.squareup.moshi.Moshi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.domain.model.AccountForm;
import com.obvira.smartpixelator.exception.SmartDeviceException;

import app.common.Resource;

import network.NetworkUtils;

import app.repository.ApiRepository;
import app.repository.LanguageRepository;

import request.ResetRequest;
import request.Session;
import request.VerifyRequest;

import response.ErrorResponse;
import response.NullableBooleanResponse;
import response.UserIdResponse;

import retrofit2.HttpException;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class AccountViewModel extends ViewModel {
    /**
     * Receives the form only when validate() left it invalid, from handleUploadRequest or
     * verifyAccount; no request is sent in that case.
     */
    public final PublishSubject<AccountForm> stateSubject = PublishSubject.create();
    public final PublishSubject<Resource<UserIdResponse>> uploadResultSubject = PublishSubject.create();
    /**
     * Carries the outcome of requestPasswordReset: onResetSuccess, onResetError and the offline
     * check in sendResetRequest all publish here.
     */
    public final PublishSubject<Resource<NullableBooleanResponse>> verifyResultSubject = PublishSubject.create();
    /**
     * Carries the outcome of verifyAccount: onVerifySuccess, onVerifyError and the offline check
     * in sendVerifyRequest all publish here.
     */
    public final PublishSubject<Resource<NullableBooleanResponse>> resetResultSubject = PublishSubject.create();
    public final PublishSubject<Resource<UserIdResponse>> signInResultSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so a late subscriber still gets the current loading flag; it holds no
     * value until the first request subscribes. All four flows write to it, so overlapping
     * requests share one flag.
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();

    /**
     * Used only for the NetworkUtils.isConnected checks before each request.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context appContext;
    private final ApiRepository repository;
    /**
     * Supplies the language code placed in each Session for upload and sign-in; verify and reset
     * requests carry none.
     */
    private final LanguageRepository settings;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public AccountViewModel(Context appContext, ApiRepository repository, LanguageRepository settings) {
        this.appContext = appContext;
        this.repository = repository;
        this.settings = settings;
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }

    /**
     * Passed to doFinally, so it runs after success, after error and on disposal, not only on
     * error. The result handlers also emit false, so observers can see false twice for one
     * request.
     */
    private void hideLoadingOnError() throws Exception {
        loadingSubject.onNext(false);
    }

    /**
     * A response counts as success only if its userId is non-null and non-empty. Otherwise the
     * server message is used if present, else "err_generic_fail": userId "" with message "expired"
     * yields an error "expired", while userId null with message null yields "err_generic_fail".
     */
    private void onUploadSuccess(UserIdResponse userIdResponse) throws Exception {
        loadingSubject.onNext(false);
        if (userIdResponse.getUserId() == null || userIdResponse.getUserId().isEmpty()) {
            String msg = "err_generic_fail";
            if (userIdResponse.getMessage() != null && !userIdResponse.getMessage().isEmpty())
                msg = userIdResponse.getMessage();
            uploadResultSubject.onNext(new Resource<>(new SmartDeviceException(msg)));
        } else {
            uploadResultSubject.onNext(new Resource<>(userIdResponse));
        }
    }

    /**
     * Only an HttpException whose error body parses into ErrorResponse gives a server-specific
     * error. Any other throwable, such as an IOException from a timeout, fails the cast inside the
     * try and ends in the generic failure, as does a missing body or unparsable JSON.
     */
    private void onUploadError(Throwable error) throws Exception {
        try {
            loadingSubject.onNext(false);
            ErrorResponse errorResponse = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(((HttpException)error).response().errorBody().string());
            uploadResultSubject.onNext(new Resource<>(new SmartDeviceException(errorResponse)));
        }
        catch (Exception e) {
            uploadResultSubject.onNext(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }
    /**
     * Expects a form that has passed validation; only its userId input is sent, with the current
     * language code. doFinally sits before observeOn, so its false emission can reach
     * loadingSubject on the repository's thread before the main-thread handler runs.
     */
    private void sendUploadRequest(AccountForm accountForm) {
        // When offline the error goes out at once, with no request and no change to
        // loadingSubject.
        if (!NetworkUtils.isConnected(appContext)) {
            uploadResultSubject.onNext(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        // Each request subscription is added to subscriptions, which onCleared()
        // clears.
        subscriptions.add(repository
                .upload(new Session(accountForm.getUserId().getInputString(), settings.getCurrentLanguageCode()))
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doFinally(this::hideLoadingOnError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadSuccess, this::onUploadError));
    }
    public void handleUploadRequest(AccountForm accountForm) {
        accountForm.validate();

        if (accountForm.isValid()) {
            sendUploadRequest(accountForm);
        }
        else {
            stateSubject.onNext(accountForm);
        }
    }

    private void showLoadingOnSignIn(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }

    private void hideLoadingOnSignIn() throws Exception {
        loadingSubject.onNext(false);
    }

    /**
     * Same rule as onUploadSuccess: TextUtils.isEmpty treats null and "" alike, so either means
     * failure.
     */
    private void onSignInSuccess(UserIdResponse userIdResponse) throws Exception {
        loadingSubject.onNext(false);
        if (TextUtils.isEmpty(userIdResponse.getUserId())) {
            String msg = "err_generic_fail";
            if (userIdResponse.getMessage() != null && !userIdResponse.getMessage().isEmpty())
                msg = userIdResponse.getMessage();
            signInResultSubject.onNext(new Resource<>(new SmartDeviceException(msg)));
        } else {
            signInResultSubject.onNext(new Resource<>(userIdResponse));
        }
    }

    /**
     * Same parsing as onUploadError; anything that is not an HttpException with a readable
     * ErrorResponse body becomes the generic failure.
     */
    private void onSignInError(Throwable error) throws Exception {
        try {
            loadingSubject.onNext(false);

            ErrorResponse errorResponse = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(((HttpException)error).response().errorBody().string());
            signInResultSubject.onNext(new Resource<>(new SmartDeviceException(errorResponse)));
        }catch (Exception e){
            signInResultSubject.onNext(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }

    /**
     * No local validation: the password goes straight into the Session's first field, the slot
     * that upload fills with the userId.
     */
    public void sendSignInRequest(String password) {
        if (!NetworkUtils.isConnected(appContext)) {
            signInResultSubject.onNext(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        subscriptions.add(repository
                .signIn(new Session(password, settings.getCurrentLanguageCode()))
                .doOnSubscribe(this::showLoadingOnSignIn)
                .doFinally(this::hideLoadingOnSignIn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSignInSuccess, this::onSignInError));
    }

    /**
     * A true data flag is success; false becomes an error carrying the server message, or
     * "err_generic_fail" when there is none. Both outcomes are published on resetResultSubject.
     */
    private void onVerifySuccess(NullableBooleanResponse result) throws Exception {
        loadingSubject.onNext(false);
        if (result.getData()) {
            resetResultSubject.onNext(new Resource<>(result));
        } else {
            String msg = "err_generic_fail";
            if (result.getMessage() != null && !result.getMessage().isEmpty())
                msg = result.getMessage();
            resetResultSubject.onNext(new Resource<>(new SmartDeviceException(msg)));
        }
    }

    private void onVerifyError(Throwable error) throws Exception {
        try {
            loadingSubject.onNext(false);

            ErrorResponse errorResponse = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(((HttpException)error).response().errorBody().string());
            resetResultSubject.onNext(new Resource<>(new SmartDeviceException(errorResponse)));
        }catch (Exception e){
            resetResultSubject.onNext(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }

    private void sendVerifyRequest(String temp_id, String pass1, String pass2) {
        if (!NetworkUtils.isConnected(appContext)) {
            resetResultSubject.onNext(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        subscriptions.add(repository
                .verify(new VerifyRequest(temp_id, pass1, pass2))
                .doOnSubscribe(this::showLoadingOnVerify)
                .doFinally(this::hideLoadingOnVerify)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerifySuccess, this::onVerifyError));
    }

    /**
     * On a valid form, token is sent as pass1 and the form's passwordCheck input as pass2, with
     * temp_id passed through unchanged. The form's other fields are validated but not sent.
     */
    public void verifyAccount(AccountForm accountForm, String temp_id, String token) {
        accountForm.validate();

        if (accountForm.isValid()) {
            sendVerifyRequest(temp_id, token, accountForm.getPasswordCheck().getInputString());
        }
        else {
            stateSubject.onNext(accountForm);
        }
    }

    private void showLoadingOnVerify(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }

    private void hideLoadingOnVerify() throws Exception {
        loadingSubject.onNext(false);
    }

    private void showLoadingOnReset(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }

    private void hideLoadingOnReset() throws Exception {
        loadingSubject.onNext(false);
    }

    /**
     * Same rule as onVerifySuccess but published on verifyResultSubject: data true is success,
     * false becomes an error with the server message or "err_generic_fail".
     */
    private void onResetSuccess(NullableBooleanResponse result) throws Exception {
        loadingSubject.onNext(false);
        if (result.getData()) {
            verifyResultSubject.onNext(new Resource<>(result));
        }
        else {
            String msg = "err_generic_fail";
            if (result.getMessage() != null && !result.getMessage().isEmpty())
                msg = result.getMessage();
            verifyResultSubject.onNext(new Resource<>(new SmartDeviceException(msg)));
        }
    }

    private void onResetError(Throwable error) throws Exception {
        try {
            loadingSubject.onNext(false);

            ErrorResponse errorResponse = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(((HttpException)error).response().errorBody().string());
            verifyResultSubject.onNext(new Resource<>(new SmartDeviceException(errorResponse)));
        }catch (Exception e){
            verifyResultSubject.onNext(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }

    private void sendResetRequest(String uid, String pass) {
        if (!NetworkUtils.isConnected(appContext)) {
            verifyResultSubject.onNext(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        subscriptions.add(repository
                .requestReset(new ResetRequest(uid, pass))
                .doOnSubscribe(this::showLoadingOnReset)
                .doFinally(this::hideLoadingOnReset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResetSuccess, this::onResetError));
    }

    /**
     * No validation or form: invitationId becomes the ResetRequest's uid and tempId its pass.
     */
    public void requestPasswordReset(String invitationId, String tempId) {
        sendResetRequest(invitationId, tempId);
    }

    @Override
    protected void onCleared() {
        // Runs before super.onCleared(), so every request subscription added above is
        // cleared.
        subscriptions.clear();
        super.onCleared();
    }
}
