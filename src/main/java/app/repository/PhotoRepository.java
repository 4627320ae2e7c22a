/*
 * Stores and retrieves kids and their camera payloads. Kid rows and payload records live in the
 * injected AppDatabase's kid and payload DAOs, payload images are written as PNG files under a
 * per-kid directory on external storage, and syncKid sends one network request through KidApi.
 * Most payload operations start from the DAO's current-kid stream, which gets the session user's
 * id before payloads are loaded, saved or replaced for that kid. Most work is wrapped in
 * Completables or mapped Flowables on the io scheduler, so it runs only when a caller subscribes;
 * setCurrentKidAsync subscribes itself. The database field is set after construction and must be
 * in place before any method runs.
 */
package app.repository;

import retrofit2.Retrofit;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.exception.ZeroKidsException;

import app.common.FileUtils;
import response.NullableBooleanResponse;
import request.SyncRequest;
import network.KidApi;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class PhotoRepository {
    private final KidApi apiClient;
    private final UserPrefs userSession;
    private final Context context;
    /**
     * Package-private and assigned by PhotoRepositoryInjector after the constructor returns; every
     * method below reaches the DAOs through it, so a call before injection fails with a
     * NullPointerException.
     */
    AppDatabase database;

    public PhotoRepository(Retrofit apiClientFactory, UserPrefs userSession, Context context) {
        // Retrofit builds the KidApi implementation once, when the repository is constructed.
        apiClient = apiClientFactory.create(KidApi.class);
        this.userSession = userSession;
        this.context = context;
    }

    /**
     * Each kid's files sit in a directory named after its kidId under the external storage base.
     * The trailing slash lets file names be appended directly, and deleting this one path removes
     * all of that kid's images.
     */
    private String rootKidDir(Kid kid) {
        var id = kid.kidId.toString();
        var basePath = FileUtils.getExternalStorageDir(context);
        return basePath + "/smART pixelator/MS/" + id + "/";
    }

    public Flowable<List<CameraPayload>> getCurrentKidPayloads() {
        // Emits a fresh payload list each time the current-kid stream emits, for example after
        // setCurrentKidAsync switches kid.
        return getCurrentKid()
                .map(v -> loadPayloads(v))
                .subscribeOn(Schedulers.io());
    }

    public Single<Kid> getKidById(String id) {
        return database.getKidDao().findByName(id)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<CameraPayload> savePayloadForCurrentKid(CameraPayload payload) {
        // The image is written and the record inserted once per current-kid emission, so a
        // subscriber that stays subscribed saves the same payload again whenever the current kid
        // changes.
        return getCurrentKid()
                .map(activeKid -> savePayload(payload, activeKid))
                .subscribeOn(Schedulers.io());
    }

    public Flowable<Kid> getCurrentKid() {
        // Has no subscribeOn of its own; the public methods that build on it add the io scheduler
        // themselves.
        return database.getKidDao().observeCurrent()
                .map(p -> assignUserId(p));
    }

    public Flowable<List<Kid>> getAllKids() {
        return database.getKidDao().observeAll()
                .map(kids -> assignUserIds(kids))
                .subscribeOn(Schedulers.io());
    }

    public Completable saveKidAsync(Kid kid) {
        return Completable.fromAction(() -> database.getKidDao().insert(kid))
                .subscribeOn(Schedulers.io());
    }

    public Completable saveKidsAsync(List<Kid> kids) {
        return Completable.fromAction(() -> {
                    // Each kid is a separate insert, so a failure part-way leaves the earlier kids
                    // stored.
                    kids.forEach(kid -> database.getKidDao().insert(kid));
                }).subscribeOn(Schedulers.io());
    }

    public void setCurrentKidAsync(Kid kid) {
        // Subscribes here and drops the subscription, so callers cannot see when the update
        // finishes or whether it failed.
        Completable.fromAction(() -> database.getKidDao().setCurrent(kid.kidId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public Completable removeAllKidsAsync() {
        return Completable.fromAction(() -> {
            // Blocks this io thread until the all-kids stream emits its first list. Only payload
            // records and kid directories are removed; the kid rows stay, and clearKidsAsync
            // deletes them.
            var kids = getAllKids().blockingFirst();
            kids.forEach(k -> {
                // delete the kid's payload records
                database.getCameraPayloadDao().deleteByKidId(k.kidId);

                // delete kid directory
                deleteKidFiles(k);
            });
        }).subscribeOn(Schedulers.io());
    }

    public Completable updateKidAsync(Kid kid) {
        return Completable.fromAction(() -> database.getKidDao().update(kid))
                .subscribeOn(Schedulers.io());
    }

    public Flowable<CameraPayload> replaceAutoSavePayload(CameraPayload payload) {
        return getCurrentKid()
                .map(new Function<Kid, CameraPayload>() {
                    @Override
                    public CameraPayload apply(Kid kid) throws Exception {
                        // reuse the id of an existing autosave payload
                        var existingAutoSaves = database.getCameraPayloadDao().getAutoSavedPayloads(kid.kidId);

                        // With several autosaves stored, only the first one's id is reused.
                        if (existingAutoSaves.size() > 0) {
                            var autoSave = existingAutoSaves.get(0);
                            payload.id = autoSave.id;
                        }

                        // save new autosave payload
                        payload.autoSave = true;
                        // Runs after autoSave is set to true, because writePayloadImage uses that
                        // flag to pick the fixed autosave file name, so each autosave overwrites
                        // the same PNG in the kid's directory.
                        payload.filePath = writePayloadImage(kid, payload);
                        payload.kidId = kid.kidId;
                        database.getCameraPayloadDao().insertPayload(payload);

                        return payload;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Flowable<Integer> countPayloads() {
        return database.getKidDao().observeCurrent()
                .flatMapSingle(new Function<Kid, SingleSource<? extends Integer>>() {
                    @Override
                    public SingleSource<? extends Integer> apply(Kid kid) throws Exception {
                        return Single.fromCallable(new Callable<Integer>() {
                            @Override
                            public Integer call()
                                    throws Exception {
                                return database.getCameraPayloadDao().countByKidId(kid.kidId);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<NullableBooleanResponse> syncKid(Kid kid) {
        // Counted on the calling thread when syncKid is invoked, so ZeroKidsException is thrown
        // straight to the caller rather than delivered through the returned Observable.
        var allKids = database.getKidDao().count();

        // at least one other kid must remain
        if (allKids <= 1) {
            throw new ZeroKidsException();
        }

        var req = new SyncRequest(kid.userId, kid.kidId);

        return apiClient
                .sync(req)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Suppresses the lint warning about the unused subscribe result inside the action.
     */
    @SuppressLint("CheckResult")
    public Completable deleteKidAsync(Kid kid) {
        return Completable
                .fromAction(() -> {
                    var allKids = database.getKidDao().count();

                    // at least one kid must remain
                    if (allKids <= 1) {
                        throw new ZeroKidsException();
                    }

                    // Taken from the passed object before the row is deleted, not reloaded from
                    // the database.
                    var isCurrentKid = kid.isCurrent;
                    database.getKidDao().delete(kid);

                    // delete the kid's payload records
                    database.getCameraPayloadDao().deleteByKidId(kid.kidId);

                    // delete kid directory
                    deleteKidFiles(kid);

                    // the deleted kid was the current one
                    if (isCurrentKid) {
                        // The subscription is never disposed, so setCurrent runs for every
                        // emission of the latest-kid stream, not only once.
                        database.getKidDao().observeLatest()
                                .subscribe(latest -> database.getKidDao().setCurrent(latest.kidId));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Completable clearKidsAsync() {
        return Completable.fromAction(() -> database.getKidDao().deleteAll())
                .subscribeOn(Schedulers.io());
    }

    public Flowable<Integer> getKidCount() {
        // A single-item Flowable that does not update when kids change, unlike the DAO's observe
        // streams.
        return Flowable.fromCallable(() -> database.getKidDao().count())
                .subscribeOn(Schedulers.io());
    }

    public Completable deletePayloadsAsync(List<CameraPayload> payloads) {
        return Completable.fromAction(() -> {
            // delete the payload records
            database.getCameraPayloadDao().deletePayloads(payloads);

            // delete files
            deletePayloadFiles(payloads);
        }).subscribeOn(Schedulers.io());
    }

    private List<CameraPayload> loadPayloads(Kid kid) throws Exception {
        return database.getCameraPayloadDao().getPayloadsByKidId(kid.kidId);
    }

    private CameraPayload savePayload(CameraPayload payload, Kid kid) throws Exception {
        payload.filePath = writePayloadImage(kid, payload);
        payload.kidId = kid.kidId;
        database.getCameraPayloadDao().insertPayload(payload);

        return payload;
    }

    private Kid assignUserId(Kid kid) throws Exception {
        // Sets the session user's id on the kid object emitted by the DAO, so later steps and
        // requests read it from the kid.
        kid.userId = userSession.getUser().getUserId();

        return kid;
    }

    private List<Kid> assignUserIds(List<Kid> kids) throws Exception {
        for (Kid kid : kids) {
            // With no session or no logged-in user, kids keep whatever userId they already had.
            if (userSession != null && userSession.getUser() != null) {
                kid.userId = userSession.getUser().getUserId();
            }
        }

        return kids;
    }

    private String writePayloadImage(Kid kid, CameraPayload payload) throws IOException {
        var uuid = UUID.randomUUID().toString() + ".png";
        // An autosave always goes to last_auto_saved.png; any other payload gets a random UUID
        // name, e.g. "<uuid>.png", appended to the kid's directory path.
        var ext = payload.autoSave ? "last_auto_saved.png" : uuid;
        var dir = rootKidDir(kid);
        var filePath = dir + ext;
        FileUtils.savePng(payload.bitmap, new File(filePath));

        return filePath;
    }

    private void deletePayloadFiles(List<CameraPayload> payloads) {
        for (CameraPayload r : payloads) {
            FileUtils.deletePath(r.filePath);
        }
    }

    private void deleteKidFiles(Kid kid) {
        FileUtils.deletePath(rootKidDir(kid));
    }
}
