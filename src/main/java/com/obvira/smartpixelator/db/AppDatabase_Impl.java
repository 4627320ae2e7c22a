/*
 * Implements the Room database. It builds each DAO lazily and creates the SQLite open helper,
 * whose delegate creates, drops and validates four tables (Kid, LanguageListEntity,
 * TranslationEntity, mystuff) at schema version 1. It also registers those tables with the
 * invalidation tracker. Room calls createOpenHelper and createInvalidationTracker itself. The
 * delegate's onOpen stores the database and starts the tracker before user callbacks run.
 * clearAllTables empties all four tables in one transaction and then compacts the file. The table
 * lists in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables must stay in step.
 */
package com.obvira.smartpixelator.db;

import app.db.kid.CameraPayloadDao;
import app.db.kid.CameraPayloadDaoImpl;
import app.db.kid.KidDao;
import app.db.kid.KidDaoImpl;
import app.db.kid.LanguageDaoImpl;
import app.db.kid.SessionRepository;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written at most once, inside synchronized(this). It is volatile so the unlocked first check
   * sees a fully constructed instance.
   */
  private volatile KidDao kidDaoInstance;

  /**
   * Holds the LanguageDaoImpl instance under the SessionRepository type and follows the same
   * once-only, volatile rule.
   */
  private volatile SessionRepository languageDaoInstance;

  /**
   * Cached camera payload DAO, published the same way as the other two.
   */
  private volatile CameraPayloadDao cameraPayloadDaoInstance;

  /**
   * getLanguageDao returns a LanguageDaoImpl, built on first use.
   */
  @Override
  public SessionRepository getLanguageDao() {
    // This is a lock-free fast path. The second null check inside the lock stops two threads that
    // both saw null from building two instances.
    if (languageDaoInstance != null) {
      return languageDaoInstance;
    } else {
      synchronized(this) {
        if(languageDaoInstance == null) {
          languageDaoInstance = new LanguageDaoImpl(this);
        }
        return languageDaoInstance;
      }
    }
  }

  /**
   * getCameraPayloadDao returns a CameraPayloadDaoImpl, created once under the same lock.
   */
  @Override
  public CameraPayloadDao getCameraPayloadDao() {
    // All three getters lock on this, so the first build of one DAO briefly blocks the first build
    // of the others.
    if (cameraPayloadDaoInstance != null) {
      return cameraPayloadDaoInstance;
    } else {
      synchronized(this) {
        if(cameraPayloadDaoInstance == null) {
          cameraPayloadDaoInstance = new CameraPayloadDaoImpl(this);
        }
        return cameraPayloadDaoInstance;
      }
    }
  }

  /**
   * getKidDao returns a KidDaoImpl, created once under the same lock.
   */
  @Override
  public KidDao getKidDao() {
    // Once built, the instance is returned without locking on every later call.
    if (kidDaoInstance != null) {
      return kidDaoInstance;
    } else {
      synchronized(this) {
        if(kidDaoInstance == null) {
          kidDaoInstance = new KidDaoImpl(this);
        }
        return kidDaoInstance;
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate fixes the schema version at 1. An on-disk database at another version is
    // handled by RoomOpenHelper using the configuration's migration settings.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // kidId is the text primary key. isCurrent, timestamp and the five tutorial columns are
        // NOT NULL integers, and the other columns are nullable. Types and nullability must match
        // the Column entries in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Kid` (`kidId` TEXT NOT NULL, `userId` TEXT, `name` TEXT, `gender` TEXT, `yearOfBirth` INTEGER, `avatarId` INTEGER, `tags` TEXT, `isCurrent` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `tutorial_peg` INTEGER NOT NULL, `tutorial_seq` INTEGER NOT NULL, `tutorial_beds_single` INTEGER NOT NULL, `tutorial_beds_multiple` INTEGER NOT NULL, `tutorial_beds_3D` INTEGER NOT NULL, `tutorial_bracelet` INTEGER NOT NULL, `activitiesDone` TEXT, PRIMARY KEY(`kidId`))");
        // A second Kid with the same non-null name violates this index, but SQLite lets several
        // rows have a NULL name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Kid_name` ON `Kid` (`name`)");
        // rowLimiter is the primary key, so each rowLimiter value holds at most one row. Both
        // rowLimiter and version are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageListEntity` (`rowLimiter` INTEGER NOT NULL, `version` INTEGER NOT NULL, `languageList` TEXT, PRIMARY KEY(`rowLimiter`))");
        // onValidateSchema expects an index with exactly this name, uniqueness and column, so
        // removing it would make validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LanguageListEntity_rowLimiter` ON `LanguageListEntity` (`rowLimiter`)");
        // One row per languageCode, and unlike LanguageListEntity.version, version here may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationEntity` (`languageCode` TEXT NOT NULL, `version` INTEGER, `translation` TEXT, PRIMARY KEY(`languageCode`))");
        // A unique index on the primary key column, which validation also expects by name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TranslationEntity_languageCode` ON `TranslationEntity` (`languageCode`)");
        // AUTOINCREMENT keeps SQLite from reusing an id, even after the row with the highest id is
        // deleted. kid_id is a plain nullable column with no foreign key, so deleting a Kid leaves
        // its rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mystuff` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kid_id` TEXT, `filePath` TEXT, `gridType` INTEGER NOT NULL, `autoSave` INTEGER NOT NULL, `patternType` INTEGER NOT NULL)");
        // The index is non-unique, so many rows may share one kid_id.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mystuff_kid_id` ON `mystuff` (`kid_id`)");
        // Room reads the identity hash stored here when it opens the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash string passed to RoomOpenHelper below. Change
        // both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd0779de2db6964623d7bbc1420816a4')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops the four entity tables but not room_master_table, then reports the destructive
        // migration to each registered callback.
        _db.execSQL("DROP TABLE IF EXISTS `Kid`");
        _db.execSQL("DROP TABLE IF EXISTS `LanguageListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TranslationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `mystuff`");
        // mCallbacks can be null, so every loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Forwards creation of a new database to each registered callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Set before the callbacks run, so any query a callback issues finds the database stored
        // and the invalidation tracker initialised.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs preparing before migrations run.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers after migrations, even though this schema itself
        // creates no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read on the
      // live database, in the order Kid, LanguageListEntity, TranslationEntity, mystuff. The first
      // mismatch returns invalid with the expected and found descriptions, and later tables are
      // then not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // A capacity of 16 matches the 16 Kid columns declared in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsKid = new HashMap<String, TableInfo.Column>(16);
        // The Column arguments are name, SQL type, NOT NULL, primary-key position (1 = first key
        // column, 0 = not in the key), default value and created-from source.
        _columnsKid.put("kidId", new TableInfo.Column("kidId", "TEXT", true, 1, null, 1));
        _columnsKid.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsKid.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsKid.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsKid.put("yearOfBirth", new TableInfo.Column("yearOfBirth", "INTEGER", false, 0, null, 1));
        _columnsKid.put("avatarId", new TableInfo.Column("avatarId", "INTEGER", false, 0, null, 1));
        _columnsKid.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsKid.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
        _columnsKid.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsKid.put("tutorial_peg", new TableInfo.Column("tutorial_peg", "INTEGER", true, 0, null, 1));
        _columnsKid.put("tutorial_seq", new TableInfo.Column("tutorial_seq", "INTEGER", true, 0, null, 1));
        _columnsKid.put("tutorial_beds_single", new TableInfo.Column("tutorial_beds_single", "INTEGER", true, 0, null, 1));
        _columnsKid.put("tutorial_beds_multiple", new TableInfo.Column("tutorial_beds_multiple", "INTEGER", true, 0, null, 1));
        _columnsKid.put("tutorial_beds_3D", new TableInfo.Column("tutorial_beds_3D", "INTEGER", true, 0, null, 1));
        _columnsKid.put("tutorial_bracelet", new TableInfo.Column("tutorial_bracelet", "INTEGER", true, 0, null, 1));
        _columnsKid.put("activitiesDone", new TableInfo.Column("activitiesDone", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKid = new HashSet<TableInfo.Index>(1);
        // The Index arguments are name, unique flag, column list and sort orders, and they must
        // match the CREATE UNIQUE INDEX in createAllTables.
        _indicesKid.add(new TableInfo.Index("index_Kid_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoKid = new TableInfo("Kid", _columnsKid, _foreignKeysKid, _indicesKid);
        final TableInfo _existingKid = TableInfo.read(_db, "Kid");
        // TableInfo.equals compares the name, columns, foreign keys and indices. A changed
        // nullability or a renamed index on disk therefore fails here.
        if (! _infoKid.equals(_existingKid)) {
          return new RoomOpenHelper.ValidationResult(false, "Kid(com.obvira.smartpixelator.domain.model.Kid).\n"
                  + " Expected:\n" + _infoKid + "\n"
                  + " Found:\n" + _existingKid);
        }
        // Three columns, with version NOT NULL in this table.
        final HashMap<String, TableInfo.Column> _columnsLanguageListEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguageListEntity.put("rowLimiter", new TableInfo.Column("rowLimiter", "INTEGER", true, 1, null, 1));
        _columnsLanguageListEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsLanguageListEntity.put("languageList", new TableInfo.Column("languageList", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguageListEntity = new HashSet<TableInfo.Index>(1);
        _indicesLanguageListEntity.add(new TableInfo.Index("index_LanguageListEntity_rowLimiter", true, Arrays.asList("rowLimiter"), Arrays.asList("ASC")));
        final TableInfo _infoLanguageListEntity = new TableInfo("LanguageListEntity", _columnsLanguageListEntity, _foreignKeysLanguageListEntity, _indicesLanguageListEntity);
        final TableInfo _existingLanguageListEntity = TableInfo.read(_db, "LanguageListEntity");
        if (! _infoLanguageListEntity.equals(_existingLanguageListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LanguageListEntity(com.obvira.smartpixelator.domain.model.LanguageListEntity).\n"
                  + " Expected:\n" + _infoLanguageListEntity + "\n"
                  + " Found:\n" + _existingLanguageListEntity);
        }
        // Three columns, with languageCode as the key and version nullable.
        final HashMap<String, TableInfo.Column> _columnsTranslationEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsTranslationEntity.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 1, null, 1));
        _columnsTranslationEntity.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
        _columnsTranslationEntity.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationEntity = new HashSet<TableInfo.Index>(1);
        // The expected unique index on languageCode, matching the one created in createAllTables.
        _indicesTranslationEntity.add(new TableInfo.Index("index_TranslationEntity_languageCode", true, Arrays.asList("languageCode"), Arrays.asList("ASC")));
        final TableInfo _infoTranslationEntity = new TableInfo("TranslationEntity", _columnsTranslationEntity, _foreignKeysTranslationEntity, _indicesTranslationEntity);
        final TableInfo _existingTranslationEntity = TableInfo.read(_db, "TranslationEntity");
        if (! _infoTranslationEntity.equals(_existingTranslationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TranslationEntity(com.obvira.smartpixelator.domain.model.TranslationEntity).\n"
                  + " Expected:\n" + _infoTranslationEntity + "\n"
                  + " Found:\n" + _existingTranslationEntity);
        }
        // The Column entries carry no AUTOINCREMENT flag, so for id only the type, nullability and
        // key position are checked.
        final HashMap<String, TableInfo.Column> _columnsMystuff = new HashMap<String, TableInfo.Column>(6);
        _columnsMystuff.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMystuff.put("kid_id", new TableInfo.Column("kid_id", "TEXT", false, 0, null, 1));
        _columnsMystuff.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsMystuff.put("gridType", new TableInfo.Column("gridType", "INTEGER", true, 0, null, 1));
        _columnsMystuff.put("autoSave", new TableInfo.Column("autoSave", "INTEGER", true, 0, null, 1));
        _columnsMystuff.put("patternType", new TableInfo.Column("patternType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMystuff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMystuff = new HashSet<TableInfo.Index>(1);
        // false marks this index as non-unique, matching the plain CREATE INDEX in
        // createAllTables.
        _indicesMystuff.add(new TableInfo.Index("index_mystuff_kid_id", false, Arrays.asList("kid_id"), Arrays.asList("ASC")));
        final TableInfo _infoMystuff = new TableInfo("mystuff", _columnsMystuff, _foreignKeysMystuff, _indicesMystuff);
        final TableInfo _existingMystuff = TableInfo.read(_db, "mystuff");
        if (! _infoMystuff.equals(_existingMystuff)) {
          return new RoomOpenHelper.ValidationResult(false, "mystuff(com.obvira.smartpixelator.domain.model.CameraPayload).\n"
                  + " Expected:\n" + _infoMystuff + "\n"
                  + " Found:\n" + _existingMystuff);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cd0779de2db6964623d7bbc1420816a4", "bf83e83e1cef9c6eb7cdcd0136e631a4");
    // The helper opens the file named in the configuration, and RoomOpenHelper is its callback, so
    // create, upgrade and open events go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite implementation behind the helper is
    // chosen by whoever built it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views need tracking.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can watch only these tables, and a write to one invalidates the queries that read
    // it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Kid","LanguageListEntity","TranslationEntity","mystuff");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries are allowed, because
    // deleting and vacuuming block on disk I/O.
    super.assertNotMainThread();
    // Takes the writable database from the open helper, which is created on demand.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the transaction back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Kid`");
      _db.execSQL("DELETE FROM `LanguageListEntity`");
      _db.execSQL("DELETE FROM `TranslationEntity`");
      _db.execSQL("DELETE FROM `mystuff`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run in finally, so they happen even after a failed delete.
      super.endTransaction();
      // A full checkpoint copies WAL content into the main file before VACUUM. The cursor is
      // closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables is called within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionRepository.class, LanguageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KidDao.class, KidDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CameraPayloadDao.class, CameraPayloadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because this database defines no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The list is empty because there are no auto-migrations for schema version 1.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }
}
