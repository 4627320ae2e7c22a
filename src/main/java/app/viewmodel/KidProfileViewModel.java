package app.viewmodel;

import O3.q_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.analytics.BaseAnalytics;
import app.api.ApiClient;
import network.KidApi;
import app.check.Checks;
import app.common.Singleton;
import network.NetworkUtils;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;
import app.request.CreateKidRequests;
import app.request.CreateUserRequests;
import app.request.UpdateKidRequests;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.KidDataForm;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.fragment.BaseProfileFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileAvatarFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileDetailsFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileInterestsFragment;

import response.CreateUserResponse;
import response.ErrorResponse;
import response.NullableBooleanResponse;
import response.StringResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Drives the kid profile steps. It validates the form, then registers a new user together with the
 * kid, creates a kid for the current user, or edits one. After that it advances a StepNavigator
 * that observers read from navigationSubject.
 */
public class KidProfileViewModel extends ViewModel {

    private static final String TAG = KidProfileViewModel.class.getSimpleName();
    public final v4.b_2<Singleton> completionSubject = v4.b_2.b0();
    private final v4.b_2<StepNavigator> navigationSubject = v4.b_2.b0();

    public final v4.b_2<String> messageSubject = v4.b_2.b0();
    public final v4.a_2<Boolean> loadingSubject = v4.a_2.b0();

    private final PhotoRepository kidRepository;
    private final UserPrefs userRepository;

    private final KidApi kidUseCase;

    public BaseAnalytics session;

    /**
     * Created by setEditMode; getStepCount, getCurrentFragment and the navigation methods need
     * setEditMode to have run first.
     */
    private List<Class> fragmentClasses;
    private StepNavigator navigator;
    private KidDataForm kidForm;

    /**
     * Kept separate so clearRequests can stop pending requests while the local saves in
     * editDisposables continue; onCleared disposes both.
     */
    private final a4.b_2 createDisposables = new a4.b_2();
    private final a4.b_2 editDisposables = new a4.b_2();

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * Must be set through setUser before submitForm, which reads its user ID.
     */
    private User user;
    private String lastName;
    private boolean isEditMode;

    public KidProfileViewModel(Context context,
                        PhotoRepository kidRepository,
                        UserPrefs userRepository,
                        ApiClient apiClient) {
        this.context = context;
        this.kidRepository = kidRepository;
        this.userRepository = userRepository;
        this.kidUseCase = apiClient.create(KidApi.class);
        this.kidForm = new KidDataForm();
    }

    private void setupProfileFlow() {
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ProfileDetailsFragment.class);
        fragmentClasses.add(ProfileAvatarFragment.class);
        // Two steps with start index 1, so the form is submitted on the avatar step, which is the
        // last one.
        navigator = new StepNavigator(fragmentClasses.size(), 1);

    }

    @Deprecated
    private void setupFullFlow() {
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ProfileDetailsFragment.class);
        fragmentClasses.add(ProfileAvatarFragment.class);
        fragmentClasses.add(ProfileInterestsFragment.class);
        // Three steps with start index 2, so submission happens on the interests step.
        navigator = new StepNavigator(fragmentClasses.size(), 2);
    }

    private void validateAndSubmit(boolean isValidNameCheck) {
        // isValidNameCheck comes from the name lookup started in checkName.
        kidForm.validateForm(isValidNameCheck);
        if(kidForm.isValid()) {
            // isAtStart is true on the submit step given by startIndex, not on step 0.
            if(navigator.isAtStart()) {
                submitForm();
            } else {
                navigator.next();
                navigationSubject.e(navigator);
            }
        } else {
            // An invalid form only signals completionSubject; the navigator stays where it is.
            completionSubject.e(Singleton.INSTANCE);
        }
    }

    private void submitForm() {
        // Checked before loading is set, so an offline attempt never shows the loading state.
        if(!NetworkUtils.isConnected(context)) {
            messageSubject.e("err_net_not_connected");
            return;
        }
        loadingSubject.e(true);
        // A known user without a kid ID creates a kid, and an unknown user is registered together
        // with the kid.
        if(userRepository.isCurrentUserId(user.getUserId()) &&
                (kidForm.getKidId() == null || kidForm.getKidId().isEmpty())) {
            createKid();
        } else if(!userRepository.isCurrentUserId(user.getUserId())) {
            registerUser();
        } else if(kidForm.getKidId() != null || !kidForm.getKidId().isEmpty()) {
            editKid();
        }
    }

    @SuppressLint("CheckResult")
    private void registerUser() {
        if(user == null || kidForm == null) {
            messageSubject.e("err_generic_fail");
            return;
        }
        List<Kid> kids = new ArrayList<>();
        // The new user carries exactly one kid, marked current.
        Kid kid = Kid.from(kidForm);
        kid.isCurrent = true;
        kids.add(kid);
        user.setKids(kids);
        createDisposables.a(kidUseCase.createUser(CreateUserRequests.create(user))
                .X(u4.a_2.c())
                .N(Z3.a_2.a())
                .v(this::onRegisterStart)
                .U(this::onRegisterResponse, this::handleRegisterError));
    }

    private void onRegisterStart(a4.c_2 disposable) throws Exception {
        loadingSubject.e(true);
    }

    private void handleRegisterError(Throwable throwable) throws Exception {
        try {
            Log.e(TAG, "Registration failed: " + throwable.getMessage());
            loadingSubject.e(false);
            // The error body is read only from an HttpException; any other throwable fails the
            // cast and ends in the catch below with err_generic_fail.
            ErrorResponse response = new q_2.a_2().a()
                    .c(ErrorResponse.class).c(((HttpException) throwable)
                            .b().d().string());
            if(response == null) {
                messageSubject.e("err_generic_fail");
                return;
            }
            // Inner codes 802 and 829 have their own message keys; any other code uses
            // err_generic_fail.
            if(response.getInnerCode() == 802) {
                messageSubject.e("acc_user_already_exist_error");
            } else if(response.getInnerCode() == 829) {
                messageSubject.e("acc_input_pass_short_error");
            } else {
                messageSubject.e("err_generic_fail");
            }
        } catch(Exception e) {
            messageSubject.e("err_generic_fail");
        }
    }

    private void onRegisterResponse(CreateUserResponse response) throws Exception {
        if(response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            user.setUserId(response.getCreateUserResponseData().getUserId());
            // Kid IDs are taken from the response by index, so the response must list its kids in
            // the same order and count as the request.
            for (int i = 0; i < user.getKids().size(); i++) {
                Kid kid = user.getKids().get(i);
                kid.userId = user.getUserId();
                kid.kidId = response.getCreateUserResponseData().getKids().get(i).kidId;
            }
            // Navigation advances only in onRegisterDone, which is attached to this save chain.
            editDisposables.a(userRepository.saveUserAsync(user)
                    .e(kidRepository.saveKidsAsync(user.getKids()))
                    .n(Z3.a_2.a())
                    .r(this::onRegisterDone));
            // session is injected by the factory after construction, so it is null if the
            // ViewModel was built through newInstance alone.
            session.logSessionStart(user);
            session.logSignUp(user);
            session.logOnboardingStart("Registration",
                    BaseAnalytics.ScreenName.NONE);
        } else {
            loadingSubject.e(false);
            messageSubject.e("err_generic_fail");
        }
    }

    private void onRegisterDone() throws Exception {
        navigator.next();
        loadingSubject.e(false);
        navigationSubject.e(navigator);
    }

    private void handleNameCheckError(Throwable throwable) throws Exception {
        // A failed lookup is treated the same as a name that does not match.
        validateAndSubmit(false);
    }

    private void onNameChecked(Kid kid) throws Exception {
        // The check passes only when the found kid's name equals the input exactly.
        boolean isOk = kid.name.equals(kidForm.getName().getInputString());
        validateAndSubmit(isOk);
    }

    @SuppressLint("CheckResult")
    private void createKid() {
        if(kidForm == null) {
            messageSubject.e("err_generic_fail");
            return;
        }
        Kid kid = Kid.from(kidForm);
        createDisposables.a(kidUseCase.createKid(CreateKidRequests.create(user, kid))
                .X(u4.a_2.c())
                .N(Z3.a_2.a())
                .U(resp -> onCreateResponse(kid, resp), this::handleCreateError));
    }

    private void handleCreateError(Throwable throwable) throws Exception {
        try {
            Log.e(TAG, "Profile creation failed: " + throwable.getMessage());
            loadingSubject.e(false);
            ErrorResponse response = new q_2.a_2().a()
                    .c(ErrorResponse.class).c(((HttpException) throwable)
                    .b().d().string());
            if(response == null) {
                messageSubject.e("err_generic_fail");
                return;
            }
            if(response.getInnerCode() == 831) {
                messageSubject.e("prf_max_profiles_error");
            } else {
                messageSubject.e("err_generic_fail");
            }
        } catch(Exception e) {
            messageSubject.e("err_generic_fail");
        }
    }

    private void onCreateResponse(Kid kid, StringResponse stringResponse)
            throws Exception {
        // A null or empty ID in the response is treated as a failed create.
        if(stringResponse.getData() != null && !stringResponse.getData().isEmpty()) {
            kid.userId = user.getUserId();
            kid.kidId = stringResponse.getData();
            editDisposables.a(kidRepository.saveKidAsync(kid)
                    .n(Z3.a_2.a())
                    .r(this::onKidCreated));
        } else {
            loadingSubject.e(false);
            messageSubject.e("err_generic_fail");
        }
    }

    private void onKidCreated() throws Exception {
        navigator.next();
        loadingSubject.e(false);
        navigationSubject.e(navigator);
    }

    @SuppressLint("CheckResult")
    private void editKid() {
        if(kidForm == null) {
            messageSubject.e("err_generic_fail");
            return;
        }
        Kid kid = Kid.from(kidForm);
        createDisposables.a(kidUseCase.updateKid(UpdateKidRequests.update(user, kid))
                .X(u4.a_2.c())
                .N(Z3.a_2.a())
                .U(resp -> onKidEditResponse(kid, resp), this::handleEditError));
    }

    private void onKidEditResponse(Kid kid, NullableBooleanResponse response)
            throws Exception {
        if(response.getData()) {
            editDisposables.a(kidRepository.updateKidAsync(kid)
                    .n(Z3.a_2.a())
                    .r(this::onKidEdited));
        } else {
            loadingSubject.e(false);
            messageSubject.e("err_generic_fail");
        }
    }

    private void onKidEdited() throws Exception {
        navigator.next();
        loadingSubject.e(false);
        navigationSubject.e(navigator);
    }

    private void handleEditError(Throwable throwable) throws Exception{
        Log.e(TAG, "Profile edit failed: " + throwable.getMessage());
        loadingSubject.e(false);
        messageSubject.e("err_generic_fail");
    }

    public void resetForm() {
        kidForm = new KidDataForm();
        navigator.reset();
        navigationSubject.e(navigator);
    }

    public void clearRequests() {
        // Only createDisposables is cleared; the local saves in editDisposables keep running until
        // onCleared.
        createDisposables.d();
    }

    public BaseProfileFragment getCurrentFragment() {
        Class fragmentClass = fragmentClasses.get(navigator.getPosition());
        BaseProfileFragment fragment = null;
        try {
            // Each step class needs a public static newInstance whose parameter type is exactly
            // the runtime class of kidForm; getMethod does not match a supertype parameter.
            Method method = fragmentClass.getMethod("newInstance", kidForm.getClass());
            fragment = (BaseProfileFragment) method.invoke(null, kidForm);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are only printed, and the null fragment then goes to
            // Checks.checkNotNullMessage.
            e.printStackTrace();
        }
        Checks.checkNotNullMessage("Kid fragment is null", fragment);
        return fragment;
    }

    public void nextStep() {
        // Outside edit mode, the last step restarts the flow at step 0 with an empty form;
        // otherwise the navigator steps back.
        if(!isEditMode && navigator.isLast()) {
            resetForm();
        } else {
            navigator.back();
            navigationSubject.e(navigator);
        }
    }

    @SuppressLint("CheckResult")
    public void checkName(boolean areDetailsOk) {
        if(!areDetailsOk) {
            navigator.next();
            navigationSubject.e(navigator);
        } else if(lastName == null || !lastName.equals(kidForm.getName().getInputString())){
            if(kidForm != null && kidForm.getName() != null){
                editDisposables.a(kidRepository
                        .getKidById(kidForm.getName().getInputString())
                        .l(Z3.a_2.a())
                        .p(this::onNameChecked, this::handleNameCheckError));
            }
        } else {
            validateAndSubmit(false);
        }
    }

    /**
     * Must be called before the other methods that use the navigator or fragmentClasses, because
     * both are created only here.
     */
    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
        if(isEditMode) {
            setupFullFlow();
        } else {
            setupProfileFlow();
        }
    }

    public boolean isSignedIn() {
        return userRepository.hasUser();
    }

    public W3.o_2<StepNavigator> getStateObservable() {
        return W3.o_2.J(navigator).M(navigationSubject);
    }

    public int getStepCount() {
        return fragmentClasses.size();
    }

    public void setKidForm(KidDataForm kidForm) {
        this.kidForm = kidForm;
        // Remembered so checkName can skip the lookup when the name is unchanged;
        // kidForm.getName() must not be null here.
        lastName = kidForm.getName().getInputString();
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    protected void onCleared() {
        createDisposables.dispose();
        editDisposables.dispose();
        super.onCleared();
    }

    /**
     * Tracks the current step within 0..count-1 and the result of the last move, which tells the
     * observer whether to swap fragments or leave the screen.
     */
    public static class StepNavigator {

        private final int startIndex;
        private final int count;
        private int position = 0;
        private NavigationResult result;

        StepNavigator(int stepCount, int startIndex) {
            this.startIndex = startIndex;
            this.count = stepCount;
            result = NavigationResult.INIT;
        }

        void back() {
            if(position == 0) {
                // At step 0 the position stays the same and the result asks for the previous
                // activity.
                result = NavigationResult.PREVIOUS_ACTIVITY;
            } else {
                result = NavigationResult.PREVIOUS_FRAGMENT;
                position--;
            }
        }

        void next() {
            // At the last step the position stays the same and the result asks for the next
            // activity. With count 2, next from 0 gives 1 and NEXT_FRAGMENT; next again gives
            // NEXT_ACTIVITY and stays at 1.
            if(position == count - 1) {
                result = NavigationResult.NEXT_ACTIVITY;
            } else {
                result = NavigationResult.NEXT_FRAGMENT;
                position++;
            }
        }

        void reset() {
            result = NavigationResult.INIT;
            position = 0;
        }

        /**
         * startIndex marks the step on which validateAndSubmit submits instead of advancing.
         */
        boolean isAtStart() {
            return position == startIndex;
        }

        public NavigationResult getResult() {
            return result;
        }

        public boolean isLast() {
            return position == count - 1;
        }

        public int getPosition() {
            return position;
        }
    }

    public enum NavigationResult {
        NEXT_ACTIVITY,
        PREVIOUS_ACTIVITY,
        NEXT_FRAGMENT,
        PREVIOUS_FRAGMENT,
        INIT
    }
}
