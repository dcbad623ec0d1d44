/*
 * Room access to em_msg_type rows: batch insert, delete and update of entities, plus lookup of all
 * rows or of one row by type.
 */
package com.drarelio.doctorservice.major.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drarelio.doctorservice.major.db.entity.MsgTypeManageEntity;

import java.util.List;

@Dao
public interface MsgTypeManageDao {

    /**
     * REPLACE removes any row clashing on id or on the unique type, then inserts the new one;
     * returns one row id per entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(MsgTypeManageEntity... msgTypeManageEntities);

    @Delete
    void delete(MsgTypeManageEntity... msgTypeManageEntities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(MsgTypeManageEntity... msgTypeManageEntities);

    @Query("select * from em_msg_type")
    List<MsgTypeManageEntity> loadAllMsgTypeManage();

    /**
     * Returns null when no row has this type.
     */
    @Query("select * from em_msg_type where type = :type")
    MsgTypeManageEntity loadMsgTypeManage(String type);
}
