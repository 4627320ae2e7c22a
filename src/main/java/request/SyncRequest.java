/*
 * Names one kid profile by user id and kid id, both fixed when the object is built.
 */
package request;

/**
 * Body of KidApi.sync: the kid profile to delete on the server.
 */
public class SyncRequest {

    private final String userId;
    private final String kidId;

    public SyncRequest(String userId, String kidId) {
        this.userId = userId;
        this.kidId = kidId;
    }
}
