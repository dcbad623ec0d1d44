/*
 * Room database with four entity tables, their DAOs and DateConverter for column types; version
 * 17, and exportSchema off means Room writes no schema file. DemoDbHelper builds one instance per
 * IM user file.
 */
package com.drarelio.doctorservice.major.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.drarelio.doctorservice.major.db.converter.DateConverter;
import com.drarelio.doctorservice.major.db.dao.AppKeyDao;
import com.drarelio.doctorservice.major.db.dao.EmUserDao;
import com.drarelio.doctorservice.major.db.dao.InviteMessageDao;
import com.drarelio.doctorservice.major.db.dao.MsgTypeManageDao;
import com.drarelio.doctorservice.major.db.entity.AppKeyEntity;
import com.drarelio.doctorservice.major.db.entity.EmUserEntity;
import com.drarelio.doctorservice.major.db.entity.InviteMessage;
import com.drarelio.doctorservice.major.db.entity.MsgTypeManageEntity;

/**
 * 每个IM用户一个数据库。实现类 AppDatabase_Impl 已生成并提交，实体或版本改动时需一并重新生成。
 */
@Database(entities = {EmUserEntity.class, InviteMessage.class, MsgTypeManageEntity.class, AppKeyEntity.class},
        version = 17, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    // Room supplies each DAO bound to this database, so DAOs are reached only through an
    // AppDatabase instance.
    public abstract EmUserDao userDao();

    public abstract InviteMessageDao inviteMessageDao();

    public abstract MsgTypeManageDao msgTypeManageDao();

    public abstract AppKeyDao appKeyDao();
}
