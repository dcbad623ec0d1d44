package com.drarelio.doctorservice.major.db.dao;

import androidx.room.Dao;

/**
 * em_invite_message 表；目前没有查询
 */
@Dao
public interface InviteMessageDao {
}
