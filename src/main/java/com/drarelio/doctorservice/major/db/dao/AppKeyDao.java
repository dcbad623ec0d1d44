/*
 * Declares the Room operations on the app_key table: inserts that replace conflicting rows,
 * deletion and lookup by key, and a full listing ordered oldest timestamp first.
 */
package com.drarelio.doctorservice.major.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.drarelio.doctorservice.major.db.entity.AppKeyEntity;

import java.util.List;

@Dao
public interface AppKeyDao {
    /**
     * With REPLACE, an inserted row that breaks a uniqueness constraint replaces the existing row;
     * one row ID comes back per entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(AppKeyEntity... appKeyEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<AppKeyEntity> appKeyEntities);

    @Query("delete from app_key where appKey = :appKey")
    void deleteAppKey(String appKey);

    @Query("select * from app_key  order by timestamp asc")
    List<AppKeyEntity> loadAllAppKeys();

    @Query("select * from app_key where appKey = :appKey")
    List<AppKeyEntity> queryKey(String appKey);

}
