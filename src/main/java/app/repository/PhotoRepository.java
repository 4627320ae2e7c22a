package app.repository;

import D5.D_2;

import W3.h_2;
import W3.o_2;
import W3.u_2;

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

/**
 * Keeps kids and their camera payloads in the database, and stores each payload image as a PNG
 * under a directory for each kid.
 */
public class PhotoRepository {
    private final KidApi apiClient;
    private final UserSession userSession;
    private final Context context;
    /**
     * Not private or final, so PhotoRepositoryInjector can set it after construction. Every method
     * that reads the database needs it set first.
     */
    AppDatabase database;

    public PhotoRepository(D_2 apiClientFactory, UserSession userSession, Context context) {
        apiClient = apiClientFactory.b(KidApi.class);
        this.userSession = userSession;
        this.context = context;
    }

    /**
     * Every file for a kid lives under this directory, so deleteKidFiles removes them all with one
     * path. For example, kid id 42 gives <base>/.../MS/42/, ending in a slash so file names can be
     * appended directly.
     */
    private String rootKidDir(Kid kid) {
        var id = kid.kidId.toString();
        var basePath = FileUtils.getExternalStorageDir(context);
        return basePath + "/smART pixelator/MS/" + id + "/";
    }

    public h_2<List<CameraPayload>> getCurrentKidPayloads() {
        return getCurrentKid()
                .i(v -> loadPayloads(v))
                .v(u4.a_2.c());
    }

    public u_2<Kid> getKidById(String id) {
        return database.myStuffDao().findById(id)
                .r(u4.a_2.c());
    }

    public h_2<CameraPayload> savePayloadForCurrentKid(CameraPayload payload) {
        return getCurrentKid()
                .i(activeKid -> savePayload(payload, activeKid))
                .v(u4.a_2.c());
    }

    public h_2<Kid> getCurrentKid() {
        return database.myStuffDao().findCurrentKid()
                .i(p -> assignUserId(p));
    }

    public h_2<List<Kid>> getAllKids() {
        return database.myStuffDao().getAll()
                .i(kids -> assignUserIds(kids))
                .v(u4.a_2.c());
    }

    public W3.b_2 saveKidAsync(Kid kid) {
        return W3.b_2.l(() -> database.myStuffDao().insert(kid))
                .u(u4.a_2.c());
    }

    public W3.b_2 saveKidsAsync(List<Kid> kids) {
        return W3.b_2.l(() -> {
                    kids.forEach(kid -> database.myStuffDao().insert(kid));
                }).u(u4.a_2.c());
    }

    public void deleteKidRecordAsync(Kid kid) {
        W3.b_2.l(() -> database.myStuffDao().deleteById(kid.kidId))
                .u(u4.a_2.c())
                .q();
    }

    public W3.b_2 removeAllKidsAsync() {
        return W3.b_2.l(() -> {
            // Removes payload records and directories for every stored kid. The kid rows
            // themselves are not deleted here.
            getAllKids().q(kids -> {
                kids.forEach(k -> {
                    // delete the kid's payload records
                    database.languageDao().deleteByKidId(k.kidId);

                    // delete kid directory
                    deleteKidFiles(k);
                });
            });
        }).u(u4.a_2.c());
    }

    public W3.b_2 updateKidAsync(Kid kid) {
        return W3.b_2.l(() -> database.myStuffDao().update(kid))
                .u(u4.a_2.c());
    }

    public h_2<CameraPayload> replaceAutoSavePayload(CameraPayload payload) {
        return getCurrentKid()
                .i(new c4.d_2<Kid, CameraPayload>() {
                    @Override
                    public CameraPayload apply(Kid kid) throws Exception {
                        // reuse the id of an existing autosave payload
                        var existingAutoSaves = database.languageDao().findByKidId(kid.kidId);

                        // Only the first payload found for the kid lends its id. With none found,
                        // the payload keeps the id it arrived with.
                        if (existingAutoSaves.size() > 0) {
                            var autoSave = existingAutoSaves.get(0);
                            payload.id = autoSave.id;
                        }

                        // save new autosave payload
                        payload.filePath = writePayloadImage(kid, payload);
                        payload.kidId = kid.kidId;
                        payload.autoSave = true;
                        database.languageDao().insert(payload);

                        return payload;
                    }
                })
                .v(u4.a_2.c());
    }

    public h_2<Integer> countPayloads() {
        return database.myStuffDao().findCurrentKid()
                .f(new c4.d_2<Kid, W3.y_2<? extends Integer>>() {
                    @Override
                    public W3.y_2<? extends Integer> apply(Kid kid) throws Exception {
                        return u_2.i(new Callable<Integer>() {
                            @Override
                            public Integer call()
                                    throws Exception {
                                return database.languageDao().countByKidId(kid.kidId);
                            }
                        });
                    }
                })
                .v(u4.a_2.c());
    }

    public o_2<NullableBooleanResponse> syncKid(Kid kid) {
        var allKids = database.myStuffDao().count();

        // at least one other kid must remain
        if (allKids <= 1) {
            throw new ZeroKidsException();
        }

        var req = new SyncRequest(kid.userId, kid.kidId);

        return apiClient
                .sync(req)
                .X(u4.a_2.c());
    }

    @SuppressLint("CheckResult")
    public W3.b_2 deleteKidAsync(Kid kid) {
        return W3.b_2
                .l(() -> {
                    var allKids = database.myStuffDao().count();

                    // at least one kid must remain
                    if (allKids <= 1) {
                        throw new ZeroKidsException();
                    }

                    // Read before the row is deleted because the branch at the end still needs it.
                    var isCurrentKid = kid.isCurrent;
                    database.myStuffDao().delete(kid);

                    // delete the kid's payload records
                    database.languageDao().deleteByKidId(kid.kidId);

                    // delete kid directory
                    deleteKidFiles(kid);

                    // the deleted kid was the current one
                    if (isCurrentKid) {
                        database.myStuffDao().findCurrentKids()
                                .c(current -> database.myStuffDao().deleteById(current.kidId));
                    }
                })
                .u(u4.a_2.c());
    }

    public W3.b_2 clearKidsAsync() {
        return W3.b_2.l(() -> database.myStuffDao().deleteAll())
                .u(u4.a_2.c());
    }

    public h_2<Integer> getKidCount() {
        return h_2.h(() -> database.myStuffDao().count())
                .v(u4.a_2.c());
    }

    public W3.b_2 deletePayloadsAsync(List<CameraPayload> payloads) {
        return W3.b_2.l(() -> {
            // delete the payload records
            database.languageDao().deleteList(payloads);

            // delete files
            deletePayloadFiles(payloads);
        }).u(u4.a_2.c());
    }

    private List<CameraPayload> loadPayloads(Kid kid) throws Exception {
        return database.languageDao().getByKidId(kid.kidId);
    }

    private CameraPayload savePayload(CameraPayload payload, Kid kid) throws Exception {
        payload.filePath = writePayloadImage(kid, payload);
        payload.kidId = kid.kidId;
        database.languageDao().insert(payload);

        return payload;
    }

    private Kid assignUserId(Kid kid) throws Exception {
        // Requires userSession and its user to be non-null.
        kid.userId = userSession.getUser().getUserId();

        return kid;
    }

    private List<Kid> assignUserIds(List<Kid> kids) throws Exception {
        for (Kid kid : kids) {
            // When no session user is present, each kid keeps its stored userId.
            if (userSession != null && userSession.getUser() != null) {
                kid.userId = userSession.getUser().getUserId();
            }
        }

        return kids;
    }

    private String writePayloadImage(Kid kid, CameraPayload payload) throws IOException {
        var uuid = UUID.randomUUID().toString() + ".png";
        // Autosaves always use the same file name, so each one overwrites the previous image.
        // Other payloads get a fresh random name such as <kid dir>/<uuid>.png.
        var ext = payload.autoSave ? "last_auto_saved.png" : uuid;
        var dir = rootKidDir(kid);
        var filePath = dir + ext;
        FileUtils.savePng(payload.bitmap, new File(filePath));

        return filePath;
    }

    private void deletePayloadFiles(List<CameraPayload> payloads) {
        for (CameraPayload r : payloads) {
            // Removes each image by its stored path. In deletePayloadsAsync the records are
            // deleted before the files.
            FileUtils.deletePath(r.filePath);
        }
    }

    private void deleteKidFiles(Kid kid) {
        FileUtils.deletePath(rootKidDir(kid));
    }
}
