package app.viewmodel;

import O3.q_2;

import a4.c_2;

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

import v4.a_2;
import v4.b_2;

public class AccountViewModel extends ViewModel {
    public final b_2<AccountForm> stateSubject = b_2.b0();
    public final b_2<Resource<UserIdResponse>> uploadResultSubject = b_2.b0();
    public final b_2<Resource<NullableBooleanResponse>> verifyResultSubject = b_2.b0();
    public final b_2<Resource<NullableBooleanResponse>> resetResultSubject = b_2.b0();
    public final b_2<Resource<UserIdResponse>> signInResultSubject = b_2.b0();
    public final a_2<Boolean> loadingSubject = a_2.b0();

    @SuppressLint("StaticFieldLeak")
    private final Context appContext;
    private final ApiRepository repository;
    private final LanguageRepository settings;

    private final a4.b_2 subscriptions = new a4.b_2();

    public AccountViewModel(Context appContext, ApiRepository repository, LanguageRepository settings) {
        this.appContext = appContext;
        this.repository = repository;
        this.settings = settings;
    }

    private void showLoadingOnSubscribe(c_2 disposable) throws Exception {
        loadingSubject.e(true);
    }

    private void hideLoadingOnError() throws Exception {
        loadingSubject.e(false);
    }

    /**
     * A response without a user id counts as a failure. The server's error message is used when it
     * is non-empty, otherwise "err_generic_fail".
     */
    private void onUploadSuccess(UserIdResponse userIdResponse) throws Exception {
        loadingSubject.e(false);
        if (userIdResponse.getUserId() == null || userIdResponse.getUserId().isEmpty()) {
            String msg = "err_generic_fail";
            if (userIdResponse.getErrorMessage() != null && !userIdResponse.getErrorMessage().isEmpty())
                msg = userIdResponse.getErrorMessage();
            uploadResultSubject.e(new Resource<>(new SmartDeviceException(msg)));
        } else {
            uploadResultSubject.e(new Resource<>(userIdResponse));
        }
    }

    private void onUploadError(Throwable error) throws Exception {
        // Any failure in this block falls to the catch and becomes "err_generic_fail". That
        // includes an error that is not an HttpException and a body that does not parse as
        // ErrorResponse.
        try {
            loadingSubject.e(false);
            ErrorResponse errorResponse = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(((HttpException)error).b().d().string());
            uploadResultSubject.e(new Resource<>(new SmartDeviceException(errorResponse)));
        }
        catch (Exception e) {
            uploadResultSubject.e(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }
    private void sendUploadRequest(AccountForm accountForm) {
        // When offline, the result is reported at once. No request is made and loadingSubject is
        // not touched.
        if (!NetworkUtils.isConnected(appContext)) {
            uploadResultSubject.e(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        // Each request subscription is added to subscriptions, which r() passes to
        // subscriptions.d().
        subscriptions.a(repository
                .upload(new Session(accountForm.getPrimaryInput().getInputString(), settings.getLanguage()))
                .v(this::showLoadingOnSubscribe)
                .q(this::hideLoadingOnError)
                .N(Z3.a_2.a())
                .U(this::onUploadSuccess, this::onUploadError));
    }
    public void handleUploadRequest(AccountForm accountForm) {
        // validate() must run before isValid(). An invalid form is passed to stateSubject and no
        // request is sent.
        accountForm.validate();

        if (accountForm.isValid()) {
            sendUploadRequest(accountForm);
        }
        else {
            stateSubject.e(accountForm);
        }
    }

    private void showLoadingOnSignIn(c_2 disposable) throws Exception {
        loadingSubject.e(true);
    }

    private void hideLoadingOnSignIn() throws Exception {
        loadingSubject.e(false);
    }

    private void onSignInSuccess(UserIdResponse userIdResponse) throws Exception {
        loadingSubject.e(false);
        // TextUtils.isEmpty covers both null and "", which matches the check in the upload path.
        if (TextUtils.isEmpty(userIdResponse.getUserId())) {
            String msg = "err_generic_fail";
            if (userIdResponse.getErrorMessage() != null && !userIdResponse.getErrorMessage().isEmpty())
                msg = userIdResponse.getErrorMessage();
            signInResultSubject.e(new Resource<>(new SmartDeviceException(msg)));
        } else {
            signInResultSubject.e(new Resource<>(userIdResponse));
        }
    }

    private void onSignInError(Throwable error) throws Exception {
        try {
            loadingSubject.e(false);

            ErrorResponse errorResponse = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(((HttpException)error).b().d().string());
            signInResultSubject.e(new Resource<>(new SmartDeviceException(errorResponse)));
        }catch (Exception e){
            signInResultSubject.e(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }

    /**
     * The password is sent as the Session's input string, together with the current language.
     */
    public void sendSignInRequest(String password) {
        if (!NetworkUtils.isConnected(appContext)) {
            signInResultSubject.e(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        subscriptions.a(repository
                .signIn(new Session(password, settings.getLanguage()))
                .v(this::showLoadingOnSignIn)
                .q(this::hideLoadingOnSignIn)
                .N(Z3.a_2.a())
                .U(this::onSignInSuccess, this::onSignInError));
    }

    /**
     * Verify outcomes are reported on resetResultSubject, not verifyResultSubject.
     */
    private void onVerifySuccess(NullableBooleanResponse result) throws Exception {
        loadingSubject.e(false);
        // Success is decided by isSuccess() alone. On false, the server message is used if it is
        // non-empty, else "err_generic_fail".
        if (result.isSuccess()) {
            resetResultSubject.e(new Resource<>(result));
        } else {
            String msg = "err_generic_fail";
            if (result.getErrorMessage() != null && !result.getErrorMessage().isEmpty())
                msg = result.getErrorMessage();
            resetResultSubject.e(new Resource<>(new SmartDeviceException(msg)));
        }
    }

    private void onVerifyError(Throwable error) throws Exception {
        try {
            loadingSubject.e(false);

            ErrorResponse errorResponse = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(((HttpException)error).b().d().string());
            resetResultSubject.e(new Resource<>(new SmartDeviceException(errorResponse)));
        }catch (Exception e){
            resetResultSubject.e(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }

    private void sendVerifyRequest(String temp_id, String pass1, String pass2) {
        if (!NetworkUtils.isConnected(appContext)) {
            resetResultSubject.e(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        subscriptions.a(repository
                .verify(new VerifyRequest(temp_id, pass1, pass2))
                .v(this::showLoadingOnVerify)
                .q(this::hideLoadingOnVerify)
                .N(Z3.a_2.a())
                .U(this::onVerifySuccess, this::onVerifyError));
    }

    public void verifyAccount(AccountForm accountForm, String temp_id, String token) {
        accountForm.validate();

        if (accountForm.isValid()) {
            // The token becomes pass1 of the VerifyRequest and the form's secondary input becomes
            // pass2.
            sendVerifyRequest(temp_id, token, accountForm.getSecondaryInput().getInputString());
        }
        else {
            stateSubject.e(accountForm);
        }
    }

    private void showLoadingOnVerify(c_2 disposable) throws Exception {
        loadingSubject.e(true);
    }

    private void hideLoadingOnVerify() throws Exception {
        loadingSubject.e(false);
    }

    private void showLoadingOnReset(c_2 disposable) throws Exception {
        loadingSubject.e(true);
    }

    private void hideLoadingOnReset() throws Exception {
        loadingSubject.e(false);
    }

    /**
     * Reset outcomes are reported on verifyResultSubject, the reverse of the verify flow.
     */
    private void onResetSuccess(NullableBooleanResponse result) throws Exception {
        loadingSubject.e(false);
        if (result.isSuccess()) {
            verifyResultSubject.e(new Resource<>(result));
        }
        else {
            String msg = "err_generic_fail";
            if (result.getErrorMessage() != null && !result.getErrorMessage().isEmpty())
                msg = result.getErrorMessage();
            verifyResultSubject.e(new Resource<>(new SmartDeviceException(msg)));
        }
    }

    private void onResetError(Throwable error) throws Exception {
        try {
            loadingSubject.e(false);

            ErrorResponse errorResponse = (ErrorResponse) new q_2.a_2().a().c(ErrorResponse.class).c(((HttpException)error).b().d().string());
            verifyResultSubject.e(new Resource<>(new SmartDeviceException(errorResponse)));
        }catch (Exception e){
            verifyResultSubject.e(new Resource<>(new SmartDeviceException("err_generic_fail")));
        }
    }

    private void sendResetRequest(String uid, String pass) {
        if (!NetworkUtils.isConnected(appContext)) {
            verifyResultSubject.e(new Resource<>(new SmartDeviceException("err_net_not_connected")));
            return;
        }

        subscriptions.a(repository
                .requestReset(new ResetRequest(uid, pass))
                .v(this::showLoadingOnReset)
                .q(this::hideLoadingOnReset)
                .N(Z3.a_2.a())
                .U(this::onResetSuccess, this::onResetError));
    }

    /**
     * invitationId is passed as uid and tempId as pass of the ResetRequest. The only check before
     * sending is the connectivity test.
     */
    public void requestPasswordReset(String invitationId, String tempId) {
        sendResetRequest(invitationId, tempId);
    }

    @Override
    protected void r() {
        // Runs before super.r(), so every request subscription added above reaches
        // subscriptions.d().
        subscriptions.d();
        super.r();
    }
}
