/*
 * Room-side implementation of InviteMessageDao; it only keeps the database it is given, since the
 * interface declares no methods.
 */
package com.drarelio.doctorservice.major.db.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public final class InviteMessageDao_Impl implements InviteMessageDao {
  private final RoomDatabase __db;

  public InviteMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
