/*
 * Room-side implementation of EmUserDao; it only keeps the database it is given, since the
 * interface declares no methods.
 */
package com.drarelio.doctorservice.major.db.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public final class EmUserDao_Impl implements EmUserDao {
  private final RoomDatabase __db;

  public EmUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
