/*
 * Opens and shapes the SQLite store behind AppDatabase through Room, creating four tables on a
 * fresh file and checking their exact layout after a migration. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks create, drop and validate the schema, then passes that
 * callback to the helper factory carried by the DatabaseConfiguration. The invalidation tracker
 * watches the same four tables, and clearAllTables empties them inside one transaction. Each DAO
 * accessor builds its implementation lazily, at most once per database instance, handing it this
 * database object.
 */
package com.drarelio.doctorservice.major.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drarelio.doctorservice.major.db.dao.AppKeyDao;
import com.drarelio.doctorservice.major.db.dao.AppKeyDao_Impl;
import com.drarelio.doctorservice.major.db.dao.EmUserDao;
import com.drarelio.doctorservice.major.db.dao.EmUserDao_Impl;
import com.drarelio.doctorservice.major.db.dao.InviteMessageDao;
import com.drarelio.doctorservice.major.db.dao.InviteMessageDao_Impl;
import com.drarelio.doctorservice.major.db.dao.MsgTypeManageDao;
import com.drarelio.doctorservice.major.db.dao.MsgTypeManageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until userDao() first runs; volatile so a thread reading it outside the lock
   * sees a fully published instance.
   */
  private volatile EmUserDao _emUserDao;

  /**
   * Cached DAO for inviteMessageDao(), published under the same locking scheme.
   */
  private volatile InviteMessageDao _inviteMessageDao;

  /**
   * Cached DAO for msgTypeManageDao(), published under the same locking scheme.
   */
  private volatile MsgTypeManageDao _msgTypeManageDao;

  /**
   * Cached DAO for appKeyDao(), published under the same locking scheme.
   */
  private volatile AppKeyDao _appKeyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 17, and RoomOpenHelper compares the stored identity
    // hash with the first string passed after it. When the stored version differs, migrations run
    // and then validateMigration checks the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns marked NOT NULL here must match the notNull flags listed in validateMigration,
        // or a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `em_users` (`username` TEXT NOT NULL, `nickname` TEXT, `initialLetter` TEXT, `avatar` TEXT, `contact` INTEGER NOT NULL, `lastModifyTimestamp` INTEGER NOT NULL, `modifyInitialLetterTimestamp` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `gender` INTEGER NOT NULL, `sign` TEXT, `birth` TEXT, `ext` TEXT, PRIMARY KEY(`username`))");
        // validateMigration expects this unique index under exactly this name, so renaming it on
        // one side breaks validation.
        _db.execSQL("CREATE UNIQUE INDEX `index_em_users_username` ON `em_users` (`username`)");
        // The primary key is time rather than id, so two rows with the same time value collide,
        // while id is only a NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `em_invite_message` (`id` INTEGER NOT NULL, `from` TEXT, `time` INTEGER NOT NULL, `reason` TEXT, `type` TEXT, `status` TEXT, `groupId` TEXT, `groupName` TEXT, `groupInviter` TEXT, `isUnread` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `em_msg_type` (`id` INTEGER NOT NULL, `type` TEXT, `extField` TEXT, PRIMARY KEY(`id`))");
        // Uniqueness covers type, but SQLite still lets several rows hold a NULL type because the
        // column is nullable.
        _db.execSQL("CREATE UNIQUE INDEX `index_em_msg_type_type` ON `em_msg_type` (`type`)");
        // timestamp is declared REAL, and the validation below expects that same affinity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_key` (`appKey` TEXT NOT NULL, `timestamp` REAL NOT NULL, PRIMARY KEY(`appKey`))");
        // room_master_table stores the identity hash that RoomOpenHelper reads on later opens; the
        // inserted value must equal the first hash string passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"674594264705153f26e2d2855d291746\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped, while room_master_table survives; Room follows
        // a drop with createAllTables when it rebuilds the schema from scratch.
        _db.execSQL("DROP TABLE IF EXISTS `em_users`");
        _db.execSQL("DROP TABLE IF EXISTS `em_invite_message`");
        _db.execSQL("DROP TABLE IF EXISTS `em_msg_type`");
        _db.execSQL("DROP TABLE IF EXISTS `app_key`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callbacks were registered; otherwise each one runs in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is set up on this connection, and
        // user callbacks run last so they find a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of em_users. Each Column takes a name, a type, a notNull flag and a
        // primary-key position, where 0 means not in the key; for example, username carries 1 as
        // the only key column.
        final HashMap<String, TableInfo.Column> _columnsEmUsers = new HashMap<String, TableInfo.Column>(13);
        _columnsEmUsers.put("username", new TableInfo.Column("username", "TEXT", true, 1));
        _columnsEmUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsEmUsers.put("initialLetter", new TableInfo.Column("initialLetter", "TEXT", false, 0));
        _columnsEmUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsEmUsers.put("contact", new TableInfo.Column("contact", "INTEGER", true, 0));
        _columnsEmUsers.put("lastModifyTimestamp", new TableInfo.Column("lastModifyTimestamp", "INTEGER", true, 0));
        _columnsEmUsers.put("modifyInitialLetterTimestamp", new TableInfo.Column("modifyInitialLetterTimestamp", "INTEGER", true, 0));
        _columnsEmUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsEmUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsEmUsers.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
        _columnsEmUsers.put("sign", new TableInfo.Column("sign", "TEXT", false, 0));
        _columnsEmUsers.put("birth", new TableInfo.Column("birth", "TEXT", false, 0));
        _columnsEmUsers.put("ext", new TableInfo.Column("ext", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmUsers = new HashSet<TableInfo.Index>(1);
        _indicesEmUsers.add(new TableInfo.Index("index_em_users_username", true, Arrays.asList("username")));
        final TableInfo _infoEmUsers = new TableInfo("em_users", _columnsEmUsers, _foreignKeysEmUsers, _indicesEmUsers);
        // TableInfo.read loads the schema actually on disk, and equals compares the columns,
        // foreign keys and indices. On a mismatch the exception prints both shapes so the faulty
        // migration can be traced.
        final TableInfo _existingEmUsers = TableInfo.read(_db, "em_users");
        if (! _infoEmUsers.equals(_existingEmUsers)) {
          throw new IllegalStateException("Migration didn't properly handle em_users(com.drarelio.doctorservice.major.db.entity.EmUserEntity).\n"
                  + " Expected:\n" + _infoEmUsers + "\n"
                  + " Found:\n" + _existingEmUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsEmInviteMessage = new HashMap<String, TableInfo.Column>(10);
        _columnsEmInviteMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsEmInviteMessage.put("from", new TableInfo.Column("from", "TEXT", false, 0));
        // time carries key position 1 and id carries 0, mirroring the PRIMARY KEY(`time`) clause
        // in createAllTables.
        _columnsEmInviteMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsEmInviteMessage.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsEmInviteMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEmInviteMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsEmInviteMessage.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsEmInviteMessage.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsEmInviteMessage.put("groupInviter", new TableInfo.Column("groupInviter", "TEXT", false, 0));
        _columnsEmInviteMessage.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmInviteMessage = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected here, so an index added by a migration would make validation fail.
        final HashSet<TableInfo.Index> _indicesEmInviteMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmInviteMessage = new TableInfo("em_invite_message", _columnsEmInviteMessage, _foreignKeysEmInviteMessage, _indicesEmInviteMessage);
        final TableInfo _existingEmInviteMessage = TableInfo.read(_db, "em_invite_message");
        if (! _infoEmInviteMessage.equals(_existingEmInviteMessage)) {
          throw new IllegalStateException("Migration didn't properly handle em_invite_message(com.drarelio.doctorservice.major.db.entity.InviteMessage).\n"
                  + " Expected:\n" + _infoEmInviteMessage + "\n"
                  + " Found:\n" + _existingEmInviteMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsEmMsgType = new HashMap<String, TableInfo.Column>(3);
        // id is key position 1, matching PRIMARY KEY(`id`), and the unique index on type is
        // expected as well.
        _columnsEmMsgType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEmMsgType.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEmMsgType.put("extField", new TableInfo.Column("extField", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmMsgType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmMsgType = new HashSet<TableInfo.Index>(1);
        _indicesEmMsgType.add(new TableInfo.Index("index_em_msg_type_type", true, Arrays.asList("type")));
        final TableInfo _infoEmMsgType = new TableInfo("em_msg_type", _columnsEmMsgType, _foreignKeysEmMsgType, _indicesEmMsgType);
        final TableInfo _existingEmMsgType = TableInfo.read(_db, "em_msg_type");
        if (! _infoEmMsgType.equals(_existingEmMsgType)) {
          throw new IllegalStateException("Migration didn't properly handle em_msg_type(com.drarelio.doctorservice.major.db.entity.MsgTypeManageEntity).\n"
                  + " Expected:\n" + _infoEmMsgType + "\n"
                  + " Found:\n" + _existingEmMsgType);
        }
        final HashMap<String, TableInfo.Column> _columnsAppKey = new HashMap<String, TableInfo.Column>(2);
        _columnsAppKey.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1));
        // REAL with notNull true matches `timestamp` REAL NOT NULL in createAllTables.
        _columnsAppKey.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppKey = new TableInfo("app_key", _columnsAppKey, _foreignKeysAppKey, _indicesAppKey);
        final TableInfo _existingAppKey = TableInfo.read(_db, "app_key");
        if (! _infoAppKey.equals(_existingAppKey)) {
          throw new IllegalStateException("Migration didn't properly handle app_key(com.drarelio.doctorservice.major.db.entity.AppKeyEntity).\n"
                  + " Expected:\n" + _infoAppKey + "\n"
                  + " Found:\n" + _existingAppKey);
        }
      }
    }, "674594264705153f26e2d2855d291746", "5512dddb65df6088bebe01d9c35b32e7");
    // The SQLite helper configuration takes the context and file name from Room's configuration
    // and routes open events through the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the DatabaseConfiguration decides which concrete helper is returned.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above; a table left out here would not notify
    // observers when it is written.
    return new InvalidationTracker(this, "em_users","em_invite_message","em_msg_type","app_key");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread unless Room was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `em_users`");
      _db.execSQL("DELETE FROM `em_invite_message`");
      _db.execSQL("DELETE FROM `em_msg_type`");
      _db.execSQL("DELETE FROM `app_key`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so an exception rolls the deletes back before the cleanup
      // below runs.
      super.endTransaction();
      // A full checkpoint moves write-ahead log pages into the main file, and the returned cursor
      // is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EmUserDao userDao() {
    // Fast path without locking once the DAO exists. Otherwise the synchronized re-check stops two
    // racing threads from each building an instance.
    if (_emUserDao != null) {
      return _emUserDao;
    } else {
      synchronized(this) {
        if(_emUserDao == null) {
          _emUserDao = new EmUserDao_Impl(this);
        }
        return _emUserDao;
      }
    }
  }

  @Override
  public InviteMessageDao inviteMessageDao() {
    // The same double-checked pattern as userDao(), locking on this database object.
    if (_inviteMessageDao != null) {
      return _inviteMessageDao;
    } else {
      synchronized(this) {
        if(_inviteMessageDao == null) {
          _inviteMessageDao = new InviteMessageDao_Impl(this);
        }
        return _inviteMessageDao;
      }
    }
  }

  @Override
  public MsgTypeManageDao msgTypeManageDao() {
    // The same double-checked pattern; each call after the first returns the cached instance.
    if (_msgTypeManageDao != null) {
      return _msgTypeManageDao;
    } else {
      synchronized(this) {
        if(_msgTypeManageDao == null) {
          _msgTypeManageDao = new MsgTypeManageDao_Impl(this);
        }
        return _msgTypeManageDao;
      }
    }
  }

  @Override
  public AppKeyDao appKeyDao() {
    // The same double-checked pattern; the lock is only taken while the field is still null.
    if (_appKeyDao != null) {
      return _appKeyDao;
    } else {
      synchronized(this) {
        if(_appKeyDao == null) {
          _appKeyDao = new AppKeyDao_Impl(this);
        }
        return _appKeyDao;
      }
    }
  }
}
