/*
 * Keeps objects in a plain, unsynchronized HashMap until take returns and removes them, logging
 * the map size before and after.
 */
package app.core

import java.util.HashMap
import timber.log.Timber

/**
 * Holds large objects by key until they are taken.
 */
object LargeDataStore {

    private val dataMap: HashMap<String, Any> = HashMap()

    fun putData(key: String, value: Any) {
        // An existing key is overwritten.
        dataMap[key] = value
    }

    fun take(key: String): Any? {
        // A missing key returns null and leaves the size unchanged.
        val r = dataMap[key]
        val before = dataMap.size
        dataMap.remove(key)
        Timber.i("===> item removed from large data map. " +
                "before mapsize: $before after mapsize: ${dataMap.size}")

        return r
    }
}
