/*
 * Turns selfie lists into JSON text and back with one Gson instance.
 */
package com.lorratro.lorratro.model.db.table

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SelfieTypeConverter {
    val gson: Gson = Gson()

    fun productTableAmazonProductListToString(list: List<Selfie?>?): String {
        return gson.toJson(list)
    }

    fun stringToProductTableAmazonProductList(data: String?): List<Selfie>? {
        if (data == null) {
            // Null input yields an empty list, not null.
            return emptyList()
        }
        // The anonymous TypeToken keeps the List<Selfie> type argument, so Gson builds Selfie
        // objects.
        val listType = object :
            TypeToken<List<Selfie>>() {}.type
        return gson.fromJson<List<Selfie>>(data, listType)
    }
}
