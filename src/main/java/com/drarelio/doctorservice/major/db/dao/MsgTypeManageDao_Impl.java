/*
 * Stores and reads message-type rows in the em_msg_type table through Room. The constructor builds
 * three statement adapters once: insert-or-replace, delete by id, and update by id. The write
 * methods feed whole batches through them. Each write runs inside one transaction, and the
 * transaction is marked successful only after every entity is handled, so an exception part-way
 * rolls the whole batch back. The two read methods run a pooled query, copy each cursor row's id,
 * type and extField into a new entity, and release the cursor and statement in finally.
 */
package com.drarelio.doctorservice.major.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarelio.doctorservice.major.db.entity.MsgTypeManageEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MsgTypeManageDao_Impl implements MsgTypeManageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMsgTypeManageEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMsgTypeManageEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMsgTypeManageEntity;

  public MsgTypeManageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Null type or extField values are bound as SQL NULL, because bindString does not accept null.
    this.__insertionAdapterOfMsgTypeManageEntity = new EntityInsertionAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be overwritten instead of failing the insert, so
        // inserting an entity that already exists acts as an upsert.
        return "INSERT OR REPLACE INTO `em_msg_type`(`id`,`type`,`extField`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtField());
        }
      }
    };
    this.__deletionAdapterOfMsgTypeManageEntity = new EntityDeletionOrUpdateAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `em_msg_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        // Only the id identifies the row to remove; the other fields of the entity play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMsgTypeManageEntity = new EntityDeletionOrUpdateAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder sets the new id and the fourth selects the row. Both come from the
        // same getId, so an update never moves a row to another id.
        return "UPDATE OR REPLACE `em_msg_type` SET `id` = ?,`type` = ?,`extField` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtField());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public List<Long> insert(MsgTypeManageEntity... msgTypeManageEntities) {
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order; with no entities the list is empty.
      List<Long> _result = __insertionAdapterOfMsgTypeManageEntity.insertAndReturnIdsList(msgTypeManageEntities);
      // Commits only when every insert succeeded; skipping this call would let endTransaction roll
      // everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MsgTypeManageEntity... msgTypeManageEntities) {
    __db.beginTransaction();
    try {
      // Entities whose id matches no row are passed over without error, and nothing reports how
      // many rows went.
      __deletionAdapterOfMsgTypeManageEntity.handleMultiple(msgTypeManageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(MsgTypeManageEntity... msgTypeManageEntities) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums affected rows, so updating three entities of which two exist returns
      // 2.
      _total += __updateAdapterOfMsgTypeManageEntity.handleMultiple(msgTypeManageEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MsgTypeManageEntity> loadAllMsgTypeManage() {
    final String _sql = "select * from em_msg_type";
    // The statement comes from a shared pool and must be released in finally, as the query methods
    // do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtField = _cursor.getColumnIndexOrThrow("extField");
      // The list is sized to the row count, and an empty table yields an empty list rather than
      // null.
      final List<MsgTypeManageEntity> _result = new ArrayList<MsgTypeManageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgTypeManageEntity _item;
        _item = new MsgTypeManageEntity();
        final int _tmpId;
        // The id is read back as an int, though it was bound as a long when written.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpExtField;
        _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        _item.setExtField(_tmpExtField);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgTypeManageEntity loadMsgTypeManage(String type) {
    final String _sql = "select * from em_msg_type where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and `type = NULL` matches no row in SQL, so a null argument always
    // yields null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtField = _cursor.getColumnIndexOrThrow("extField");
      final MsgTypeManageEntity _result;
      // Only the first matching row is read; if several rows share a type, the cursor's first one
      // wins.
      if(_cursor.moveToFirst()) {
        _result = new MsgTypeManageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpExtField;
        _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        _result.setExtField(_tmpExtField);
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
