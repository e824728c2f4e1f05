package app.ui.listeners

/**
 * The subclass keeps Map<String, Any?> as its type argument; BranchLinkCallback reads it through
 * type.
 */
@Suppress("KDocMissingDocumentation")
class ParamsTypeToken : b.h.d.y.a<Map<String, Any?>>()
