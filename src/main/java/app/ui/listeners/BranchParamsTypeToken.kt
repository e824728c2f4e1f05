/*
 * Captures the generic Map<String, Any> type so that Gson can deserialize a JSON object into a
 * map.
 */
package app.ui.listeners

import com.google.gson.reflect.TypeToken

class BranchParamsTypeToken : TypeToken<Map<String, Any>>()
