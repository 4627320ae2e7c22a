/*
 * Stores Kid objects in the Kid table of a RoomDatabase and reads them back. Writes go through
 * three adapters built once in the constructor: insert, delete and update by kidId. Two reusable
 * statements, one that marks a current kid and one that clears the table, go through the same
 * database. Each read method binds its query when called but runs it later, inside a Callable, and
 * rebuilds Kid objects column by column. Tags pass through the static TagListConverter and
 * activitiesDone through one shared ActivitiesConverter instance, while each boolean column is
 * stored as 1 or 0.
 */
package app.db.kid;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.room.ipc.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.ActivitiesConverter;
import converter.TagListConverter;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.TagId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Kid objects to rows of the Kid table and back. In each write method, __db.setTransactionSuccessful() comes after
 * the statement inside try, so it is reached only when the statement does not throw. __db.endTransaction() is
 * in finally and runs on every path.
 */
public final class KidDaoImpl implements KidDao {
  /**
   * Database shared by every adapter, statement and query here; all transactions begin and end on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Writes the full row with INSERT OR REPLACE, so an insert that hits a constraint conflict
   * replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter<Kid> __insertionAdapterOfKid;

  /**
   * Deletes a row matched only on kidId; no other field of the passed Kid affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Kid> __deletionAdapterOfKid;

  /**
   * Rewrites every column of the row whose kidId equals the object's kidId.
   */
  private final EntityDeletionOrUpdateAdapter<Kid> __updateAdapterOfKid;

  /**
   * Reusable statement behind setCurrent; it is acquired and released around each call instead of
   * being rebuilt.
   */
  private final SharedSQLiteStatement __setCurrentObject;

  /**
   * Reusable statement behind deleteAll, with the same acquire and release cycle as
   * __setCurrentObject.
   */
  private final SharedSQLiteStatement __deleteAllObject;

  /**
   * One converter instance serves both write adapters and all four readers, so any state it keeps
   * is shared across them; tags instead go through static TagListConverter calls.
   */
  private final ActivitiesConverter __activitiesConverter = new ActivitiesConverter();

  /**
   * Builds the adapters and shared statements once, and each one holds __db for later use. Nothing
   * is run against the database here.
   */
  public KidDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKid = new EntityInsertionAdapter<Kid>(__db) {
      @Override
      public String createQuery() {
        // The 16 placeholders follow this column order, and bind() must use the same positions.
        return "INSERT OR REPLACE INTO `Kid` (`kidId`,`userId`,`name`,`gender`,`yearOfBirth`,`avatarId`,`tags`,`isCurrent`,`timestamp`,`tutorial_peg`,`tutorial_seq`,`tutorial_beds_single`,`tutorial_beds_multiple`,`tutorial_beds_3D`,`tutorial_bracelet`,`activitiesDone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Kid value) {
        // Parameter positions are 1-based and follow the column list in createQuery() exactly, from kidId at
        // 1 to activitiesDone at 16. Adding or moving a column means renumbering every binding
        // after it.
        if (value.kidId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.kidId);
        }
        if (value.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.userId);
        }
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.gender == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.gender);
        }
        if (value.yearOfBirth == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.yearOfBirth);
        }
        if (value.avatarId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.avatarId);
        }
        // Tags are turned into one string before binding; a null result from the converter is
        // stored as SQL NULL instead of being passed to bindString.
        final String _tmp = TagListConverter.serialize(value.tags);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // Booleans go in as integers, for example isCurrent true binds 1 and false binds 0. The
        // reading methods map any nonzero value back to true.
        final int _tmp_1 = value.isCurrent ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // timestamp is a primitive long, so it needs no null check and is always bound as a
        // number.
        statement.bindLong(9, value.timestamp);
        final int _tmp_2 = value.tutorial_peg ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = value.tutorial_seq ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = value.tutorial_beds_single ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = value.tutorial_beds_multiple ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = value.tutorial_beds_3D ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        final int _tmp_7 = value.tutorial_bracelet ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        // activitiesDone uses the instance converter; as with tags, a null serialized form becomes
        // SQL NULL at position 16.
        final String _tmp_8 = __activitiesConverter.serialize(value.activitiesDone);
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfKid = new EntityDeletionOrUpdateAdapter<Kid>(__db) {
      @Override
      public String createQuery() {
        // With a null kidId, the comparison `kidId = NULL` is never true in SQL, so such an object
        // deletes nothing.
        return "DELETE FROM `Kid` WHERE `kidId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Kid value) {
        // Only position 1 exists in this statement, so only kidId is read from the passed object.
        if (value.kidId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.kidId);
        }
      }
    };
    this.__updateAdapterOfKid = new EntityDeletionOrUpdateAdapter<Kid>(__db) {
      @Override
      public String createQuery() {
        // 17 placeholders: 16 in SET in the insert column order, plus kidId again in WHERE. OR
        // REPLACE makes a constraint conflict during the update remove the conflicting row instead
        // of aborting.
        return "UPDATE OR REPLACE `Kid` SET `kidId` = ?,`userId` = ?,`name` = ?,`gender` = ?,`yearOfBirth` = ?,`avatarId` = ?,`tags` = ?,`isCurrent` = ?,`timestamp` = ?,`tutorial_peg` = ?,`tutorial_seq` = ?,`tutorial_beds_single` = ?,`tutorial_beds_multiple` = ?,`tutorial_beds_3D` = ?,`tutorial_bracelet` = ?,`activitiesDone` = ? WHERE `kidId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Kid value) {
        // Positions 1 to 16 repeat the insertion binding exactly; keep both in step when a column
        // changes.
        if (value.kidId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.kidId);
        }
        if (value.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.userId);
        }
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.gender == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.gender);
        }
        if (value.yearOfBirth == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.yearOfBirth);
        }
        if (value.avatarId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.avatarId);
        }
        final String _tmp = TagListConverter.serialize(value.tags);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final int _tmp_1 = value.isCurrent ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindLong(9, value.timestamp);
        final int _tmp_2 = value.tutorial_peg ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = value.tutorial_seq ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = value.tutorial_beds_single ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = value.tutorial_beds_multiple ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = value.tutorial_beds_3D ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        final int _tmp_7 = value.tutorial_bracelet ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        final String _tmp_8 = __activitiesConverter.serialize(value.activitiesDone);
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
        // Position 17 feeds the WHERE clause. It uses the same kidId as position 1, so an update
        // always targets the row that already has this id and cannot move a row to a new id. A
        // null id matches no row.
        if (value.kidId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.kidId);
        }
      }
    };
    // The comparison yields 1 for the matching row and 0 for every other row, so for ids "a" and
    // "b", setCurrent("b") leaves a=0 and b=1. Every row in the table is rewritten.
    this.__setCurrentObject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks only the kid with the given id as current
        final String _query = "UPDATE Kid SET isCurrent = (kidId == ?)";
        return _query;
      }
    };
    this.__deleteAllObject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Kid";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because both converters used here are created or called directly inside
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Kid kid) {
    // Room's check that this blocking call is not made inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, calls bind() with this kid and runs the insert inside
      // the open transaction.
      __insertionAdapterOfKid.insert(kid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Kid kid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds kidId and runs the DELETE; a kid with no matching row leaves the table
      // unchanged and does not throw.
      __deletionAdapterOfKid.handle(kid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Kid kid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the UPDATE with all 17 bindings; if no row has this kidId, nothing is
      // written, and the kid is not inserted.
      __updateAdapterOfKid.handle(kid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The id is bound before the try block. Once execution starts, the statement taken from
   * __setCurrentObject.acquire() is passed back through release() in finally, even if execution throws.
   */
  @Override
  public void setCurrent(final String kidId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __setCurrentObject.acquire();
    // The query has exactly one placeholder, so index 1 is the only position bound.
    int _argIndex = 1;
    if (kidId == null) {
      // A null id binds NULL, and in SQLite `kidId == NULL` evaluates to NULL, so every row's
      // isCurrent becomes NULL and the `isCurrent == 1` query in observeCurrent then matches no
      // row.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, kidId);
    }
    __db.beginTransaction();
    try {
      // Runs against the whole table, since the UPDATE has no WHERE clause; the changed-row count
      // it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __setCurrentObject.release(_stmt);
    }
  }

  @Override
  public Maybe<Kid> observeLatest() {
    // Picks the single row with the largest timestamp. If two rows share that timestamp, SQLite
    // does not define which one comes first.
    final String _sql = "SELECT * FROM Kid ORDER BY timestamp DESC LIMIT 1";
    // The query is taken from Room's pool now, with zero arguments, and it stays held by the
    // callable below until that callable's finalize() releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxJava's Maybe.fromCallable completes without a value when call() returns null, so an empty
    // table gives an empty Maybe rather than an error. The query runs each time the Maybe is
    // subscribed, on the subscribing thread.
    return Maybe.fromCallable(new Callable<Kid>() {
      @Override
      public Kid call() throws Exception {
        // The cursor is opened only when call() runs, not when observeLatest is called, so each
        // subscription sees the table as it is then.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by column name once per query, because SELECT * returns
          // columns in table order. A missing column makes getColumnIndexOrThrow throw before any
          // row is read.
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kidId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
          final int _cursorIndexOfAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTutorialPeg = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_peg");
          final int _cursorIndexOfTutorialSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_seq");
          final int _cursorIndexOfTutorialBedsSingle = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_single");
          final int _cursorIndexOfTutorialBedsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_multiple");
          final int _cursorIndexOfTutorialBeds3D = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_3D");
          final int _cursorIndexOfTutorialBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_bracelet");
          final int _cursorIndexOfActivitiesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesDone");
          final Kid _result;
          // moveToFirst() is false on an empty result, which leads to the null result below; with
          // a row present, only that first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            // Boxed Integer keeps SQL NULL distinct from 0 for yearOfBirth and avatarId, unlike
            // the boolean columns, which are read with getInt directly.
            final Integer _tmpYearOfBirth;
            if (_cursor.isNull(_cursorIndexOfYearOfBirth)) {
              _tmpYearOfBirth = null;
            } else {
              _tmpYearOfBirth = _cursor.getInt(_cursorIndexOfYearOfBirth);
            }
            final Integer _tmpAvatarId;
            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
            }
            final List<TagId> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // deserialize is called even when the column is NULL, so what a missing tags value
            // turns into depends on TagListConverter.
            _tmpTags = TagListConverter.deserialize(_tmp);
            final boolean _tmpIsCurrent;
            final int _tmp_1;
            // Nonzero means true, so a stored 1 becomes true and a stored 0 becomes false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp_1 != 0;
            // The constructor takes userId before kidId, the reverse of the column order, and only
            // eight fields. timestamp, the six tutorial flags and activitiesDone are assigned on
            // the object afterward.
            _result = new Kid(_tmpUserId,_tmpKidId,_tmpName,_tmpGender,_tmpYearOfBirth,_tmpAvatarId,_tmpTags,_tmpIsCurrent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.timestamp = _tmpTimestamp;
            final boolean _tmpTutorial_peg;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTutorialPeg);
            _tmpTutorial_peg = _tmp_2 != 0;
            _result.tutorial_peg = _tmpTutorial_peg;
            final boolean _tmpTutorial_seq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTutorialSeq);
            _tmpTutorial_seq = _tmp_3 != 0;
            _result.tutorial_seq = _tmpTutorial_seq;
            final boolean _tmpTutorial_beds_single;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTutorialBedsSingle);
            _tmpTutorial_beds_single = _tmp_4 != 0;
            _result.tutorial_beds_single = _tmpTutorial_beds_single;
            final boolean _tmpTutorial_beds_multiple;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTutorialBedsMultiple);
            _tmpTutorial_beds_multiple = _tmp_5 != 0;
            _result.tutorial_beds_multiple = _tmpTutorial_beds_multiple;
            final boolean _tmpTutorial_beds_3D;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTutorialBeds3D);
            _tmpTutorial_beds_3D = _tmp_6 != 0;
            _result.tutorial_beds_3D = _tmpTutorial_beds_3D;
            final boolean _tmpTutorial_bracelet;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfTutorialBracelet);
            _tmpTutorial_bracelet = _tmp_7 != 0;
            _result.tutorial_bracelet = _tmpTutorial_bracelet;
            final String _tmpActivitiesDone;
            if (_cursor.isNull(_cursorIndexOfActivitiesDone)) {
              _tmpActivitiesDone = null;
            } else {
              _tmpActivitiesDone = _cursor.getString(_cursorIndexOfActivitiesDone);
            }
            // As with tags, the converter receives null when the column is NULL.
            _result.activitiesDone = __activitiesConverter.deserialize(_tmpActivitiesDone);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a column read or a converter throws;
          // the pooled query is not released here.
          _cursor.close();
        }
      }

      // Runs only when the callable is garbage-collected, so when _statement.release() is called cannot
      // be predicted.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Single<Kid> findByName(final String name) {
    // A null name binds NULL, and `name == NULL` matches no row, so findByName(null) always ends
    // in the EmptyResultSetException below.
    final String _sql = "SELECT * FROM Kid WHERE name == ?";
    // One argument slot is reserved; the name is bound right away, before the Single is created,
    // so later subscriptions reuse the same binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createSingle(new Callable<Kid>() {
      @Override
      public Kid call() throws Exception {
        // As in observeLatest, the query runs only when call() is invoked, not when findByName
        // returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kidId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
          final int _cursorIndexOfAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTutorialPeg = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_peg");
          final int _cursorIndexOfTutorialSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_seq");
          final int _cursorIndexOfTutorialBedsSingle = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_single");
          final int _cursorIndexOfTutorialBedsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_multiple");
          final int _cursorIndexOfTutorialBeds3D = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_3D");
          final int _cursorIndexOfTutorialBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_bracelet");
          final int _cursorIndexOfActivitiesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesDone");
          final Kid _result;
          // If several kids share the name, only the first row the cursor returns is mapped, and
          // SQL does not define that order.
          if (_cursor.moveToFirst()) {
            final String _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Integer _tmpYearOfBirth;
            if (_cursor.isNull(_cursorIndexOfYearOfBirth)) {
              _tmpYearOfBirth = null;
            } else {
              _tmpYearOfBirth = _cursor.getInt(_cursorIndexOfYearOfBirth);
            }
            final Integer _tmpAvatarId;
            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
            }
            final List<TagId> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // Tags mapping is identical to observeLatest; changes to the column layout must be
            // made in every reader.
            _tmpTags = TagListConverter.deserialize(_tmp);
            final boolean _tmpIsCurrent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp_1 != 0;
            // Same constructor argument order as in observeLatest: userId comes before kidId.
            _result = new Kid(_tmpUserId,_tmpKidId,_tmpName,_tmpGender,_tmpYearOfBirth,_tmpAvatarId,_tmpTags,_tmpIsCurrent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.timestamp = _tmpTimestamp;
            final boolean _tmpTutorial_peg;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTutorialPeg);
            _tmpTutorial_peg = _tmp_2 != 0;
            _result.tutorial_peg = _tmpTutorial_peg;
            final boolean _tmpTutorial_seq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTutorialSeq);
            _tmpTutorial_seq = _tmp_3 != 0;
            _result.tutorial_seq = _tmpTutorial_seq;
            final boolean _tmpTutorial_beds_single;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTutorialBedsSingle);
            _tmpTutorial_beds_single = _tmp_4 != 0;
            _result.tutorial_beds_single = _tmpTutorial_beds_single;
            final boolean _tmpTutorial_beds_multiple;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTutorialBedsMultiple);
            _tmpTutorial_beds_multiple = _tmp_5 != 0;
            _result.tutorial_beds_multiple = _tmpTutorial_beds_multiple;
            final boolean _tmpTutorial_beds_3D;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTutorialBeds3D);
            _tmpTutorial_beds_3D = _tmp_6 != 0;
            _result.tutorial_beds_3D = _tmpTutorial_beds_3D;
            final boolean _tmpTutorial_bracelet;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfTutorialBracelet);
            _tmpTutorial_bracelet = _tmp_7 != 0;
            _result.tutorial_bracelet = _tmpTutorial_bracelet;
            final String _tmpActivitiesDone;
            if (_cursor.isNull(_cursorIndexOfActivitiesDone)) {
              _tmpActivitiesDone = null;
            } else {
              _tmpActivitiesDone = _cursor.getString(_cursorIndexOfActivitiesDone);
            }
            // After this line the result is complete; the null check below decides between
            // returning it and throwing.
            _result.activitiesDone = __activitiesConverter.deserialize(_tmpActivitiesDone);
          } else {
            _result = null;
          }
          // A missing row becomes an EmptyResultSetException whose message includes the text from
          // _statement.getSql(). observeLatest and observeCurrent return null in the same case.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor closes before the exception, if any, leaves call(), because finally runs
          // first.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is finalized, as in observeLatest.
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<Kid> observeCurrent() {
    // Every row with isCurrent exactly 1 matches. Rows left NULL by setCurrent(null) and rows with
    // 0 never match.
    final String _sql = "SELECT * FROM Kid WHERE isCurrent == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is handed to RxRoom.createFlowable together with __db and the table name "Kid",
    // which is where re-reading of the current kid is arranged.
    return RxRoom.createFlowable(__db, false, new String[] {"Kid"}, new Callable<Kid>() {
      @Override
      public Kid call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kidId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
          final int _cursorIndexOfAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTutorialPeg = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_peg");
          final int _cursorIndexOfTutorialSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_seq");
          final int _cursorIndexOfTutorialBedsSingle = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_single");
          final int _cursorIndexOfTutorialBedsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_multiple");
          final int _cursorIndexOfTutorialBeds3D = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_3D");
          final int _cursorIndexOfTutorialBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_bracelet");
          final int _cursorIndexOfActivitiesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesDone");
          final Kid _result;
          // Only the first matching row is used, so if more than one row has isCurrent 1, the rest
          // are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Integer _tmpYearOfBirth;
            if (_cursor.isNull(_cursorIndexOfYearOfBirth)) {
              _tmpYearOfBirth = null;
            } else {
              _tmpYearOfBirth = _cursor.getInt(_cursorIndexOfYearOfBirth);
            }
            final Integer _tmpAvatarId;
            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
            }
            final List<TagId> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = TagListConverter.deserialize(_tmp);
            final boolean _tmpIsCurrent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp_1 != 0;
            // The same mapping as the other single-row readers, with userId passed before kidId.
            _result = new Kid(_tmpUserId,_tmpKidId,_tmpName,_tmpGender,_tmpYearOfBirth,_tmpAvatarId,_tmpTags,_tmpIsCurrent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.timestamp = _tmpTimestamp;
            final boolean _tmpTutorial_peg;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTutorialPeg);
            _tmpTutorial_peg = _tmp_2 != 0;
            _result.tutorial_peg = _tmpTutorial_peg;
            final boolean _tmpTutorial_seq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTutorialSeq);
            _tmpTutorial_seq = _tmp_3 != 0;
            _result.tutorial_seq = _tmpTutorial_seq;
            final boolean _tmpTutorial_beds_single;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTutorialBedsSingle);
            _tmpTutorial_beds_single = _tmp_4 != 0;
            _result.tutorial_beds_single = _tmpTutorial_beds_single;
            final boolean _tmpTutorial_beds_multiple;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTutorialBedsMultiple);
            _tmpTutorial_beds_multiple = _tmp_5 != 0;
            _result.tutorial_beds_multiple = _tmpTutorial_beds_multiple;
            final boolean _tmpTutorial_beds_3D;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTutorialBeds3D);
            _tmpTutorial_beds_3D = _tmp_6 != 0;
            _result.tutorial_beds_3D = _tmpTutorial_beds_3D;
            final boolean _tmpTutorial_bracelet;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfTutorialBracelet);
            _tmpTutorial_bracelet = _tmp_7 != 0;
            _result.tutorial_bracelet = _tmpTutorial_bracelet;
            final String _tmpActivitiesDone;
            if (_cursor.isNull(_cursorIndexOfActivitiesDone)) {
              _tmpActivitiesDone = null;
            } else {
              _tmpActivitiesDone = _cursor.getString(_cursorIndexOfActivitiesDone);
            }
            _result.activitiesDone = __activitiesConverter.deserialize(_tmpActivitiesDone);
          } else {
            // No current row gives null here, rather than an exception as in findByName.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<Kid>> observeAll() {
    // No ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Kid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same RxRoom.createFlowable call as observeCurrent, but the callable returns the whole list
    // instead of one Kid.
    return RxRoom.createFlowable(__db, false, new String[] {"Kid"}, new Callable<List<Kid>>() {
      @Override
      public List<Kid> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kidId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
          final int _cursorIndexOfAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTutorialPeg = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_peg");
          final int _cursorIndexOfTutorialSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_seq");
          final int _cursorIndexOfTutorialBedsSingle = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_single");
          final int _cursorIndexOfTutorialBedsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_multiple");
          final int _cursorIndexOfTutorialBeds3D = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_beds_3D");
          final int _cursorIndexOfTutorialBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_bracelet");
          final int _cursorIndexOfActivitiesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesDone");
          // The list is sized from the row count up front; an empty table gives an empty list,
          // never null.
          final List<Kid> _result = new ArrayList<Kid>(_cursor.getCount());
          // moveToNext() starts from before the first row, so the loop visits every row once and
          // stops after the last.
          while (_cursor.moveToNext()) {
            final Kid _item;
            final String _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Integer _tmpYearOfBirth;
            if (_cursor.isNull(_cursorIndexOfYearOfBirth)) {
              _tmpYearOfBirth = null;
            } else {
              _tmpYearOfBirth = _cursor.getInt(_cursorIndexOfYearOfBirth);
            }
            final Integer _tmpAvatarId;
            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
            }
            final List<TagId> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = TagListConverter.deserialize(_tmp);
            final boolean _tmpIsCurrent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp_1 != 0;
            // A new Kid is built for each row, with the same field order and post-construction
            // assignments as the single-row readers.
            _item = new Kid(_tmpUserId,_tmpKidId,_tmpName,_tmpGender,_tmpYearOfBirth,_tmpAvatarId,_tmpTags,_tmpIsCurrent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.timestamp = _tmpTimestamp;
            final boolean _tmpTutorial_peg;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTutorialPeg);
            _tmpTutorial_peg = _tmp_2 != 0;
            _item.tutorial_peg = _tmpTutorial_peg;
            final boolean _tmpTutorial_seq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTutorialSeq);
            _tmpTutorial_seq = _tmp_3 != 0;
            _item.tutorial_seq = _tmpTutorial_seq;
            final boolean _tmpTutorial_beds_single;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTutorialBedsSingle);
            _tmpTutorial_beds_single = _tmp_4 != 0;
            _item.tutorial_beds_single = _tmpTutorial_beds_single;
            final boolean _tmpTutorial_beds_multiple;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTutorialBedsMultiple);
            _tmpTutorial_beds_multiple = _tmp_5 != 0;
            _item.tutorial_beds_multiple = _tmpTutorial_beds_multiple;
            final boolean _tmpTutorial_beds_3D;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTutorialBeds3D);
            _tmpTutorial_beds_3D = _tmp_6 != 0;
            _item.tutorial_beds_3D = _tmpTutorial_beds_3D;
            final boolean _tmpTutorial_bracelet;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfTutorialBracelet);
            _tmpTutorial_bracelet = _tmp_7 != 0;
            _item.tutorial_bracelet = _tmpTutorial_bracelet;
            final String _tmpActivitiesDone;
            if (_cursor.isNull(_cursorIndexOfActivitiesDone)) {
              _tmpActivitiesDone = null;
            } else {
              _tmpActivitiesDone = _cursor.getString(_cursorIndexOfActivitiesDone);
            }
            _item.activitiesDone = __activitiesConverter.deserialize(_tmpActivitiesDone);
            // Items are added in cursor order, so the list matches the row order the query
            // returned.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int count() {
    // COUNT(*) always returns exactly one row, even for an empty table, in which case the value is
    // 0.
    final String _sql = "SELECT COUNT(*) FROM Kid";
    // Unlike the reactive readers, this query is released in this method's own finally, not
    // through finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // count() runs synchronously on the calling thread, so the blocking-call check comes before
    // the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column of the result; a table with 5 kids gives 5.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row, which COUNT(*) does not produce; the method then
        // reports 0.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed first, then _statement.release() is called. Both are in finally, so they
      // run even if getInt throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // As in setCurrent, the statement comes from __deleteAllObject.acquire() and is passed back through
    // release() in finally.
    final SupportSQLiteStatement _stmt = __deleteAllObject.acquire();
    // The delete runs inside its own transaction, as the single-row writes do.
    __db.beginTransaction();
    try {
      // With no WHERE clause every row is removed, including the current kid, after which
      // observeCurrent's query finds nothing; the returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllObject.release(_stmt);
    }
  }
}
