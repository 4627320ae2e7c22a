package app.db.kid;

import Q.i_2;
import Q.u_2;
import Q.x_2;
import Q.y_2;

import S.a_2;
import S.b_2;

import U.k_2;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import i1.TypeConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO over LanguageListEntity and TranslationEntity. Each read binds its arguments when
 * called but opens the cursor only when the returned Callable runs.
 */
@SuppressWarnings("unchecked")
public final class LanguageDaoImpl implements SessionRepository {
  /**
   * Every query and write below goes through this handle. The call order around writes (d, e, A,
   * i) is the same in every write method.
   */
  private final u_2 __db;

  private final i_2<LanguageList> __insertionAdapterOfLanguageList;

  private final i_2<TranslationInfo> __insertionAdapterOfTranslationInfo;

  public LanguageDaoImpl(u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageList = new i_2<LanguageList>(__db) {
      @Override
      public String e() {
        // OR REPLACE makes a second insert with the same key overwrite the stored row instead of
        // failing. That lets insert() act as an upsert for the list row.
        return "INSERT OR REPLACE INTO `LanguageListEntity` (`rowLimiter`,`version`,`languageList`) VALUES (?,?,?)";
      }

      @Override
      public void i(k_2 stmt, LanguageList value) {
        stmt.i0(1, value.rowLimiter);
        stmt.i0(2, value.version);
        // The list is stored as converter text. A null result takes the separate branch rather
        // than being passed as a string.
        final String _tmp = TypeConverters.languageListToString(value.languageList);
        if (_tmp == null) {
          stmt.G(3);
        } else {
          stmt.x(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTranslationInfo = new i_2<TranslationInfo>(__db) {
      @Override
      public String e() {
        // Same upsert rule as the language list, so update() can also create the row for a new
        // language code.
        return "INSERT OR REPLACE INTO `TranslationEntity` (`languageCode`,`version`,`translation`) VALUES (?,?,?)";
      }

      @Override
      public void i(k_2 stmt, TranslationInfo value) {
        if (value.languageCode == null) {
          stmt.G(1);
        } else {
          stmt.x(1, value.languageCode);
        }
        // version is a nullable Integer here, unlike the int in LanguageList, so it needs its own
        // null branch.
        if (value.version == null) {
          stmt.G(2);
        } else {
          stmt.i0(2, value.version);
        }
        final String _tmp = TypeConverters.translationToString(value.translation);
        if (_tmp == null) {
          stmt.G(3);
        } else {
          stmt.x(3, _tmp);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public W3.u_2<LanguageList> getAll() {
    // Only the row whose rowLimiter is 1 is read. A list inserted with any other rowLimiter is
    // never returned here.
    final String _sql = "SELECT * FROM LanguageListEntity WHERE rowLimiter == 1";
    final x_2 statement = x_2.d(_sql, 0);
    return y_2.c(new Callable<LanguageList>() {
      @Override
      public LanguageList call() throws Exception {
        final Cursor _cursor = b_2.b(__db, statement, false, null);
        try {
          final int _cursorIndexOfRowLimiter = a_2.e(_cursor, "rowLimiter");
          final int _cursorIndexOfVersion = a_2.e(_cursor, "version");
          final int _cursorIndexOfLanguageList = a_2.e(_cursor, "languageList");
          final LanguageList _result;
          // At most the first row is mapped. Any further rows are never read.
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
            _result.languageList = TypeConverters.stringToLanguageList(_tmp);
          } else {
            _result = null;
          }
          // No stored row means an EmptyResultSetException from the Callable, not a null value.
          // Callers must handle that error for a fresh database.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.b());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.n();
      }
    });
  }

  @Override
  public void insert(final LanguageList languageList) {
    __db.d();
    __db.e();
    // A() runs only if the adapter call did not throw. i() in the finally runs either way.
    try {
      __insertionAdapterOfLanguageList.j(languageList);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public W3.u_2<Integer> count() {
    final String _sql = "SELECT COUNT (*) FROM LanguageListEntity WHERE rowLimiter == 1";
    final x_2 statement = x_2.d(_sql, 0);
    return y_2.c(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.b(__db, statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) yields a number, so this null branch and the throw below cover only a
            // cursor with no row at all.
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
            throw new EmptyResultSetException("Query returned empty result set: " + statement.b());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.n();
      }
    });
  }

  @Override
  public W3.u_2<Integer> countByTag(final String languageCode) {
    final String _sql = "SELECT COUNT (*) FROM TranslationEntity WHERE languageCode == ?";
    // The argument is bound once, here, so every later run of the Callable counts the same
    // language code.
    final x_2 statement = x_2.d(_sql, 1);
    if (languageCode == null) {
      statement.G(1);
    } else {
      statement.x(1, languageCode);
    }
    return y_2.c(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.b(__db, statement, false, null);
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
            throw new EmptyResultSetException("Query returned empty result set: " + statement.b());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.n();
      }
    });
  }

  @Override
  public W3.u_2<Integer> countActive() {
    // This reads the version column of the rowLimiter 1 row, not a row count. It throws
    // EmptyResultSetException when that row is absent.
    final String _sql = "SELECT version FROM LanguageListEntity WHERE rowLimiter == 1";
    final x_2 statement = x_2.d(_sql, 0);
    return y_2.c(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.b(__db, statement, false, null);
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
            throw new EmptyResultSetException("Query returned empty result set: " + statement.b());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.n();
      }
    });
  }

  @Override
  public void update(final TranslationInfo translationInfo) {
    __db.d();
    __db.e();
    try {
      // With OR REPLACE, this write updates the translation for an existing languageCode and
      // inserts one for a new code.
      __insertionAdapterOfTranslationInfo.j(translationInfo);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public W3.u_2<TranslationInfo> findById(final String langCode) {
    final String _sql = "SELECT * FROM TranslationEntity WHERE languageCode == ?";
    final x_2 statement = x_2.d(_sql, 1);
    if (langCode == null) {
      statement.G(1);
    } else {
      statement.x(1, langCode);
    }
    return y_2.c(new Callable<TranslationInfo>() {
      @Override
      public TranslationInfo call() throws Exception {
        final Cursor _cursor = b_2.b(__db, statement, false, null);
        try {
          final int _cursorIndexOfLanguageCode = a_2.e(_cursor, "languageCode");
          final int _cursorIndexOfVersion = a_2.e(_cursor, "version");
          final int _cursorIndexOfTranslation = a_2.e(_cursor, "translation");
          final TranslationInfo _result;
          // Only the first matching row is mapped. With REPLACE on the key, at most one row is
          // expected per code.
          if (_cursor.moveToFirst()) {
            _result = new TranslationInfo();
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _result.languageCode = null;
            } else {
              _result.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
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
            // A null column is passed to the converter as null, so its null handling decides the
            // resulting translation.
            _result.translation = TypeConverters.stringToTranslation(_tmp);
          } else {
            _result = null;
          }
          // A missing language code surfaces as EmptyResultSetException, not as a null
          // TranslationInfo.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.b());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.n();
      }
    });
  }
}
