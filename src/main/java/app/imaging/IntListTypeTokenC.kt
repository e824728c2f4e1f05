/*
 * TypeToken subclass that gives Gson the full List<Int> type.
 */
package app.imaging

import com.google.gson.reflect.TypeToken

class IntListTypeTokenC : TypeToken<List<Int>>() {
}
