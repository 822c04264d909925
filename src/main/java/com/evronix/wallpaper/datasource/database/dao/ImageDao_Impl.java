/*
 * Maps Image rows (appKey, name, status, tags, timeStamp, favorited) to and from Image objects
 * through Room on the given RoomDatabase. Writes run inside a transaction on __db and commit only
 * once setTransactionSuccessful is reached. Reads send a pooled RoomSQLiteQuery through
 * DBUtil.query and rebuild each row, using DatabaseConverters to turn tags text into an ArrayList
 * and a Long into a Date, and turning 0/1 into a Boolean. The status column controls which rows
 * the reads return: deleteAll sets it to -1, the paging query skips -1, and each listing query
 * accepts two other status values.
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
import com.evronix.wallpaper.datasource.model.Image;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ImageDao_Impl extends ImageDao {
  public final DatabaseConverters __converters = new DatabaseConverters();

  public final RoomDatabase __db;

  /**
   * Despite the _1 suffix, this is the INSERT OR IGNORE adapter used by insertAll, so rows that
   * conflict are left as stored.
   */
  public final EntityInsertionAdapter<Image> __insertionAdapterOfImage_1;

  /**
   * INSERT OR REPLACE adapter, used by both insertAllOrReplace and insertOrReplace.
   */
  public final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

  /**
   * Shared UPDATE that marks rows with status -1 instead of removing them.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared UPDATE keyed on name. It sets five columns and leaves favorited as stored.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateImage;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImage_1 = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Image` (`appKey`,`name`,`status`,`tags`,`timeStamp`,`favorited`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        final String _tmp;
        // Tags are stored as the text that toJson2 produces. The LIKE filters in the select
        // methods search this text for the tag wrapped in double quotes.
        _tmp = __converters.toJson2(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.fromDate(value.getTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Boolean favorited is stored as 1 or 0. A null Boolean stays SQL NULL instead of
        // defaulting to 0.
        final Integer _tmp_2;
        if (value.getFavorited() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getFavorited() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // The bindings match the IGNORE adapter above and only the conflict rule differs: a
        // conflicting row is replaced with all six new values, favorited included.
        return "INSERT OR REPLACE INTO `Image` (`appKey`,`name`,`status`,`tags`,`timeStamp`,`favorited`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        final String _tmp;
        _tmp = __converters.toJson2(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.fromDate(value.getTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getFavorited() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getFavorited() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Image` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Image` SET `appKey` = ?,`name` = ?,`status` = ?,`tags` = ?,`timeStamp` = ?,`favorited` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        final String _tmp;
        _tmp = __converters.toJson2(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.fromDate(value.getTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getFavorited() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getFavorited() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row gets status -1 and stays in the table. selectImagesPage
        // drops these rows by that value, and the tag and category queries accept only statuses 0
        // to 3, so they exclude them too.
        final String _query = "UPDATE IMAGE SET STATUS = -1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NAME appears in both SET and WHERE and is bound from the same argument, so the matched
        // row keeps its name.
        final String _query = "UPDATE IMAGE SET NAME = ?, APPKEY = ?, TAGS = ?, STATUS = ?, TIMESTAMP = ? WHERE NAME = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<? extends Image> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in list order, with -1 for each image skipped because it conflicted with a
      // stored row.
      List<Long> _result = __insertionAdapterOfImage_1.insertAndReturnIdsList(images);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllOrReplace(final List<? extends Image> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; if any insert throws, none of them stay.
      List<Long> _result = __insertionAdapterOfImage.insertAndReturnIdsList(images);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Image> images) {
    // Wraps the base class implementation in one transaction, so its writes commit together or
    // roll back together if it throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      super.updateAll(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(Image image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, SQLite removes the conflicting row and inserts the new one, so the returned
      // row id can differ from the old row's.
      long _result = __insertionAdapterOfImage.insertAndReturnId(image);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement returns for reuse even if the update throws.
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
  public void insertImage(String name, String appKey, String tags, Integer status, Long timestamp) {
    __db.assertNotSuspendingTransaction();
    // Only an existing row whose name equals name gets the new appKey, tags, status and timestamp.
    // If no row has that name, nothing is written and no error is raised.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImage.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (appKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appKey);
    }
    _argIndex = 3;
    if (tags == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tags);
    }
    _argIndex = 4;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, status);
    }
    _argIndex = 5;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // timestamp is bound as a raw long here, not passed through the Date converter that the
      // entity adapters use.
      _stmt.bindLong(_argIndex, timestamp);
    }
    // Argument 6 fills the WHERE clause with the same name as argument 1.
    _argIndex = 6;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImage.release(_stmt);
    }
  }

  @Override
  public List<Image> selectImagesPage(String tag, String lastImageName, int limit) {
    // The pattern is built in SQL: for tag nature it becomes %"nature"%, which matches tags text
    // holding "nature" as a quoted item but not "naturescape". Any % or _ inside the tag still
    // acts as a wildcard, and SQLite's LIKE ignores ASCII case.
    final String _sql = "SELECT * FROM IMAGE WHERE TAGS LIKE '%\"'||?||'\"%' AND NAME != ? AND STATUS != -1 ORDER BY RANDOM() LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    // NAME != NULL is never true in SQL, so a null lastImageName makes the query return no rows.
    if (lastImageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastImageName);
    }
    _argIndex = 3;
    // ORDER BY RANDOM() gives a new order on each call, so successive pages can repeat images
    // other than lastImageName. A limit of 0 returns nothing, and in SQLite a negative limit
    // removes the cap.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once before the loop, and a missing column throws rather
      // than reading the wrong field.
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited");
      // The list is pre-sized to the cursor's row count; no matching rows gives an empty list,
      // never null.
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Image _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpStatus;
        // The null checks come before getInt and getLong because those return 0 for a NULL cell,
        // which could not be told apart from a stored 0.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final ArrayList<String> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        // The tags text, possibly null, is passed to the converter unchanged.
        _tmpTags = __converters.fromStringToArrayList(_tmp);
        final Date _tmpTimeStamp;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _tmpTimeStamp = __converters.toDate(_tmp_1);
        final Boolean _tmpFavorited;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFavorited)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorited);
        }
        // Any non-zero integer reads as true: 1 or 2 give true, 0 gives false, and NULL gives
        // null.
        _tmpFavorited = _tmp_2 == null ? null : _tmp_2 != 0;
        _item = new Image(_tmpAppKey,_tmpName,_tmpStatus,_tmpTags,_tmpTimeStamp,_tmpFavorited);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Image> selectImagesByTag(String tag) {
    // Uses the same tag match as the paging query but accepts only status 2 or 3, newest timestamp
    // first. SQLite sorts NULL timestamps last in DESC order.
    final String _sql = "SELECT * FROM IMAGE WHERE TAGS LIKE '%\"'||?||'\"%' AND (STATUS == 2 OR STATUS == 3) ORDER BY TIMESTAMP DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited");
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      // Rows are decoded field for field the same way as in selectImagesPage.
      while(_cursor.moveToNext()) {
        final Image _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final ArrayList<String> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = __converters.fromStringToArrayList(_tmp);
        final Date _tmpTimeStamp;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _tmpTimeStamp = __converters.toDate(_tmp_1);
        final Boolean _tmpFavorited;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFavorited)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorited);
        }
        _tmpFavorited = _tmp_2 == null ? null : _tmp_2 != 0;
        _item = new Image(_tmpAppKey,_tmpName,_tmpStatus,_tmpTags,_tmpTimeStamp,_tmpFavorited);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Image> selectImagesByCategory(String tag) {
    // Differs from selectImagesByTag only in the status pair it accepts, 0 or 1, so rows marked -1
    // by deleteAll are excluded here as well.
    final String _sql = "SELECT * FROM IMAGE WHERE TAGS LIKE '%\"'||?||'\"%' AND (STATUS == 0 OR STATUS == 1) ORDER BY TIMESTAMP DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited");
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Image _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final ArrayList<String> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = __converters.fromStringToArrayList(_tmp);
        final Date _tmpTimeStamp;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _tmpTimeStamp = __converters.toDate(_tmp_1);
        final Boolean _tmpFavorited;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFavorited)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfFavorited);
        }
        _tmpFavorited = _tmp_2 == null ? null : _tmp_2 != 0;
        _item = new Image(_tmpAppKey,_tmpName,_tmpStatus,_tmpTags,_tmpTimeStamp,_tmpFavorited);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on a normal return and on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
