package app.imaging

/**
 * Subclassing fixes List<Int> as the superclass type argument, readable at runtime.
 */
class IntListTypeTokenC : b.h.d.y.a<List<Int>>() {
}
