/*
 * Declares storage operations on CameraPayload records grouped by a kid id: listing, counting,
 * inserting, and deleting by kid id or by item.
 */
package app.db.kid;

import com.obvira.smartpixelator.domain.model.CameraPayload;

import java.util.List;

public interface CameraPayloadDao {

    List<CameraPayload> getPayloadsByKidId(String kidId);

    long insertPayload(CameraPayload payload);

    int deleteByKidId(String kidId);

    int countByKidId(String kidId);

    int deletePayloads(List<CameraPayload> payloads);

    List<CameraPayload> getAutoSavedPayloads(String kidId);
}
