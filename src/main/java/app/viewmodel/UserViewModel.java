/*
 * Handles sign-in and sign-out for the user session. onAccountSelected validates the form and
 * either calls the login API or returns the form on pendingAccount. A login reply becomes a User
 * whose data and kids are stored locally before activationState is set. Failures reach
 * errorMessage as string keys, with HTTP error bodies parsed into ErrorResponse. syncUserData
 * clears the stored kids and user and logs analytics events; userManager must be assigned before
 * that call or a sign-in with kids, since both use it.
 */
package app.viewmodel;

import com.squareup.moshi.Moshi;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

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
import retrofit2.Retrofit;

import network.NetworkUtils;

import app.analytics.BaseAnalytics;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UserViewModel extends ViewModel {

    public enum ActivationStatus {
        ERROR,
        NOT_ACTIVE,
        ACTIVE
    }

    public final PublishSubject<FormData> pendingAccount = PublishSubject.create();
    public final PublishSubject<String> errorMessage = PublishSubject.create();
    // Set to ACTIVE or NOT_ACTIVE from the stored user, or to ERROR when any step of the login
    // fails.
    public final BehaviorSubject<ActivationStatus> activationState = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();
    public BaseAnalytics userManager;

    private final KidApi authService;
    private final UserPrefs sessionRepository;
    private final PhotoRepository userRepository;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final CompositeDisposable disposables = new CompositeDisposable();


    public UserViewModel(Context context,
                         Retrofit apiClient,
                         UserPrefs sessionRepository,
                         PhotoRepository userImageRepository) {
        this.sessionRepository = sessionRepository;
        userRepository = userImageRepository;
        this.context = context;
        // The API interface is created once from the Retrofit client and reused for every login.
        authService = apiClient.create(KidApi.class);
    }

    public boolean hasSession() {
        return sessionRepository.hasUser();
    }

    public Completable syncUserData() {
        // Kids are cleared before the user, the analytics events fire only after both complete,
        // and completion is delivered on the main thread.
        return userRepository.clearKidsAsync()
                .andThen(sessionRepository.clearUserAsync())
                .doOnComplete(userManager::logThingDisconnected)
                .doOnComplete(userManager::logLogout)
                .doOnComplete(userManager::logSessionEnd)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void onAccountSelected(FormData formData) {
        // validate must run before isValid is read; an invalid form is sent back on pendingAccount
        // instead of signing in.
        formData.validate();
        if (formData.isValid()) {
            signIn(formData);
        } else {
            pendingAccount.onNext(formData);
        }
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    private void signIn(FormData formData) {
        // Without a network connection, only the error key is emitted and loading is never turned
        // on.
        if (!NetworkUtils.isConnected(context)) {
            errorMessage.onNext("err_net_not_connected");
            return;
        }
        loading.onNext(true);
        disposables.add(
                authService.login(new LoginRequest(formData.getEmail().getInputString(), formData.getPassword().getInputString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(this::onSignInResponse, this::onSignInError));
    }

    private void hideLoading() throws Exception {
        loading.onNext(false);
    }

    private void onLoginSuccess(User user) throws Exception {
        loading.onNext(false);
        // The user's boolean activation flag maps to ACTIVE or NOT_ACTIVE.
        activationState.onNext(user.getActivationStatus() ? ActivationStatus.ACTIVE : ActivationStatus.NOT_ACTIVE);
    }

    private void onLoginError(Throwable e) throws Exception {
        loading.onNext(false);
        errorMessage.onNext("err_generic_fail");
        activationState.onNext(ActivationStatus.ERROR);
    }

    private void onSignInResponse(UserResponse userResponse) throws Exception {
        User user = User.from(userResponse.getData());
        // A user whose kid list is null or empty counts as a failed login: nothing is stored and
        // the generic error key is emitted.
        if (user.getKids() != null && user.getKids()
                .size() != 0) {
            userManager.logSessionStart(user);
            userManager.logLogin(user);
            // The last kid of the list becomes the current one
            ((Kid) user.getKids()
                    .get(user.getKids()
                            .size() - 1)).isCurrent = true;
            // Storage runs in a fixed order (clear kids, clear user, save user, save kids), and
            // onLoginSuccess runs only after all four steps complete.
            userRepository.clearKidsAsync()
                    .andThen(sessionRepository.clearUserAsync())
                    .andThen(sessionRepository.saveUserAsync(user))
                    .andThen(userRepository.saveKidsAsync(user.getKids()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> onLoginSuccess(user), t -> onLoginError(t));
        } else {
            loading.onNext(false);
            errorMessage.onNext("err_generic_fail");
        }
    }

    private void onSignInError(Throwable e) throws Exception {
        // CLeanly handles error messages sent from the server.
        try {
            // A failure that is not an HttpException fails this cast, as does a missing error
            // body, and both land in the catch below with the generic key.
            final String stream =
                    ((HttpException) e).response()
                    .errorBody()
                    .string();
            ErrorResponse produced = (ErrorResponse) new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(stream);
            // Inner code 805 maps to the sign-in failure key; any other code gets the generic key.
            switch (produced.getInnerCode()) {
                case 805:
                    errorMessage.onNext("err_sign_in_fail");
                    break;
                default:
                    errorMessage.onNext("err_generic_fail");
            }
        } catch (Exception e2) {
            errorMessage.onNext("err_generic_fail");
        } finally {
            // Runs on every path, so any login error both clears loading and sets activationState
            // to ERROR.
            loading.onNext(false);
            activationState.onNext(ActivationStatus.ERROR);
        }
    }

    public User getUser() {
        // Reads the stored user from the session repository, the same store that signIn fills.
        return sessionRepository.getUser();
    }
}
