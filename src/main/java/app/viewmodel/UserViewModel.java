package app.viewmodel;

import O3.q_2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.domain.model.FormData;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import app.request.LoginRequest;

import response.ErrorResponse;
import response.UserResponse;

import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import network.KidApi;

import retrofit2.HttpException;

import network.NetworkUtils;

import app.analytics.BaseAnalytics;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UserViewModel extends ViewModel {

    public enum ActivationStatus {
        ERROR,
        NOT_ACTIVE,
        ACTIVE
    }

    public final v4.b_2<FormData> pendingAccount = v4.b_2.b0();
    public final v4.b_2<String> errorMessage = v4.b_2.b0();
    public final v4.a_2<ActivationStatus> activationState = v4.a_2.b0();
    public final v4.a_2<Boolean> loading = v4.a_2.b0();
    // Public and not set by the constructor. syncUserData and onSignInResponse dereference it, so
    // it must be assigned before either runs.
    public BaseAnalytics userManager;

    private final KidApi authService;
    private final UserPrefs sessionRepository;
    private final PhotoRepository userRepository;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final a4.b_2 disposables = new a4.b_2();


    public UserViewModel(Context context,
                         D5.D_2 apiClient,
                         UserPrefs sessionRepository,
                         PhotoRepository userImageRepository) {
        this.sessionRepository = sessionRepository;
        userRepository = userImageRepository;
        this.context = context;
        authService = apiClient.b(KidApi.class);
    }

    public boolean hasSession() {
        return sessionRepository.hasUser();
    }

    // Clears the stored kids and user and records the disconnect, logout and session-end events.
    public W3.b_2 syncUserData() {
        return userRepository.clearKidsAsync()
                .e(sessionRepository.clearUserAsync())
                .g(userManager::logThingDisconnected)
                .g(userManager::logLogout)
                .g(userManager::logSessionEnd)
                .n(Z3.a_2.a());
    }

    // validate must run before isValid is read. An invalid form is pushed to pendingAccount
    // instead of signing in.
    public void onAccountSelected(FormData formData) {
        formData.validate();
        if (formData.isValid()) {
            signIn(formData);
        } else {
            pendingAccount.e(formData);
        }
    }

    @Override
    protected void onCleared() {
        disposables.d();
        super.onCleared();
    }

    // The network check comes first, so when offline no request is made and loading is never
    // raised.
    private void signIn(FormData formData) {
        if (!NetworkUtils.isConnected(context)) {
            errorMessage.e("err_net_not_connected");
            return;
        }
        loading.e(true);
        disposables.a(
                authService.login(new LoginRequest(formData.getEmail().getInputString(), formData.getPassword().getInputString()))
                .X(u4.a_2.c())
                .N(Z3.a_2.a())
                .q(this::hideLoading)
                .U(this::onSignInResponse, this::onSignInError));
    }

    private void hideLoading() throws Exception {
        loading.e(false);
    }

    private void onLoginSuccess(User user) throws Exception {
        loading.e(false);
        activationState.e(user.getActivationStatus() ? ActivationStatus.ACTIVE : ActivationStatus.NOT_ACTIVE);
    }

    private void onLoginError(Throwable e) throws Exception {
        loading.e(false);
        errorMessage.e("err_generic_fail");
        activationState.e(ActivationStatus.ERROR);
    }

    // A user with a null or empty kid list is treated as a failed sign-in. Analytics are logged
    // before anything is stored.
    private void onSignInResponse(UserResponse userResponse) throws Exception {
        User user = User.from(userResponse.getData());
        if (user.getKids() != null && user.getKids()
                .size() != 0) {
            userManager.logSessionStart(user);
            userManager.logLogin(user);
            // The last kid of the list becomes the current one
            ((Kid) user.getKids()
                    .get(user.getKids()
                            .size() - 1)).isCurrent = true;
            // Old kids and user are cleared before the new ones are saved, so stale data is not
            // mixed with the new account.
            userRepository.clearKidsAsync()
                    .e(sessionRepository.clearUserAsync())
                    .e(sessionRepository.saveUserAsync(user))
                    .e(userRepository.saveKidsAsync(user.getKids()))
                    .n(Z3.a_2.a())
                    .s(() -> onLoginSuccess(user), t -> onLoginError(t));
        } else {
            loading.e(false);
            errorMessage.e("err_generic_fail");
        }
    }

    // Only an HttpException body is parsed; any other error, or a body that fails to parse,
    // reaches the catch. Inner code 805 maps to a sign-in failure. The finally block always clears
    // loading and sets ERROR.
    private void onSignInError(Throwable e) throws Exception {
        // CLeanly handles error messages sent from the server.
        try {
            final String stream =
                    ((HttpException) e).b()
                    .d()
                    .string();
            ErrorResponse produced = (ErrorResponse) new q_2.a_2()
                    .a()
                    .c(ErrorResponse.class)
                    .c(stream);
            switch (produced.getInnerCode()) {
                case 805:
                    errorMessage.e("err_sign_in_fail");
                    break;
                default:
                    errorMessage.e("err_generic_fail");
            }
        } catch (Exception e2) {
            errorMessage.e("err_generic_fail");
        } finally {
            loading.e(false);
            activationState.e(ActivationStatus.ERROR);
        }
    }

    public User getUser() {
        return sessionRepository.getUser();
    }
}
