/*
 * Stores one invite notice per row in em_invite_message.
 */
package com.drarelio.doctorservice.major.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 好友/群邀请通知（em_invite_message 表），以 time 为主键
 */
@Entity(tableName = "em_invite_message")
public class InviteMessage {
    public int id;
    public String from;
    /**
     * Two notices with the same time share a key, so they collide in the table.
     */
    @PrimaryKey
    public long time;
    public String reason;
    public String type;
    public String status;
    public String groupId;
    public String groupName;
    public String groupInviter;
    public boolean isUnread;
}
