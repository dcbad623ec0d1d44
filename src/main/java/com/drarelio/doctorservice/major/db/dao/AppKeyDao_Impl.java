/*
 * Runs the app_key operations against a RoomDatabase with fixed SQL text. The two insert overloads
 * and the delete run in a transaction that commits only when the statement finishes and is ended
 * in a finally block either way. The queries bind their argument, walk a Cursor and rebuild each
 * AppKeyEntity from its appKey and timestamp columns. The insertion adapter and the delete
 * statement are built once in the constructor and reused by every call.
 */
package com.drarelio.doctorservice.major.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarelio.doctorservice.major.db.entity.AppKeyEntity;

import java.util.ArrayList;
import java.util.List;

public final class AppKeyDao_Impl implements AppKeyDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement, whose bind method fills parameter 1 with appKey and
   * parameter 2 with timestamp.
   */
  private final EntityInsertionAdapter<AppKeyEntity> __insertionAdapterOfAppKeyEntity;

  /**
   * Shared compiled delete statement; each call must acquire it and release it afterward so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppKey;

  public AppKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppKeyEntity = new EntityInsertionAdapter<AppKeyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_key`(`appKey`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppKeyEntity value) {
        // A null key is bound explicitly as SQL NULL rather than being passed to bindString.
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        // The timestamp is stored as a double and read back with getDouble, so values round-trip
        // through floating point.
        stmt.bindDouble(2, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAppKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from app_key where appKey = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(AppKeyEntity... appKeyEntities) {
    __db.beginTransaction();
    try {
      // Returns one ID per entity, in input order. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every row of the batch.
      List<Long> _result = __insertionAdapterOfAppKeyEntity.insertAndReturnIdsList(appKeyEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<AppKeyEntity> appKeyEntities) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAppKeyEntity.insertAndReturnIdsList(appKeyEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAppKey(String appKey) {
    // The statement is acquired before the transaction, and the finally block releases it even
    // when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppKey.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding NULL matches no row, because NULL never equals anything in SQL, so a null key
      // deletes nothing.
      if (appKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, appKey);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppKey.release(_stmt);
    }
  }

  @Override
  public List<AppKeyEntity> loadAllAppKeys() {
    final String _sql = "select * from app_key  order by timestamp asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once, before the loop. A missing column throws here, before
      // any row is read.
      final int _cursorIndexOfAppKey = _cursor.getColumnIndexOrThrow("appKey");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // Sizing the list to the cursor's row count avoids regrowth; an empty table yields an empty
      // list, never null.
      final List<AppKeyEntity> _result = new ArrayList<AppKeyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppKeyEntity _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        _item = new AppKeyEntity(_tmpAppKey);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, including
      // exceptions thrown while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppKeyEntity> queryKey(String appKey) {
    final String _sql = "select * from app_key where appKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, so the equality test matches nothing and an empty list is returned.
    if (appKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppKey = _cursor.getColumnIndexOrThrow("appKey");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<AppKeyEntity> _result = new ArrayList<AppKeyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppKeyEntity _item;
        final String _tmpAppKey;
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        _item = new AppKeyEntity(_tmpAppKey);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
