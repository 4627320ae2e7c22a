package app.viewmodel;

import O3.q_2;

import W3.c_2;
import W3.h_2;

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

import v4.a_2;
import v4.b_2;

/**
 * The public fields are outputs for the UI. searchQuery carries error text, either a server
 * message or a message key.
 */
public class KidViewModel extends ViewModel {
    public final b_2<String> searchQuery = b_2.b0();
    public final a_2<Boolean> loadingState = a_2.b0();
    public final a_2<Boolean> submittingState = a_2.b0();
    public final b_2<Resource<List<Tag>>> tagsResult = b_2.b0();
    public final b_2<Resource<Kid>> kidResult = b_2.b0();
    public final b_2<Resource<List<Kid>>> kidsResult = b_2.b0();
    private final AvatarList avatarRepository;
    private final InterestRepository cameraRepository;
    private final PhotoRepository kidService;
    private final UserPrefs userSession;
    private final Context context;
    private a4.b_2 disposables = new a4.b_2();

    public KidViewModel(Context context, PhotoRepository kidService, AvatarList avatarRepository, InterestRepository cameraRepository, UserPrefs userSession) {
        this.avatarRepository = avatarRepository;
        this.cameraRepository = cameraRepository;
        this.kidService = kidService;
        this.userSession = userSession;
        this.context = context;
    }

    // Reads the message from the server's error body; any failure falls back to a generic message key
    private void onRequestError(Throwable error) throws Exception {
        try {
            // A non-HTTP error fails the cast and falls into the catch, giving err_generic_fail.
            // So does a body that doesn't parse.
            ErrorResponse errorResponse = new q_2.a_2().a().c(ErrorResponse.class)
                    .c(((HttpException) error).b().d().string());
                    submittingState.e(Boolean.FALSE);
            searchQuery.e(errorResponse.getMessage());
            } catch (Exception e) {
            submittingState.e(Boolean.FALSE);
            searchQuery.e("err_generic_fail");
        } finally {
            // loadingState gets FALSE on every path, and submittingState gets FALSE in both
            // branches.
            loadingState.e(Boolean.FALSE);
        }
    }

    private void saveKid(Kid kid, c_2 emitter) throws Exception {
        // onSaveStarted and onSaveFinished toggle submittingState around syncKid. Results go to
        // onSaveResult and failures go to onRequestError.
        kidService.syncKid(kid).v(disposable -> onSaveStarted(disposable))
                .q(() -> onSaveFinished())
                .U(result -> onSaveResult(kid, result), error -> onRequestError(error));
    }

    private void onSaveStarted(a4.c_2 disposable) throws Exception {
        submittingState.e(Boolean.TRUE);
    }

    private void onSaveFinished() throws Exception {
        submittingState.e(Boolean.FALSE);
    }

    private void onSaveCompleted() throws Exception {
        submittingState.e(Boolean.FALSE);
        loadingState.e(Boolean.TRUE);
    }

    /**
     * Only a true result deletes the kid locally and then passes TRUE to loadingState through
     * onSaveCompleted. A false result clears both flags.
     */
    private void onSaveResult(Kid kid, NullableBooleanResponse result) throws Exception {
        if (result.getData()) {
            kidService.deleteKidAsync(kid)
                    .r(() -> onSaveCompleted());
        } else {
            submittingState.e(Boolean.FALSE);
            loadingState.e(Boolean.FALSE);
        }
    }

    private void postKid(Kid kid) throws Exception {
        kidResult.e(new Resource<>(kid));
    }

    private void postKidError(Throwable error) throws Exception {
        kidResult.e(new Resource<Kid>(error));
    }

    private void postKids(List list) throws Exception {
        kidsResult.e(new Resource<List<Kid>>(list));
    }

    private void postKidsError(Throwable error) throws Exception {
        kidsResult.e(new Resource<List<Kid>>(error));
    }

    private void postTags(List list) throws Exception {
        tagsResult.e(new Resource<List<Tag>>(list));
    }

    private void postTagsError(Throwable error) throws Exception {
        tagsResult.e(new Resource<List<Tag>>(error));
    }

    public h_2<CameraPayload> sendCameraPayload(CameraPayload payload) {
        return kidService.replaceAutoSavePayload(payload)
                .j(Z3.a_2.a());
    }

    public h_2<Integer> getCameraCount() {
        return kidService.countPayloads();
    }

    @SuppressLint("CheckResult")
    public W3.b_2 saveKidIfOnline(Kid kid) {
        // Checked before anything is built. When offline, no sync starts, loadingState gets FALSE
        // and searchQuery gets err_net_not_connected.
        if (!NetworkUtils.isConnected(context)) {
            loadingState.e(Boolean.FALSE);
            searchQuery.e("err_net_not_connected");
            return W3.b_2.d();
        }
        return W3.b_2.f((emitter) -> saveKid(kid, emitter))
                .u(u4.a_2.c())
                .n(Z3.a_2.a());
    }

    public W3.b_2 sendPayloads(List<CameraPayload> payloads) {
        return kidService.deletePayloadsAsync(payloads)
                .n(Z3.a_2.a());
    }

    public List<Avatar> getAvatars() {
        return avatarRepository.getAvatars();
    }

    public User getCurrentUser() {
        return userSession.getUser();
    }

    public h_2<Integer> observeCameraCount() {
        return kidService.getKidCount()
                .j(Z3.a_2.a());
    }

    public h_2<List<CameraPayload>> observePayloads() {
        return kidService.getCurrentKidPayloads()
                .j(Z3.a_2.a());
    }

    /**
     * Results and failures are wrapped in Resource and posted to kidResult. The subscription is
     * kept in disposables, which onCleared clears.
     */
    public void loadKid() {
        disposables.a(
                kidService.getCurrentKid()
                        .j(Z3.a_2.a())
                        .r(kid -> postKid(kid), error -> postKidError(error))
        );
    }

    public void loadKids() {
        disposables.a(
                kidService.getAllKids()
                        .j(Z3.a_2.a())
                        .r(list -> postKids(list), error -> postKidsError(error))
        );
    }

    /**
     * Unlike loadKid and loadKids, this chain has no .j(Z3.a_2.a()) step before its callbacks.
     */
    public void loadTags() {
        disposables.a(
                cameraRepository.getInterests()
                        .U(list -> postTags(list), error -> postTagsError(error))
        );
    }

    public h_2<CameraPayload> updatePayload(CameraPayload payload) {
        return kidService.savePayloadForCurrentKid(payload)
                .j(Z3.a_2.a());
    }

    public void deleteKid(Kid kid) {
        kidService.deleteKidRecordAsync(kid);
    }

    public void removeKid(Kid kid) {
        kidService.updateKidAsync(kid).n(Z3.a_2.a())
                .q();

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.d();
    }
}
