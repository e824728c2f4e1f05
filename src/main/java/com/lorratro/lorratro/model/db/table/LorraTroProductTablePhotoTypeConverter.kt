/*
 * Room type converters that store a list of LorraTroProductTablePhoto as one JSON string and
 * rebuild the list on read, with both directions sharing the one Gson instance.
 */
package com.lorratro.lorratro.model.db.table

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LorraTroProductTablePhotoTypeConverter {

    val gson = Gson()

    @TypeConverter
    fun lorraTroProductTablePhotoListToString(list: List<LorraTroProductTablePhoto>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToLorraTroProductTablePhotoList(data: String?): List<LorraTroProductTablePhoto> {
        // A null input returns an empty list at once, without handing anything to Gson to parse.
        if (data == null) {
            return emptyList()
        }
        // TypeToken captures the generic element type, so Gson builds LorraTroProductTablePhoto
        // objects, not maps.
        val listType = object : TypeToken<List<LorraTroProductTablePhoto>?>() {}.type
        return gson.fromJson(data, listType)
    }
}
