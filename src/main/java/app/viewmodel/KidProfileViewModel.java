/*
 * Runs a step-by-step kid profile form and its network submission. setEditMode picks the list of
 * fragment steps and a StepNavigator, and it must run before the navigation getters are used.
 * checkName and validateAndSubmit validate the form and either move to the next step or, at the
 * navigator's start index, submit. Submission registers a new user with one kid, creates a kid, or
 * updates one; each request runs on the io scheduler and then saves locally, and success advances
 * the navigator. Errors become message keys on messageSubject, loading state goes to
 * loadingSubject, and navigation changes go to navigationSubject.
 */
package app.viewmodel;

import com.squareup.moshi.Moshi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.analytics.BaseAnalytics;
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
import retrofit2.Retrofit;

public class KidProfileViewModel extends ViewModel {

    private static final String TAG = KidProfileViewModel.class.getSimpleName();
    /**
     * Emitted when validation fails in validateAndSubmit.
     */
    public final PublishSubject<Singleton> completionSubject = PublishSubject.create();
    /**
     * The same mutable StepNavigator instance is emitted every time, so subscribers reading it
     * later see its current state.
     */
    private final PublishSubject<StepNavigator> navigationSubject = PublishSubject.create();

    public final PublishSubject<String> messageSubject = PublishSubject.create();
    /**
     * BehaviorSubject replays the latest loading value to new subscribers, unlike the
     * PublishSubjects above.
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();

    private final PhotoRepository kidRepository;
    private final UserPrefs userRepository;

    private final KidApi kidUseCase;

    /**
     * Assigned after construction by KidProfileViewModelMembersInjector; used only after a
     * successful registration.
     */
    public BaseAnalytics session;

    private List<Class> fragmentClasses;
    private StepNavigator navigator;
    private KidDataForm kidForm;

    /**
     * Holds the network calls; clearRequests clears only this set, while onCleared disposes both
     * sets.
     */
    private final CompositeDisposable createDisposables = new CompositeDisposable();
    /**
     * Holds name lookups and local saves that follow a network response.
     */
    private final CompositeDisposable editDisposables = new CompositeDisposable();

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private User user;
    private String lastName;
    /**
     * Chosen by setEditMode; nextStep reads it to decide between resetting and stepping back.
     */
    private boolean isEditMode;

    public KidProfileViewModel(Context context,
                        PhotoRepository kidRepository,
                        UserPrefs userRepository,
                        Retrofit apiClient) {
        this.context = context;
        this.kidRepository = kidRepository;
        this.userRepository = userRepository;
        // The Retrofit client is turned into the KidApi service once, here.
        this.kidUseCase = apiClient.create(KidApi.class);
        this.kidForm = new KidDataForm();
    }

    private void setupProfileFlow() {
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ProfileDetailsFragment.class);
        fragmentClasses.add(ProfileAvatarFragment.class);
        // Two steps with start index 1: the form is submitted from the avatar step, position 1.
        navigator = new StepNavigator(fragmentClasses.size(), 1);

    }

    @Deprecated
    private void setupFullFlow() {
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ProfileDetailsFragment.class);
        fragmentClasses.add(ProfileAvatarFragment.class);
        fragmentClasses.add(ProfileInterestsFragment.class);
        // Three steps with start index 2: submission happens only from the interests step,
        // position 2.
        navigator = new StepNavigator(fragmentClasses.size(), 2);
    }

    private void validateAndSubmit(boolean isValidNameCheck) {
        kidForm.validateForm(isValidNameCheck);
        // A valid form at the start index is submitted; a valid form elsewhere only advances one
        // step.
        if(kidForm.isValid()) {
            if(navigator.isAtStart()) {
                submitForm();
            } else {
                navigator.next();
                navigationSubject.onNext(navigator);
            }
        } else {
            completionSubject.onNext(Singleton.INSTANCE);
        }
    }

    private void submitForm() {
        // Without a connection, only the message is sent and loading is never raised.
        if(!NetworkUtils.isConnected(context)) {
            messageSubject.onNext("err_net_not_connected");
            return;
        }
        loadingSubject.onNext(true);
        // user must have been set through setUser, since its id is read before anything else. A
        // current user without a kid id creates a kid, a different user is registered first, and
        // the remaining case edits.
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
            messageSubject.onNext("err_generic_fail");
            return;
        }
        List<Kid> kids = new ArrayList<>();
        Kid kid = Kid.from(kidForm);
        // The new user is sent with exactly one kid, marked as current.
        kid.isCurrent = true;
        kids.add(kid);
        user.setKids(kids);
        createDisposables.add(kidUseCase.createUser(CreateUserRequests.create(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRegisterStart)
                .subscribe(this::onRegisterResponse, this::handleRegisterError));
    }

    private void onRegisterStart(Disposable disposable) throws Exception {
        loadingSubject.onNext(true);
    }

    private void handleRegisterError(Throwable throwable) throws Exception {
        try {
            Log.e(TAG, "Registration failed: " + throwable.getMessage());
            loadingSubject.onNext(false);
            // The error body is parsed as JSON. A failure that is not an HttpException fails the
            // cast, and the catch below turns it into the generic message; this is also what
            // happens for local save errors routed here.
            ErrorResponse response = new Moshi.Builder().build()
                    .adapter(ErrorResponse.class).fromJson(((HttpException) throwable)
                            .response().errorBody().string());
            if(response == null) {
                messageSubject.onNext("err_generic_fail");
                return;
            }
            // Known inner codes are mapped to specific message keys; any other code gives the
            // generic one.
            if(response.getInnerCode() == 802) {
                messageSubject.onNext("acc_user_already_exist_error");
            } else if(response.getInnerCode() == 829) {
                messageSubject.onNext("acc_input_pass_short_error");
            } else {
                messageSubject.onNext("err_generic_fail");
            }
        } catch(Exception e) {
            messageSubject.onNext("err_generic_fail");
        }
    }

    private void onRegisterResponse(CreateUserResponse response) throws Exception {
        if(response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            user.setUserId(response.getCreateUserResponseData().getUserId());
            // Kid ids are copied by position, so the response must list its kids in the same order
            // as user.getKids() and have at least as many.
            for (int i = 0; i < user.getKids().size(); i++) {
                Kid kid = user.getKids().get(i);
                kid.userId = user.getUserId();
                kid.kidId = response.getCreateUserResponseData().getKids().get(i).kidId;
            }
            // The user is saved first and then its kids; navigation waits until both finish.
            editDisposables.add(userRepository.saveUserAsync(user)
                    .andThen(kidRepository.saveKidsAsync(user.getKids()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRegisterDone, this::handleRegisterError));
            // Analytics calls run right after the save starts, without waiting for it to finish.
            session.logSessionStart(user);
            session.logSignUp(user);
            session.logOnboardingStart("Registration",
                    BaseAnalytics.ScreenName.NONE);
        } else {
            loadingSubject.onNext(false);
            messageSubject.onNext("err_generic_fail");
        }
    }

    /**
     * Loading is cleared before navigation is published, so the next step never appears with a
     * spinner still on.
     */
    private void onRegisterDone() throws Exception {
        navigator.next();
        loadingSubject.onNext(false);
        navigationSubject.onNext(navigator);
    }

    private void handleNameCheckError(Throwable throwable) throws Exception {
        validateAndSubmit(false);
    }

    private void onNameChecked(Kid kid) throws Exception {
        // Compares the kid found by the lookup with the name currently typed into the form; the
        // result goes on as the name-check flag.
        boolean isOk = kid.name.equals(kidForm.getName().getInputString());
        validateAndSubmit(isOk);
    }

    @SuppressLint("CheckResult")
    private void createKid() {
        if(kidForm == null) {
            messageSubject.onNext("err_generic_fail");
            return;
        }
        // The kid is captured here so the same object receives the server id in onCreateResponse.
        Kid kid = Kid.from(kidForm);
        createDisposables.add(kidUseCase.createKid(CreateKidRequests.create(user, kid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onCreateResponse(kid, resp), this::handleCreateError));
    }

    private void handleCreateError(Throwable throwable) throws Exception {
        try {
            Log.e(TAG, "Profile creation failed: " + throwable.getMessage());
            loadingSubject.onNext(false);
            ErrorResponse response = new Moshi.Builder().build()
                    .adapter(ErrorResponse.class).fromJson(((HttpException) throwable)
                    .response().errorBody().string());
            if(response == null) {
                messageSubject.onNext("err_generic_fail");
                return;
            }
            if(response.getInnerCode() == 831) {
                messageSubject.onNext("prf_max_profiles_error");
            } else {
                messageSubject.onNext("err_generic_fail");
            }
        } catch(Exception e) {
            messageSubject.onNext("err_generic_fail");
        }
    }

    private void onCreateResponse(Kid kid, StringResponse stringResponse)
            throws Exception {
        // A non-empty data string is taken as the new kid id; a null or empty one ends with the
        // generic error.
        if(stringResponse.getData() != null && !stringResponse.getData().isEmpty()) {
            kid.userId = user.getUserId();
            kid.kidId = stringResponse.getData();
            editDisposables.add(kidRepository.saveKidAsync(kid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onKidCreated, this::handleCreateError));
        } else {
            loadingSubject.onNext(false);
            messageSubject.onNext("err_generic_fail");
        }
    }

    private void onKidCreated() throws Exception {
        navigator.next();
        loadingSubject.onNext(false);
        navigationSubject.onNext(navigator);
    }

    @SuppressLint("CheckResult")
    private void editKid() {
        if(kidForm == null) {
            messageSubject.onNext("err_generic_fail");
            return;
        }
        Kid kid = Kid.from(kidForm);
        // This request is added to createDisposables, so clearRequests cancels it too.
        createDisposables.add(kidUseCase.updateKid(UpdateKidRequests.update(user, kid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onKidEditResponse(kid, resp), this::handleEditError));
    }

    private void onKidEditResponse(Kid kid, NullableBooleanResponse response)
            throws Exception {
        if(response.getData()) {
            editDisposables.add(kidRepository.updateKidAsync(kid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onKidEdited, this::handleEditError));
        } else {
            loadingSubject.onNext(false);
            messageSubject.onNext("err_generic_fail");
        }
    }

    private void onKidEdited() throws Exception {
        navigator.next();
        loadingSubject.onNext(false);
        navigationSubject.onNext(navigator);
    }

    private void handleEditError(Throwable throwable) throws Exception{
        Log.e(TAG, "Profile edit failed: " + throwable.getMessage());
        loadingSubject.onNext(false);
        messageSubject.onNext("err_generic_fail");
    }

    /**
     * lastName is not cleared, so a later checkName still compares against the name given to
     * setKidForm.
     */
    public void resetForm() {
        kidForm = new KidDataForm();
        navigator.reset();
        navigationSubject.onNext(navigator);
    }

    public void clearRequests() {
        createDisposables.clear();
    }

    public BaseProfileFragment getCurrentFragment() {
        // Reflection calls a static newInstance(KidDataForm) on the step class. getMethod matches
        // the exact runtime class of kidForm, so a subclass of KidDataForm would not find it.
        Class fragmentClass = fragmentClasses.get(navigator.getPosition());
        BaseProfileFragment fragment = null;
        try {
            Method method = fragmentClass.getMethod("newInstance", kidForm.getClass());
            fragment = (BaseProfileFragment) method.invoke(null, kidForm);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are only printed; the null fragment is then passed to the check
            // below.
            e.printStackTrace();
        }
        Checks.checkNotNullMessage("Kid fragment is null", fragment);
        return fragment;
    }

    public void nextStep() {
        // Outside edit mode, the last step resets the form to position 0. Otherwise the navigator
        // steps back one position, or reports PREVIOUS_ACTIVITY at position 0.
        if(!isEditMode && navigator.isLast()) {
            resetForm();
        } else {
            navigator.back();
            navigationSubject.onNext(navigator);
        }
    }

    @SuppressLint("CheckResult")
    public void checkName(boolean areDetailsOk) {
        // When the details are not valid, navigation advances without validating or submitting.
        if(!areDetailsOk) {
            navigator.next();
            navigationSubject.onNext(navigator);
        } else if(lastName == null || !lastName.equals(kidForm.getName().getInputString())){
            if(kidForm != null && kidForm.getName() != null){
                editDisposables.add(kidRepository
                        .getKidById(kidForm.getName().getInputString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onNameChecked, this::handleNameCheckError));
            }
        } else {
            validateAndSubmit(false);
        }
    }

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

    public Observable<StepNavigator> getStateObservable() {
        // Subscribers get the current navigator at once, then each later change.
        return Observable.just(navigator).mergeWith(navigationSubject);
    }

    public int getStepCount() {
        return fragmentClasses.size();
    }

    public void setKidForm(KidDataForm kidForm) {
        this.kidForm = kidForm;
        // Recording the starting name lets checkName skip the lookup while the name is unchanged.
        lastName = kidForm.getName().getInputString();
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    protected void onCleared() {
        // Both sets are disposed, not just cleared, so no further work can be added to them.
        createDisposables.dispose();
        editDisposables.dispose();
        super.onCleared();
    }

    /**
     * Tracks the current step within a fixed count and the kind of move last made. position stays
     * between 0 and count - 1: from 0 with count 2, next() moves to 1 with NEXT_FRAGMENT, and
     * another next() stays at 1 with NEXT_ACTIVITY.
     */
    public static class StepNavigator {

        /**
         * Used only by isAtStart, which marks the step that submits the form.
         */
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
            // At the first step, position stays 0 and the result asks to leave the screen.
            if(position == 0) {
                result = NavigationResult.PREVIOUS_ACTIVITY;
            } else {
                result = NavigationResult.PREVIOUS_FRAGMENT;
                position--;
            }
        }

        void next() {
            // At the last step, position stays and the result asks for the next screen.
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

    /**
     * Kinds of move a StepNavigator reports through getResult; INIT is set on creation and reset.
     */
    public enum NavigationResult {
        NEXT_ACTIVITY,
        PREVIOUS_ACTIVITY,
        NEXT_FRAGMENT,
        PREVIOUS_FRAGMENT,
        INIT
    }
}
