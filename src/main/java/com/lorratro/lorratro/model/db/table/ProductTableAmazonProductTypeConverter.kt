/*
 * Lets Room keep a product's Amazon listings in one text column by writing the list as JSON with
 * Gson and parsing it back.
 */
package com.lorratro.lorratro.model.db.table

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ProductTableAmazonProductTypeConverter {
    // Gson
    val gson = Gson()

    @TypeConverter
    fun productTableAmazonProductListToString(list: List<ProductTableAmazonProduct>?): String? {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToProductTableAmazonProductList(data: String?): List<ProductTableAmazonProduct> {
        // A null column reads back as an empty list, not null.
        if (data == null) {
            return emptyList()
        }

        // The anonymous TypeToken subclass keeps the list's element type, which generic erasure
        // would otherwise lose.
        val listType = object : TypeToken<List<ProductTableAmazonProduct>>() {}.type
        return gson.fromJson(data, listType)
    }
}
