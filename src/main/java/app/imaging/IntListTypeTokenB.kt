package app.imaging

/**
 * Subclassing fixes List<Int> as the superclass type argument, readable at runtime.
 */
class IntListTypeTokenB : b.h.d.y.a<List<Int>>() {
}
