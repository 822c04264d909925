/*
 * Stores and reads AppTimeStamp rows, each a key paired with a timestamp, through Room on the
 * given RoomDatabase. The constructor builds the statement objects once. Each public write runs
 * inside a transaction on __db, so a failure before setTransactionSuccessful rolls the change
 * back. Dates pass through DatabaseConverters.fromDate on the way in and toDate on the way out,
 * and a null converted value becomes SQL NULL. Reads use a pooled RoomSQLiteQuery that is released
 * only after its cursor is closed.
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
import com.evronix.wallpaper.datasource.model.AppTimeStamp;

import java.util.Date;
import java.util.List;

public final class AppTimeStampDao_Impl extends AppTimeStampDao {
  /**
   * One converter instance handles every Date and Long conversion in the binds and reads below.
   */
  public final DatabaseConverters __converters = new DatabaseConverters();

  public final RoomDatabase __db;

  /**
   * INSERT OR IGNORE adapter: when an insert conflicts with a stored row, the insert is skipped
   * and the stored row keeps its values.
   */
  public final EntityInsertionAdapter<AppTimeStamp> __insertionAdapterOfAppTimeStamp;

  /**
   * INSERT OR REPLACE adapter: when an insert conflicts, the stored row is replaced by the new key
   * and timestamp.
   */
  public final EntityInsertionAdapter<AppTimeStamp> __insertionAdapterOfAppTimeStamp_1;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppTimeStampDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppTimeStamp = new EntityInsertionAdapter<AppTimeStamp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AppTimeStamp` (`key`,`timeStamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppTimeStamp value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final Long _tmp;
        // The converter turns the Date into a Long. When it yields null, the column is bound as
        // NULL rather than passing null to bindLong.
        _tmp = __converters.fromDate(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfAppTimeStamp_1 = new EntityInsertionAdapter<AppTimeStamp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppTimeStamp` (`key`,`timeStamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppTimeStamp value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final Long _tmp;
        _tmp = __converters.fromDate(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<AppTimeStamp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AppTimeStamp` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppTimeStamp value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<AppTimeStamp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AppTimeStamp` SET `key` = ?,`timeStamp` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppTimeStamp value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final Long _tmp;
        _tmp = __converters.fromDate(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so APPTIMESTAMP is the same table as `AppTimeStamp`;
        // with no WHERE clause every row is removed.
        final String _query = "DELETE FROM APPTIMESTAMP";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(List<? extends AppTimeStamp> appTimeStamps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id comes back per element, in list order. SQLite reports -1 for a row skipped by
      // the IGNORE rule, so inserting [a, b] where b's key already exists gives something like [5,
      // -1].
      List<Long> _result = __insertionAdapterOfAppTimeStamp.insertAndReturnIdsList(appTimeStamps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllOrReplace(List<? extends AppTimeStamp> appTimeStamps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element ends up stored, and the whole batch commits together or not at all.
      List<Long> _result = __insertionAdapterOfAppTimeStamp_1.insertAndReturnIdsList(appTimeStamps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(AppTimeStamp appTimeStamp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAppTimeStamp_1.insertAndReturnId(appTimeStamp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AppTimeStamp selectTimeStamp(String key) {
    final String _sql = "SELECT * FROM APPTIMESTAMP WHERE `KEY` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and `KEY` = NULL is never true in SQL, so the method then returns
    // null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This throws if the result lacks the column; SQLite matches `KEY` in the query and key here
      // regardless of case.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final AppTimeStamp _result;
      // Only the first matching row is read, and no match gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final Date _tmpTimeStamp;
        final Long _tmp;
        // The null check runs before getLong because getLong would read a NULL cell as 0.
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _tmpTimeStamp = __converters.toDate(_tmp);
        _result = new AppTimeStamp(_tmpKey,_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
