/*
 * Implements CameraPayloadDao with Room over the mystuff table, and each CameraPayload field maps
 * to one column. Reads bind the kid id into a one-parameter RoomSQLiteQuery and copy each cursor
 * row into a new CameraPayload. The cursor and query are released in finally. Writes use an
 * insertion adapter, a deletion adapter or a shared DELETE statement, each inside its own
 * transaction. Every DAO method runs synchronously on the calling thread after
 * assertNotSuspendingTransaction.
 */
package app.db.kid;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.obvira.smartpixelator.domain.model.CameraPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CameraPayloadDaoImpl implements CameraPayloadDao {
  /**
   * The database every query and transaction here runs against; the constructor binds the adapters
   * and the shared statement to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CameraPayload> __insertionAdapterOfCameraPayload;

  private final EntityDeletionOrUpdateAdapter<CameraPayload> __deletionAdapterOfCameraPayload;

  /**
   * Compiled DELETE-by-kid-id statement reused across calls; each use pairs acquire() with
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKidId;

  public CameraPayloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCameraPayload = new EntityInsertionAdapter<CameraPayload>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a payload whose id is still 0 is written
        // with a NULL id, while id 7 is written as 7. OR REPLACE replaces a row that conflicts on
        // a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `mystuff` (`id`,`kid_id`,`filePath`,`gridType`,`autoSave`,`patternType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CameraPayload value) {
        stmt.bindLong(1, value.id);
        if (value.kidId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.kidId);
        }
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        stmt.bindLong(4, value.gridType);
        // SQLite has no boolean type, so autoSave is stored as 1 or 0; the readers map any nonzero
        // value back to true.
        final int _tmp = value.autoSave ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.patternType);
      }
    };
    this.__deletionAdapterOfCameraPayload = new EntityDeletionOrUpdateAdapter<CameraPayload>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on id alone, so only the id of each passed payload matters.
        return "DELETE FROM `mystuff` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CameraPayload value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteByKidId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mystuff WHERE kid_id == ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<CameraPayload> getPayloadsByKidId(final String kidId) {
    // Auto-saved rows come first, then higher ids before lower within each group: rows (id 3,
    // off), (id 5, on), (id 7, on) come back as 7, 5, 3. SQLite column names ignore case, so
    // autosave matches autoSave.
    final String _sql = "SELECT * FROM mystuff WHERE kid_id == ? ORDER BY autosave DESC, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null kidId binds SQL NULL, and kid_id == NULL is never true, so it yields an empty list
    // rather than rows with a null kid_id.
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfGridType = CursorUtil.getColumnIndexOrThrow(_cursor, "gridType");
      final int _cursorIndexOfAutoSave = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSave");
      final int _cursorIndexOfPatternType = CursorUtil.getColumnIndexOrThrow(_cursor, "patternType");
      // Pre-sized to the row count; no matching rows gives an empty list, never null.
      final List<CameraPayload> _result = new ArrayList<CameraPayload>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CameraPayload _item;
        _item = new CameraPayload();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfKidId)) {
          _item.kidId = null;
        } else {
          _item.kidId = _cursor.getString(_cursorIndexOfKidId);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.gridType = _cursor.getInt(_cursorIndexOfGridType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoSave);
        _item.autoSave = _tmp != 0;
        _item.patternType = _cursor.getInt(_cursorIndexOfPatternType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run in finally, so the pooled query is returned even when mapping a row throws; it
      // must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertPayload(final CameraPayload payload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the value from the adapter's insertAndReturnId call (the new row id). setTransactionSuccessful() runs only when that
      // call did not throw.
      final long _result = __insertionAdapterOfCameraPayload.insertAndReturnId(payload);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByKidId(final String kidId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement, and the kid id is bound again on each
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKidId.acquire();
    int _argIndex = 1;
    if (kidId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, kidId);
    }
    __db.beginTransaction();
    try {
      // Number of rows removed; 0 when none match, including for a null kidId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back only after endTransaction() has run, so it is never returned while that step is
      // still pending.
      __preparedStmtOfDeleteByKidId.release(_stmt);
    }
  }

  @Override
  public int countByKidId(final String kidId) {
    final String _sql = "SELECT COUNT(*) FROM mystuff WHERE kid_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getPayloadsByKidId, a null kidId matches nothing, so the count is 0.
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, so the 0 fallback covers only a cursor
      // with no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deletePayloads(final List<CameraPayload> payloads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id DELETE once per payload and sums the affected rows. An empty
      // list returns 0, and a payload whose id is absent adds 0. Because all the deletes share one
      // transaction, an exception partway rolls back the earlier ones.
      final int _result = __deletionAdapterOfCameraPayload.handleMultiple(payloads);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CameraPayload> getAutoSavedPayloads(final String kidId) {
    // Filters on autoSave == 1 instead of sorting by it; when rows hold only 0 or 1, the result
    // equals the leading auto-saved part of getPayloadsByKidId's list.
    final String _sql = "SELECT * FROM mystuff WHERE kid_id == ? AND autoSave == 1 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfGridType = CursorUtil.getColumnIndexOrThrow(_cursor, "gridType");
      final int _cursorIndexOfAutoSave = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSave");
      final int _cursorIndexOfPatternType = CursorUtil.getColumnIndexOrThrow(_cursor, "patternType");
      final List<CameraPayload> _result = new ArrayList<CameraPayload>(_cursor.getCount());
      // Row mapping matches getPayloadsByKidId; a column change must be made in both places.
      while (_cursor.moveToNext()) {
        final CameraPayload _item;
        _item = new CameraPayload();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfKidId)) {
          _item.kidId = null;
        } else {
          _item.kidId = _cursor.getString(_cursorIndexOfKidId);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.gridType = _cursor.getInt(_cursorIndexOfGridType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoSave);
        _item.autoSave = _tmp != 0;
        _item.patternType = _cursor.getInt(_cursorIndexOfPatternType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
