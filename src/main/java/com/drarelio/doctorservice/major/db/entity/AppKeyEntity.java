/*
 * Room row for app_key: one row per key string, with a timestamp set after construction.
 */
package com.drarelio.doctorservice.major.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 使用过的 appKey（app_key 表）
 */
@Entity(tableName = "app_key")
public class AppKeyEntity {
    /**
     * The key string is the primary key, so each key has at most one row.
     */
    @PrimaryKey
    @NonNull
    private String appKey;
    private double timestamp;

    public AppKeyEntity(@NonNull String appKey) {
        this.appKey = appKey;
    }

    @NonNull
    public String getAppKey() {
        return appKey;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
