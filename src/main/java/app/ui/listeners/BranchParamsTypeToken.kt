package app.ui.listeners

import b.h.d.y.a

/**
 * Subclassing keeps Map<String, Any> in the generic superclass, so the type argument is available
 * at runtime.
 */
class BranchParamsTypeToken : a<Map<String, Any>>()
