/*
 * Room row tying a message type string to an extra field; Room reads and writes the private fields
 * through these getters and setters.
 */
package com.drarelio.doctorservice.major.db.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 消息类型管理（em_msg_type 表），type 唯一
 */
@Entity(tableName = "em_msg_type", indices = {@Index(value = {"type"}, unique = true)})
public class MsgTypeManageEntity {
    @PrimaryKey
    private int id;
    // Unique in the table, though SQLite lets several rows hold a null type.
    private String type;
    private String extField;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }
}
