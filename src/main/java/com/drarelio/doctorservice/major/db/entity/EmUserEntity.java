/*
 * Room row for em_users, keyed and uniquely indexed on username.
 */
package com.drarelio.doctorservice.major.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * IM联系人（em_users 表）；字段顺序即列顺序
 */
@Entity(tableName = "em_users", primaryKeys = {"username"}, indices = {@Index(value = {"username"}, unique = true)})
public class EmUserEntity {
    // Defaults to an empty string, so the non-null primary key is never null on a new object.
    @NonNull
    public String username = "";
    public String nickname;
    public String initialLetter;
    public String avatar;
    public int contact;
    public long lastModifyTimestamp;
    public long modifyInitialLetterTimestamp;
    public String email;
    public String phone;
    public int gender;
    public String sign;
    public String birth;
    public String ext;
}
