// Stand-in for androidx.room.EmptyResultSetException of room-rxjava2 (not served by the registry):
// the error a Room Single query raises when it finds no row. The project's own copy of RxRoom
// (app.room.ipc.RxRoom) stands in for the rest of that library.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
