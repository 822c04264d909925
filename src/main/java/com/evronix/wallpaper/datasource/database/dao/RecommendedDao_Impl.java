/*
 * Stores and reads Recommended rows through a Room database: the constructor builds the insert
 * adapters and a reusable update statement once, and each public method runs them inside a
 * transaction or through a pooled read query. The two insertion adapters bind the same six columns
 * and differ only in conflict handling (ignore or replace), and both use the shared converters
 * instance to store the timeStamp Date as a number. deleteAll does not remove rows; it sets every
 * status to -1, and selectRecommended skips those rows. By SQL comparison rules it also skips rows
 * whose status is NULL, so the two methods together act as a soft delete. Reads map each cursor
 * row back into a Recommended, newest timeStamp first.
 */
package com.evronix.wallpaper.datasource.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evronix.wallpaper.datasource.database.DatabaseConverters;
import com.evronix.wallpaper.datasource.model.Recommended;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/// ฟังข์ชั่นหลักในการติดต่อกับฐานข้อมูล Dao สำหรับ recommended
public final class RecommendedDao_Impl extends RecommendedDao {
  /**
   * The database every method runs against; the adapters and the reusable statement are bound to
   * it in the constructor, so they all share its transactions.
   */
  public final RoomDatabase database;

  /**
   * Writes with INSERT OR IGNORE, so a row that conflicts with an existing key is skipped and the
   * stored row is kept; used by insertAll.
   */
  public final EntityInsertionAdapter<Recommended> insertIgnoreAdapter;

  /**
   * Writes with INSERT OR REPLACE, so a conflicting stored row is removed and the new values take
   * its place; used by insertAllOrReplace and insertOrReplace.
   */
  public final EntityInsertionAdapter<Recommended> insertAdapter;

  /**
   * Reusable UPDATE statement behind deleteAll; each acquire must be paired with a release so the
   * compiled statement can be handed out again.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Converts the Date timeStamp to and from the Long kept in the column, both when binding and
   * when reading rows.
   */
  public final DatabaseConverters converters = new DatabaseConverters();

  public RecommendedDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<Recommended>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are 1-based and follow this column order, which bind below must match
        // position for position.
        return "INSERT OR IGNORE INTO `Recommended` (`appKey`,`image`,`name`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recommended value) {
        // Each nullable String is bound as SQL NULL instead, because bindString rejects a null
        // value.
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          // status is a boxed Integer widened to a long for bindLong; a null status stays NULL in
          // the column.
          stmt.bindLong(5, value.getStatus());
        }
        final Long _tmp;
        // A null Long from the converter is bound as NULL rather than passed to bindLong, where
        // unboxing it would throw.
        _tmp = converters.fromDate(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.insertAdapter = new EntityInsertionAdapter<Recommended>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Recommended` (`appKey`,`image`,`name`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recommended value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStatus());
        }
        final Long _tmp;
        _tmp = converters.fromDate(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Recommended>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Recommended` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recommended value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Recommended>(__db) {
      @Override
      public String createQuery() {
        // Parameter 7 repeats packageName for the WHERE clause, so the row to update is found by
        // its packageName value.
        return "UPDATE OR ABORT `Recommended` SET `appKey` = ?,`image` = ?,`name` = ?,`packageName` = ?,`status` = ?,`timeStamp` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recommended value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStatus());
        }
        final Long _tmp;
        _tmp = converters.fromDate(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPackageName());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row with status -1 instead of deleting it; selectRecommended filters these
        // rows out, so they stay in the table but are no longer returned.
        final String _query = "UPDATE RECOMMENDED SET STATUS = -1";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<? extends Recommended> recommended) {
    // Fails fast when called while a suspending transaction is open on this thread, so these
    // blocking methods must run outside one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row ID per input element, in list order; under OR IGNORE a skipped row yields
      // -1, and an empty list yields an empty list.
      List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(recommended);
      // If any insert throws, this call is skipped and endTransaction rolls back the whole batch,
      // so a failing element leaves none of the list written.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllOrReplace(final List<? extends Recommended> recommended) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertAdapter.insertAndReturnIdsList(recommended);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final Recommended recommended) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row ID under which the single Recommended was written.
      long _result = insertAdapter.insertAndReturnId(recommended);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the pool even if the update throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Recommended> selectRecommended(final String appKey) {
    // Excludes soft-deleted rows and the caller's own appKey, newest timeStamp first. A null
    // appKey makes APPKEY != NULL evaluate to NULL, so no row is returned; rows whose appKey is
    // NULL are never matched either.
    final String _sql = "SELECT * FROM RECOMMENDED WHERE STATUS != -1 AND APPKEY != ? ORDER BY TIMESTAMP DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appKey);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws here instead
      // of filling fields from the wrong column.
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Presized to the row count; no matching rows give an empty list, never null.
      final List<Recommended> _result = new ArrayList<Recommended>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recommended _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final Integer _tmpStatus;
        // getInt reports 0 for a NULL column, so isNull is checked first to keep a missing status
        // as null instead of a false 0.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmpTimeStamp;
        // The stored Long, or null for a NULL column, is turned back into a Date by the converter.
        _tmpTimeStamp = converters.toDate(_tmp);
        _item = new Recommended(_tmpAppKey,_tmpImage,_tmpName,_tmpPackageName,_tmpStatus,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both success and error.
      _cursor.close();
      _statement.release();
    }
  }
}
