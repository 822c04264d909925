/*
 * Stores and reads Tag rows through a Room database: insert adapters and a reusable delete
 * statement are built once in the constructor, writes run inside transactions, and reads run
 * pooled queries whose rows are mapped into Tag objects. The appKeys list is kept as a single text
 * column written by converters.toJson2 and parsed back by fromStringToArrayList. selectTags and
 * selectAllTags search that text with LIKE patterns rather than through a separate relation.
 * deleteAll removes every row outright, while selectTags and selectAllTags skip rows whose status
 * is -1. selectCategories orders by a CASE that depends on its argument, so that argument is bound
 * twice.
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
import com.evronix.wallpaper.datasource.model.Tag;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/// ฟังข์ชั่นหลักในการติดต่อกับฐานข้อมูล Dao สำหรับ Tag
public final class TagDao_Impl extends TagDao {
  /**
   * Database shared by every adapter and query below; all writes run inside its transactions.
   */
  public final RoomDatabase database;

  /**
   * INSERT OR IGNORE writer for insertAll: a Tag whose key already exists is skipped and the
   * stored row kept.
   */
  public final EntityInsertionAdapter<Tag> insertIgnoreAdapter;

  /**
   * INSERT OR REPLACE writer for insertAllOrReplace and insertOrReplace: a conflicting stored row
   * is replaced by the new values.
   */
  public final EntityInsertionAdapter<Tag> insertAdapter;

  /**
   * Reusable statement behind deleteAll; each acquire is paired with a release.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Handles the two non-primitive fields: the appKeys list to text and back, and the Date
   * timeStamp to a Long and back.
   */
  public final DatabaseConverters converters = new DatabaseConverters();

  public TagDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders in this column order; bind fills them at the same 1-based positions.
        return "INSERT OR IGNORE INTO `Tag` (`name`,`image`,`appKeys`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        final String _tmp;
        // The list is serialized into one text value, and a null result is bound as NULL; the LIKE
        // searches below only ever see this text form.
        _tmp = converters.toJson2(value.getAppKeys());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        // status is a boxed Integer; null goes in as NULL, any other value as a long.
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStatus());
        }
        final Long _tmp_1;
        // A null Long from the converter is bound as NULL, since passing it to bindLong would fail
        // on unboxing.
        _tmp_1 = converters.fromDate(value.getTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    this.insertAdapter = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Tag` (`name`,`image`,`appKeys`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        final String _tmp;
        _tmp = converters.toJson2(value.getAppKeys());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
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
        final Long _tmp_1;
        _tmp_1 = converters.fromDate(value.getTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // Matches the row by name alone, so name serves as the key for this delete.
        return "DELETE FROM `Tag` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Tag` SET `name` = ?,`image` = ?,`appKeys` = ?,`packageName` = ?,`status` = ?,`timeStamp` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        final String _tmp;
        _tmp = converters.toJson2(value.getAppKeys());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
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
        final Long _tmp_1;
        _tmp_1 = converters.fromDate(value.getTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Position 7 repeats name for the WHERE clause, so the update finds the row by the name
        // the Tag already carries.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Tag row outright, with no status marking.
        final String _query = "DELETE FROM TAG";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<? extends Tag> val) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One row ID per element, in input order; a Tag skipped by OR IGNORE yields -1.
      List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(val);
      // An exception skips this call, so endTransaction rolls back the whole batch.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllOrReplace(final List<? extends Tag> val) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertAdapter.insertAndReturnIdsList(val);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final Tag val) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row ID under which the single Tag was written.
      long _result = insertAdapter.insertAndReturnId(val);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction, even on error.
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
  public List<Tag> selectTags(final String relatedQuery) {
    // The argument is wrapped in double quotes inside the LIKE pattern, so it must match a whole
    // quoted element of the stored text: relatedQuery abc gives %"abc"%, which matches
    // ["abc","xyz"] but not ["abcd"]. Percent and underscore in the argument still act as
    // wildcards, SQLite LIKE ignores ASCII case, and a null argument makes the pattern NULL so no
    // row matches.
    final String _sql = "SELECT * FROM TAG WHERE APPKEYS LIKE '%\"'||?||'\"%' AND STATUS != -1 ORDER BY NAME ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (relatedQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relatedQuery);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column index is resolved once per call; a missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Presized to the row count; no match gives an empty list.
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final ArrayList<String> _tmpAppKeys;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAppKeys);
        // The appKeys text, which may be null, is parsed back into the list through the converter.
        _tmpAppKeys = converters.fromStringToArrayList(_tmp);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final Integer _tmpStatus;
        // A NULL status is kept as null; getInt alone would report 0.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmpTimeStamp;
        // The stored Long, or null for a NULL column, becomes the Date through the converter.
        _tmpTimeStamp = converters.toDate(_tmp_1);
        _item = new Tag(_tmpName,_tmpImage,_tmpAppKeys,_tmpPackageName,_tmpStatus,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tag> selectAllTags() {
    // Fixed filter with no arguments: any Tag whose appKeys text contains collection anywhere, as
    // a plain substring rather than a whole quoted element, is returned by name ascending. Rows
    // with status -1 or NULL status are skipped.
    final String _sql = "SELECT * FROM TAG WHERE APPKEYS LIKE '%collection%' AND STATUS != -1 ORDER BY NAME ASC";
    // Zero argument slots, because the pattern is written into the SQL itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final ArrayList<String> _tmpAppKeys;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAppKeys);
        _tmpAppKeys = converters.fromStringToArrayList(_tmp);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmpTimeStamp;
        _tmpTimeStamp = converters.toDate(_tmp_1);
        _item = new Tag(_tmpName,_tmpImage,_tmpAppKeys,_tmpPackageName,_tmpStatus,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tag> selectCategories(final String category) {
    // category appears twice, once in WHERE and once in the ORDER BY CASE, hence two slots. For
    // cartoon, rows sort by isEnglishTag descending, for any other value by isPrefer descending,
    // then by sortOrder ascending; a null category matches no row.
    final String _sql = "SELECT * FROM tag WHERE category = ? ORDER BY CASE WHEN ? = 'cartoon' THEN isEnglishTag ELSE isPrefer END DESC, sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // The second slot gets the same value, so the CASE tests the same category that WHERE filters
    // on.
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final ArrayList<String> _tmpAppKeys;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAppKeys);
        // The appKeys text is parsed back into the list, as in the other readers.
        _tmpAppKeys = converters.fromStringToArrayList(_tmp);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmpTimeStamp;
        _tmpTimeStamp = converters.toDate(_tmp_1);
        _item = new Tag(_tmpName,_tmpImage,_tmpAppKeys,_tmpPackageName,_tmpStatus,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released on every exit from the method.
      _cursor.close();
      _statement.release();
    }
  }
}
