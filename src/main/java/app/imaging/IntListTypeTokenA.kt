package app.imaging

/**
 * Subclassing fixes List<Int> as the superclass type argument, readable at runtime.
 */
class IntListTypeTokenA : b.h.d.y.a<List<Int>>() {


}
