/*
 * Backs kid-related screens on top of PhotoRepository: the load methods push Resource-wrapped kids
 * and tags onto subjects, and saveKidIfOnline syncs a kid to the server and deletes the local copy
 * on success. Status for the UI is spread over loadingState, submittingState and searchQuery,
 * which here carries message keys or server error messages. The payload, count and update methods
 * return the repository's streams to the caller, mostly with delivery moved to the main thread.
 * Subscriptions made by the load methods are kept in disposables and cleared in onCleared; the
 * save and update chains are not kept there.
 */
package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import com.squareup.moshi.Moshi;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.common.Resource;
import app.repository.AvatarList;
import app.repository.InterestRepository;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;
import network.NetworkUtils;

import com.obvira.smartpixelator.domain.model.Avatar;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.Tag;
import com.obvira.smartpixelator.domain.model.User;

import java.util.List;

import response.ErrorResponse;
import response.NullableBooleanResponse;

import retrofit2.HttpException;

public class KidViewModel extends ViewModel {
    /**
     * Despite its name, it carries error text: err_net_not_connected, err_generic_fail or the
     * message parsed from a server error body.
     */
    public final PublishSubject<String> searchQuery = PublishSubject.create();
    /**
     * Both flags start without a value, so a subscriber sees nothing until the first save or error
     * sets them.
     */
    public final BehaviorSubject<Boolean> loadingState = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> submittingState = BehaviorSubject.create();
    public final PublishSubject<Resource<List<Tag>>> tagsResult = PublishSubject.create();
    public final PublishSubject<Resource<Kid>> kidResult = PublishSubject.create();
    public final PublishSubject<Resource<List<Kid>>> kidsResult = PublishSubject.create();
    private final AvatarList avatarRepository;
    private final InterestRepository cameraRepository;
    private final PhotoRepository kidService;
    private final UserPrefs userSession;
    private final Context context;
    /**
     * Not final, but this class only clears it and never reassigns it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public KidViewModel(Context context, PhotoRepository kidService, AvatarList avatarRepository, InterestRepository cameraRepository, UserPrefs userSession) {
        this.avatarRepository = avatarRepository;
        this.cameraRepository = cameraRepository;
        this.kidService = kidService;
        this.userSession = userSession;
        this.context = context;
    }

    // Reads the message from the server's error body; any failure falls back to a generic message key
    private void onRequestError(Throwable error) throws Exception {
        // A failed cast, a missing body or a parse failure all throw into the catch; whichever
        // branch runs, loadingState ends false in finally.
        try {
            ErrorResponse errorResponse = new Moshi.Builder().build().adapter(ErrorResponse.class)
                    .fromJson(((HttpException) error).response().errorBody().string());
                    submittingState.onNext(Boolean.FALSE);
            searchQuery.onNext(errorResponse.getMessage());
            } catch (Exception e) {
            submittingState.onNext(Boolean.FALSE);
            searchQuery.onNext("err_generic_fail");
        } finally {
            loadingState.onNext(Boolean.FALSE);
        }
    }

    /**
     * The syncKid subscription starts inside the Completable.create callback; both outcomes
     * complete the emitter, so the Completable returned by saveKidIfOnline never signals an error.
     */
    private void saveKid(Kid kid, CompletableEmitter emitter) throws Exception {
        // doOnSubscribe raises submittingState before the request goes out; doOnDispose lowers it
        // only if this inner subscription is disposed.
        kidService.syncKid(kid).doOnSubscribe(disposable -> onSaveStarted(disposable))
                .doOnDispose(() -> onSaveFinished())
                .subscribe(result -> {
                    onSaveResult(kid, result);
                    // onComplete runs as soon as onSaveResult returns, without waiting for any
                    // delete chain it has started.
                    emitter.onComplete();
                }, error -> {
                    onRequestError(error);
                    emitter.onComplete();
                });
    }

    private void onSaveStarted(Disposable disposable) throws Exception {
        submittingState.onNext(Boolean.TRUE);
    }

    private void onSaveFinished() throws Exception {
        submittingState.onNext(Boolean.FALSE);
    }

    /**
     * Reached only after the local delete completes: submission is over and loadingState turns
     * true.
     */
    private void onSaveCompleted() throws Exception {
        submittingState.onNext(Boolean.FALSE);
        loadingState.onNext(Boolean.TRUE);
    }

    private void onSaveResult(Kid kid, NullableBooleanResponse result) throws Exception {
        // Example: a response with data true deletes the local kid and then calls onSaveCompleted,
        // while data false sets both flags to false and deletes nothing.
        if (result.getData()) {
            kidService.deleteKidAsync(kid)
                    .subscribe(() -> onSaveCompleted());
        } else {
            submittingState.onNext(Boolean.FALSE);
            loadingState.onNext(Boolean.FALSE);
        }
    }

    private void postKid(Kid kid) throws Exception {
        kidResult.onNext(new Resource<>(kid));
    }

    private void postKidError(Throwable error) throws Exception {
        kidResult.onNext(new Resource<Kid>(error));
    }

    /**
     * Takes a raw List, so the element type is not checked here; the same holds for postTags.
     */
    private void postKids(List list) throws Exception {
        kidsResult.onNext(new Resource<List<Kid>>(list));
    }

    private void postKidsError(Throwable error) throws Exception {
        kidsResult.onNext(new Resource<List<Kid>>(error));
    }

    private void postTags(List list) throws Exception {
        tagsResult.onNext(new Resource<List<Tag>>(list));
    }

    private void postTagsError(Throwable error) throws Exception {
        tagsResult.onNext(new Resource<List<Tag>>(error));
    }

    public Flowable<CameraPayload> sendCameraPayload(CameraPayload payload) {
        // Moves delivery to the main thread; the returned Flowable does nothing until the caller
        // subscribes, and the caller owns that subscription.
        return kidService.replaceAutoSavePayload(payload)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<Integer> getCameraCount() {
        return kidService.countPayloads();
    }

    @SuppressLint("CheckResult")
    public Completable saveKidIfOnline(Kid kid) {
        // When offline, the method resets loadingState, emits err_net_not_connected and returns an
        // already completed Completable, so completion alone does not tell a caller whether a save
        // happened.
        if (!NetworkUtils.isConnected(context)) {
            loadingState.onNext(Boolean.FALSE);
            searchQuery.onNext("err_net_not_connected");
            return Completable.complete();
        }
        // Nothing runs until the caller subscribes; the sync then starts on an io thread and
        // completion is delivered on the main thread.
        return Completable.create((emitter) -> saveKid(kid, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable sendPayloads(List<CameraPayload> payloads) {
        return kidService.deletePayloadsAsync(payloads)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<Avatar> getAvatars() {
        return avatarRepository.getAvatars();
    }

    public User getCurrentUser() {
        return userSession.getUser();
    }

    public Flowable<Integer> observeKidCount() {
        return kidService.getKidCount()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<CameraPayload>> observePayloads() {
        return kidService.getCurrentKidPayloads()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The value or error from getCurrentKid is wrapped in a Resource on kidResult; the
     * subscription is kept so onCleared can stop it.
     */
    public void loadKid() {
        disposables.add(
                kidService.getCurrentKid()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(kid -> postKid(kid), error -> postKidError(error))
        );
    }

    public void loadKids() {
        disposables.add(
                kidService.getAllKids()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> postKids(list), error -> postKidsError(error))
        );
    }

    /**
     * Unlike loadKid and loadKids, this chain has no observeOn(mainThread()) step before its callbacks.
     */
    public void loadTags() {
        disposables.add(
                cameraRepository.getInterests()
                        .subscribe(list -> postTags(list), error -> postTagsError(error))
        );
    }

    public Flowable<CameraPayload> updatePayload(CameraPayload payload) {
        return kidService.savePayloadForCurrentKid(payload)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void selectKid(Kid kid) {
        kidService.setCurrentKidAsync(kid);
    }

    public void updateKid(Kid kid) {
        // Subscribed with no callbacks and not added to disposables, so onCleared does not stop
        // it.
        kidService.updateKidAsync(kid).observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    @Override
    protected void onCleared() {
        // super.onCleared runs first here, then the load subscriptions are cleared.
        super.onCleared();
        disposables.clear();
    }
}
