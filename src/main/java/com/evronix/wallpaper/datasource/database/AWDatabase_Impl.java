/*
 * Implements a Room database of five tables at schema version 2, creating each DAO object on first
 * use. createOpenHelper wraps a delegate in a RoomOpenHelper and hands it to the configured SQLite
 * helper factory; that helper then calls back into the delegate to create, drop, open, migrate and
 * validate the schema. onOpen stores the open connection in the inherited database field and sets
 * up the invalidation tracker, whose table list comes from createInvalidationTracker, before any
 * registered open callbacks run. The DAO getters share this object's monitor for lazy creation,
 * and clearAllTables empties the five tables in one transaction.
 */
package com.evronix.wallpaper.datasource.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evronix.wallpaper.datasource.database.dao.AppDao;
import com.evronix.wallpaper.datasource.database.dao.AppDao_Impl;
import com.evronix.wallpaper.datasource.database.dao.AppTimeStampDao;
import com.evronix.wallpaper.datasource.database.dao.AppTimeStampDao_Impl;
import com.evronix.wallpaper.datasource.database.dao.ImageDao;
import com.evronix.wallpaper.datasource.database.dao.ImageDao_Impl;
import com.evronix.wallpaper.datasource.database.dao.RecommendedDao;
import com.evronix.wallpaper.datasource.database.dao.RecommendedDao_Impl;
import com.evronix.wallpaper.datasource.database.dao.TagDao;
import com.evronix.wallpaper.datasource.database.dao.TagDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AWDatabase_Impl extends AWDatabase {
  /**
   * Volatile, so a thread that reads a non-null DAO on the unlocked fast path also sees the DAO
   * fully constructed. All five DAO fields follow this pattern.
   */
  public volatile RecommendedDao _recommendedDao;

  public volatile TagDao _tagDao;

  public volatile ImageDao _imageDao;

  public volatile AppDao _appDao;

  public volatile AppTimeStampDao _appTimeStampDao;

  // Accessors to the inherited database state, used by the open helper delegate.
  public static List<RoomDatabase.Callback> getOnDropCallbacksOrNull(AWDatabase_Impl impl) {
    // Each of the nine list accessors here returns the same inherited mCallbacks field. The
    // delegate's null checks, size reads and element reads therefore all apply to one list.
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getDropCallbackList(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getOpenCallbackItems(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getDropCallbackItems(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCreateCallbacksOrNull(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCreateCallbackList(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCreateCallbackItems(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getOpenCallbacksOrNull(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getOpenCallbackList(AWDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static SupportSQLiteDatabase setDatabase(AWDatabase_Impl impl, SupportSQLiteDatabase database) {
    // Makes the connection that the open helper has just opened the one the inherited RoomDatabase
    // state refers to, and returns that same connection.
    impl.mDatabase = database;
    return database;
  }

  public static void initInternal(AWDatabase_Impl impl, SupportSQLiteDatabase database) {
    // Sets up the invalidation tracker on the given connection; onOpen calls this right after
    // setDatabase.
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 2 is the schema version that the open helper compares with the stored database version
    // when choosing between creating, migrating and simply opening the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column types, null rules and keys here must agree with the expected TableInfo built in
        // onValidateSchema, or validation fails on a new database. For example, packageName is
        // TEXT NOT NULL and the primary key here, and it is notNull true with primary-key position
        // 1 there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recommended` (`appKey` TEXT, `image` TEXT, `name` TEXT, `packageName` TEXT NOT NULL, `status` INTEGER, `timeStamp` INTEGER, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`name` TEXT NOT NULL, `image` TEXT, `appKeys` TEXT, `packageName` TEXT, `status` INTEGER, `timeStamp` INTEGER, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`appKey` TEXT, `name` TEXT NOT NULL, `status` INTEGER, `tags` TEXT, `timeStamp` INTEGER, `favorited` INTEGER, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`adContentRating` TEXT, `appKey` TEXT NOT NULL, `appName` TEXT, `doubleBannerUrl` TEXT, `doubleEnabled` INTEGER, `firebaseProjectId` TEXT, `imageEditEnabled` INTEGER, `imageSecurityEnabled` INTEGER, `privacyPolicyUrl` TEXT, `shuffleEnabled` INTEGER, `tabs` TEXT, `updateAvailable` INTEGER, `updateToTargetApp` TEXT, `interstitial_first` INTEGER, `interstitial_frequency` INTEGER, `native_first` INTEGER, `native_frequency` INTEGER, `admob_appId` TEXT, `admob_bannerId` TEXT, `admob_interstitialId` TEXT, `admob_nativeId` TEXT, `admob_rewardedId` TEXT, `admob_status` INTEGER, `mopub_bannerId` TEXT, `mopub_interstitialId` TEXT, `mopub_nativeId` TEXT, `mopub_rewardedId` TEXT, `mopub_status` INTEGER, PRIMARY KEY(`appKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppTimeStamp` (`key` TEXT NOT NULL, `timeStamp` INTEGER, PRIMARY KEY(`key`))");
        // The stored identity hash lives in this one row, keyed by a fixed id. The value written
        // equals the first hash string passed to RoomOpenHelper below, and INSERT OR REPLACE keeps
        // it to a single row when the statement runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb3c2b574c0aaf57c4aee322b0eeb35f')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops only the five data tables; room_master_table is not touched here.
        _db.execSQL("DROP TABLE IF EXISTS `Recommended`");
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        _db.execSQL("DROP TABLE IF EXISTS `Image`");
        _db.execSQL("DROP TABLE IF EXISTS `App`");
        _db.execSQL("DROP TABLE IF EXISTS `AppTimeStamp`");
        // Registered callbacks are told of the destructive step only after all five drops, and
        // only when the list is non-null. The list size is read once, before the loop starts.
        if (AWDatabase_Impl.getOnDropCallbacksOrNull(AWDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AWDatabase_Impl.getDropCallbackList(AWDatabase_Impl.this).size(); _i < _size; _i++) {
            AWDatabase_Impl.getDropCallbackItems(AWDatabase_Impl.this).get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Each registered callback's onCreate receives the same connection, in list order.
        if (AWDatabase_Impl.getCreateCallbacksOrNull(AWDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AWDatabase_Impl.getCreateCallbackList(AWDatabase_Impl.this).size(); _i < _size; _i++) {
            AWDatabase_Impl.getCreateCallbackItems(AWDatabase_Impl.this).get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Order matters here: the connection is stored and the tracker is set up before any
        // registered open callback runs, so the database state is already in place when those
        // callbacks see the connection.
        AWDatabase_Impl.setDatabase(AWDatabase_Impl.this, _db);
        AWDatabase_Impl.initInternal(AWDatabase_Impl.this, _db);
        if (AWDatabase_Impl.getOpenCallbacksOrNull(AWDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AWDatabase_Impl.getOpenCallbackList(AWDatabase_Impl.this).size(); _i < _size; _i++) {
            AWDatabase_Impl.getOpenCallbackItems(AWDatabase_Impl.this).get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers from the connection before migrations run; onPostMigrate has
        // nothing to undo.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each table is checked in turn. The expected columns, given by name, SQL type, not-null
        // flag, primary-key position and no default, are compared with TableInfo.read of the live
        // table; the map capacity of 6 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsRecommended = new HashMap<String, TableInfo.Column>(6);
        _columnsRecommended.put("appKey", new TableInfo.Column("appKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommended.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommended.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommended.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommended.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommended.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommended = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommended = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommended = new TableInfo("Recommended", _columnsRecommended, _foreignKeysRecommended, _indicesRecommended);
        final TableInfo _existingRecommended = TableInfo.read(_db, "Recommended");
        // A mismatch returns at once with a message holding the entity class and both table
        // descriptions, so later tables are not checked. For example, a Recommended table missing
        // its status column fails here before Tag is read.
        if (! _infoRecommended.equals(_existingRecommended)) {
          return new RoomOpenHelper.ValidationResult(false, "Recommended(com.evronix.wallpaper.datasource.model.Recommended).\n"
                  + " Expected:\n" + _infoRecommended + "\n"
                  + " Found:\n" + _existingRecommended);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(6);
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("appKeys", new TableInfo.Column("appKeys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "Tag");
        if (! _infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "Tag(com.evronix.wallpaper.datasource.model.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(6);
        _columnsImage.put("appKey", new TableInfo.Column("appKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("favorited", new TableInfo.Column("favorited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "Image");
        if (! _infoImage.equals(_existingImage)) {
          return new RoomOpenHelper.ValidationResult(false, "Image(com.evronix.wallpaper.datasource.model.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // The capacity of 28 equals the column count. appKey is the single primary key and the
        // only non-null column, and every other column accepts null.
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(28);
        _columnsApp.put("adContentRating", new TableInfo.Column("adContentRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("doubleBannerUrl", new TableInfo.Column("doubleBannerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("doubleEnabled", new TableInfo.Column("doubleEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("firebaseProjectId", new TableInfo.Column("firebaseProjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("imageEditEnabled", new TableInfo.Column("imageEditEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("imageSecurityEnabled", new TableInfo.Column("imageSecurityEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("privacyPolicyUrl", new TableInfo.Column("privacyPolicyUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("shuffleEnabled", new TableInfo.Column("shuffleEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("tabs", new TableInfo.Column("tabs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("updateAvailable", new TableInfo.Column("updateAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("updateToTargetApp", new TableInfo.Column("updateToTargetApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("interstitial_first", new TableInfo.Column("interstitial_first", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("interstitial_frequency", new TableInfo.Column("interstitial_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("native_first", new TableInfo.Column("native_first", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("native_frequency", new TableInfo.Column("native_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("admob_appId", new TableInfo.Column("admob_appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("admob_bannerId", new TableInfo.Column("admob_bannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("admob_interstitialId", new TableInfo.Column("admob_interstitialId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("admob_nativeId", new TableInfo.Column("admob_nativeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("admob_rewardedId", new TableInfo.Column("admob_rewardedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("admob_status", new TableInfo.Column("admob_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("mopub_bannerId", new TableInfo.Column("mopub_bannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("mopub_interstitialId", new TableInfo.Column("mopub_interstitialId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("mopub_nativeId", new TableInfo.Column("mopub_nativeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("mopub_rewardedId", new TableInfo.Column("mopub_rewardedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("mopub_status", new TableInfo.Column("mopub_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApp = new TableInfo("App", _columnsApp, _foreignKeysApp, _indicesApp);
        final TableInfo _existingApp = TableInfo.read(_db, "App");
        if (! _infoApp.equals(_existingApp)) {
          return new RoomOpenHelper.ValidationResult(false, "App(com.evronix.wallpaper.datasource.model.App).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
        final HashMap<String, TableInfo.Column> _columnsAppTimeStamp = new HashMap<String, TableInfo.Column>(2);
        // key is the only primary key and the only non-null column of this table.
        _columnsAppTimeStamp.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTimeStamp.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppTimeStamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppTimeStamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppTimeStamp = new TableInfo("AppTimeStamp", _columnsAppTimeStamp, _foreignKeysAppTimeStamp, _indicesAppTimeStamp);
        final TableInfo _existingAppTimeStamp = TableInfo.read(_db, "AppTimeStamp");
        if (! _infoAppTimeStamp.equals(_existingAppTimeStamp)) {
          return new RoomOpenHelper.ValidationResult(false, "AppTimeStamp(com.evronix.wallpaper.datasource.model.AppTimeStamp).\n"
                  + " Expected:\n" + _infoAppTimeStamp + "\n"
                  + " Found:\n" + _existingAppTimeStamp);
        }
        // Reached only when all five tables match their expected form.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb3c2b574c0aaf57c4aee322b0eeb35f", "d26c1064058a871392b44fa88280af3a");
    // The helper is configured with the database name from the Room configuration and with the
    // RoomOpenHelper as its callback; under SupportSQLiteOpenHelper a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the SQLite implementation is chosen by whoever
    // built the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches exactly the five tables
    // listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Recommended","Tag","Image","App","AppTimeStamp");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together: if any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back. Their order does not matter, because no
      // table declares a foreign key.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Recommended`");
      _db.execSQL("DELETE FROM `Tag`");
      _db.execSQL("DELETE FROM `Image`");
      _db.execSQL("DELETE FROM `App`");
      _db.execSQL("DELETE FROM `AppTimeStamp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint and VACUUM run in finally, so they also run after a rollback. The
      // checkpoint writes WAL content back into the database file, and VACUUM, which SQLite
      // refuses inside a transaction, runs only when no outer transaction is still open on this
      // connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecommendedDao getRecommendedDao() {
    // The first check avoids locking once the DAO exists, and the second check inside the lock
    // makes two threads racing on first use get the same instance. For example, both threads see
    // null, one builds the DAO, and the other then finds it non-null and returns it.
    if (_recommendedDao != null) {
      return _recommendedDao;
    } else {
      synchronized(this) {
        if(_recommendedDao == null) {
          _recommendedDao = new RecommendedDao_Impl(this);
        }
        return _recommendedDao;
      }
    }
  }

  @Override
  public TagDao getTagDao() {
    // Uses the same double-checked creation as getRecommendedDao on the same monitor, so first
    // calls to different DAO getters wait on each other.
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public ImageDao getImageDao() {
    // Built once, with this database as its argument; later calls return the stored instance
    // without locking.
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  public AppDao getAppDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }

  @Override
  public AppTimeStampDao getAppTimeStampDao() {
    if (_appTimeStampDao != null) {
      return _appTimeStampDao;
    } else {
      synchronized(this) {
        if(_appTimeStampDao == null) {
          _appTimeStampDao = new AppTimeStampDao_Impl(this);
        }
        return _appTimeStampDao;
      }
    }
  }
}
