package app.db.kid;

import Q.B_2;
import Q.h_2;
import Q.i_2;
import Q.u_2;
import Q.x_2;

import S.a_2;
import S.b_2;

import U.k_2;

import android.database.Cursor;

import com.obvira.smartpixelator.domain.model.CameraPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Synchronous DAO for the mystuff table. Unlike LanguageDaoImpl, every method runs its query on
 * the calling thread.
 */
@SuppressWarnings("unchecked")
public final class CameraPayloadDaoImpl implements CameraPayloadDao {
  private final u_2 __db;

  private final i_2<CameraPayload> __insertionAdapterOfCameraPayload;

  private final h_2<CameraPayload> __deletionAdapterOfCameraPayload;

  private final B_2 __preparedStmtOfDeleteByKidId;

  public CameraPayloadDaoImpl(u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCameraPayload = new i_2<CameraPayload>(__db) {
      @Override
      public String e() {
        // nullif turns an id of 0 into NULL. A new CameraPayload with its default id of 0
        // therefore carries no explicit id, and other ids replace the matching row.
        return "INSERT OR REPLACE INTO `mystuff` (`id`,`kid_id`,`filePath`,`gridType`,`autoSave`,`patternType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void i(k_2 stmt, CameraPayload value) {
        stmt.i0(1, value.id);
        if (value.kidId == null) {
          stmt.G(2);
        } else {
          stmt.x(2, value.kidId);
        }
        if (value.filePath == null) {
          stmt.G(3);
        } else {
          stmt.x(3, value.filePath);
        }
        stmt.i0(4, value.gridType);
        // The boolean is stored as 1 or 0 because SQLite has no boolean type. Reads treat any
        // nonzero value as true.
        final int _tmp = value.autoSave ? 1 : 0;
        stmt.i0(5, _tmp);
        stmt.i0(6, value.patternType);
      }
    };
    this.__deletionAdapterOfCameraPayload = new h_2<CameraPayload>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `mystuff` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 stmt, CameraPayload value) {
        stmt.i0(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteByKidId = new B_2(__db) {
      @Override
      public String e() {
        // Kept as one reusable statement. Each deleteByKidId call takes it and hands it back when
        // done.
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
    // Auto-saved rows (stored as 1) come first, each group newest id first. SQLite matches
    // autosave to autoSave regardless of case.
    final String _sql = "SELECT * FROM mystuff WHERE kid_id == ? ORDER BY autosave DESC, id DESC";
    final x_2 _statement = x_2.d(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.G(_argIndex);
    } else {
      _statement.x(_argIndex, kidId);
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfKidId = a_2.e(_cursor, "kid_id");
      final int _cursorIndexOfFilePath = a_2.e(_cursor, "filePath");
      final int _cursorIndexOfGridType = a_2.e(_cursor, "gridType");
      final int _cursorIndexOfAutoSave = a_2.e(_cursor, "autoSave");
      final int _cursorIndexOfPatternType = a_2.e(_cursor, "patternType");
      // Sized from the row count, so an empty result gives an empty list, never null.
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
      _cursor.close();
      // The cursor closes before the statement. Both happen even if mapping a row throws.
      _statement.n();
    }
  }

  @Override
  public long insertPayload(final CameraPayload payload) {
    __db.d();
    __db.e();
    try {
      // Returns the value from the adapter's k call for the written row. A() runs only when that
      // call did not throw.
      final long _result = __insertionAdapterOfCameraPayload.k(payload);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteByKidId(final String kidId) {
    __db.d();
    // The argument is bound before the statement's own writes start.
    final k_2 _stmt = __preparedStmtOfDeleteByKidId.b();
    int _argIndex = 1;
    if (kidId == null) {
      _stmt.G(_argIndex);
    } else {
      _stmt.x(_argIndex, kidId);
    }
    __db.e();
    try {
      final int _result = _stmt.C();
      __db.A();
      return _result;
    } finally {
      __db.i();
      // The statement goes back only after i() has run, so it is never returned while that step is
      // still pending.
      __preparedStmtOfDeleteByKidId.h(_stmt);
    }
  }

  @Override
  public int countByKidId(final String kidId) {
    final String _sql = "SELECT COUNT(*) FROM mystuff WHERE kid_id == ?";
    final x_2 _statement = x_2.d(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.G(_argIndex);
    } else {
      _statement.x(_argIndex, kidId);
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // COUNT always yields one row. This 0 fallback only covers a cursor with no row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public int insertPayloads(final List<CameraPayload> payloads) {
    __db.d();
    __db.e();
    try {
      final int _result = __deletionAdapterOfCameraPayload.k(payloads);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public List<CameraPayload> getAutoSavedPayloads(final String kidId) {
    // Only rows with autoSave stored as 1 match, so rows written with true are the ones returned,
    // newest id first.
    final String _sql = "SELECT * FROM mystuff WHERE kid_id == ? AND autoSave == 1 ORDER BY id DESC";
    final x_2 _statement = x_2.d(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.G(_argIndex);
    } else {
      _statement.x(_argIndex, kidId);
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfKidId = a_2.e(_cursor, "kid_id");
      final int _cursorIndexOfFilePath = a_2.e(_cursor, "filePath");
      final int _cursorIndexOfGridType = a_2.e(_cursor, "gridType");
      final int _cursorIndexOfAutoSave = a_2.e(_cursor, "autoSave");
      final int _cursorIndexOfPatternType = a_2.e(_cursor, "patternType");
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
      _cursor.close();
      _statement.n();
    }
  }
}
