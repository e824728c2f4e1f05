/*
 * Captures Map<String, Any?> as a runtime type for Gson parsing in BranchLinkCallback.
 */
package app.ui.listeners

import com.google.gson.reflect.TypeToken

@Suppress("KDocMissingDocumentation")
class ParamsTypeToken : TypeToken<Map<String, Any?>>()
