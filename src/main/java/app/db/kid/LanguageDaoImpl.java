/*
 * Keeps one LanguageList in LanguageListEntity and TranslationInfo rows in TranslationEntity
 * through Room, exposed through SessionRepository. The language list and translation fields are
 * stored as strings, converted by TypeConverters on write and on read. Writes run at once inside a
 * transaction. Reads bind their parameters when called and return an RxJava Single. Its Callable
 * runs the query later and maps the first row, and it signals EmptyResultSetException when no row
 * or a null value comes back. Each read's RoomSQLiteQuery stays with its Callable and is released
 * from that Callable's finalize().
 */
package app.db.kid;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.room.ipc.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import i1.TypeConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LanguageDaoImpl implements SessionRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LanguageList> __insertionAdapterOfLanguageList;

  private final EntityInsertionAdapter<TranslationInfo> __insertionAdapterOfTranslationInfo;

  public LanguageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageList = new EntityInsertionAdapter<LanguageList>(__db) {
      @Override
      public String createQuery() {
        // rowLimiter is written as given; with OR REPLACE a row conflicting on a unique or primary
        // key is replaced, and every LanguageListEntity read here looks only at rowLimiter 1.
        return "INSERT OR REPLACE INTO `LanguageListEntity` (`rowLimiter`,`version`,`languageList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageList value) {
        stmt.bindLong(1, value.rowLimiter);
        stmt.bindLong(2, value.version);
        // The converter's String result goes in column 3, and a null from it is bound as SQL NULL.
        final String _tmp = TypeConverters.languageListToString(value.languageList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTranslationInfo = new EntityInsertionAdapter<TranslationInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is replaced, so
        // update() can overwrite the stored translation for a language.
        return "INSERT OR REPLACE INTO `TranslationEntity` (`languageCode`,`version`,`translation`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslationInfo value) {
        if (value.languageCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.languageCode);
        }
        // version is a nullable Integer, so null is stored as NULL rather than 0, and findById
        // reads it back as null.
        if (value.version == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.version);
        }
        final String _tmp = TypeConverters.translationToString(value.translation);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public io.reactivex.Single<LanguageList> getAll() {
    // Only the first row with rowLimiter 1 that the cursor returns is mapped.
    final String _sql = "SELECT * FROM LanguageListEntity WHERE rowLimiter == 1";
    // No placeholders, so zero arguments. The query is released in finalize() rather than after
    // the read, so it stays usable for every call() until the Callable is finalized.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<LanguageList>() {
      @Override
      public LanguageList call() throws Exception {
        // The query runs only when call() is invoked, after getAll() has returned.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfRowLimiter = CursorUtil.getColumnIndexOrThrow(_cursor, "rowLimiter");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLanguageList = CursorUtil.getColumnIndexOrThrow(_cursor, "languageList");
          final LanguageList _result;
          if (_cursor.moveToFirst()) {
            _result = new LanguageList();
            _result.rowLimiter = _cursor.getInt(_cursorIndexOfRowLimiter);
            _result.version = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLanguageList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLanguageList);
            }
            // The converter receives null when the column is NULL.
            _result.languageList = TypeConverters.stringToLanguageList(_tmp);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes EmptyResultSetException carrying
          // the SQL text, and subscribers see it as an error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void insert(final LanguageList languageList) {
    // Blocking write; assertNotSuspendingTransaction throws if it is called inside a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() runs only if the adapter call did not throw. endTransaction() in the finally runs either way.
    try {
      __insertionAdapterOfLanguageList.insert(languageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Single<Integer> count() {
    // COUNT(*) returns one row holding a non-null number, so this emits 0 when no list row is
    // stored rather than an error.
    final String _sql = "SELECT COUNT (*) FROM LanguageListEntity WHERE rowLimiter == 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Single<Integer> countByTag(final String languageCode) {
    // languageCode is bound now, when countByTag is called, not when the Single runs. A null code
    // binds NULL and matches nothing, giving 0.
    final String _sql = "SELECT COUNT (*) FROM TranslationEntity WHERE languageCode == ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (languageCode == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, languageCode);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Single<Integer> countActive() {
    // Reads the stored version of the rowLimiter 1 row, not a count of rows: a row with version 3
    // emits 3, and no such row ends in EmptyResultSetException.
    final String _sql = "SELECT version FROM LanguageListEntity WHERE rowLimiter == 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL version is treated like a missing row and also ends in the error below.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void update(final TranslationInfo translationInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the INSERT OR REPLACE adapter: a row is added when none conflicts, and the
      // conflicting row is replaced otherwise. A throw skips setTransactionSuccessful, so
      // endTransaction rolls the write back.
      __insertionAdapterOfTranslationInfo.insert(translationInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Single<TranslationInfo> findById(final String langCode) {
    // Only the first matching row is mapped; with no match the Single errors rather than emitting
    // an empty TranslationInfo.
    final String _sql = "SELECT * FROM TranslationEntity WHERE languageCode == ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (langCode == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, langCode);
    }
    return RxRoom.createSingle(new Callable<TranslationInfo>() {
      @Override
      public TranslationInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
          final TranslationInfo _result;
          if (_cursor.moveToFirst()) {
            _result = new TranslationInfo();
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _result.languageCode = null;
            } else {
              _result.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            // Stays null when the column is NULL, instead of the 0 a plain int read would give.
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            _result.version = _tmpVersion;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTranslation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTranslation);
            }
            // TypeConverters turns the stored string back into the translation field, as on write;
            // a NULL column passes null to it.
            _result.translation = TypeConverters.stringToTranslation(_tmp);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
