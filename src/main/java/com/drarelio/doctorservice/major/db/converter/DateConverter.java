/*
 * Converts between nullable Date objects and epoch-millisecond Long values so Room can store dates
 * as numbers, with null mapping to null both ways.
 */
package com.drarelio.doctorservice.major.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
