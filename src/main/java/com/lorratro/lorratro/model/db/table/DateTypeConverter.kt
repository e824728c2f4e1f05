package com.lorratro.lorratro.model.db.table

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Stores a Date as UTC text such as "2021-03-04 08:05:09.123", which sorts in time order.
 */
class DateTypeConverter {

    @TypeConverter
    fun dateToString(date: Date?): String? {
        return date?.let { format().format(it) }
    }

    @TypeConverter
    fun stringToDate(data: String?): Date? {
        return data?.let { format().parse(it) }
    }

    // SimpleDateFormat is not thread-safe, so each call gets its own
    private fun format() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
