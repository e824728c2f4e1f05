/*
 * Converts lists of Event to and from JSON text through one shared Gson instance, in both
 * directions.
 */
package com.lorratro.lorratro.model.db.table

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EventTypeConverter {

    val gson = Gson()

    /**
     * Gson writes a null list as the JSON text null.
     */
    fun productTableAmazonProductListToString(list: List<Event>?): String {
        return gson.toJson(list)
    }

    fun stringToProductTableAmazonProductList(data: String?): List<Event> {
        // Null input gives an empty list, never null.
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Event>?>() {}.type
        return gson.fromJson(data, listType)
    }
}
