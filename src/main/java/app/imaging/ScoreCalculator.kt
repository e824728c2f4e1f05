/*
 * Small integer scoring helpers: a weighted sum over three counts, and a banding of an age value.
 */
package app.imaging

class ScoreCalculator(var imageProcessingManager: ImageProcessingManager) {


    /**
     * Needs at least three entries, weighted 5, 10 and 15, so [1, 2, 3] gives 5 + 20 + 45 = 70.
     */
    fun weightedScore(smallAreaTotal: MutableList<Int>): Int {
        val minKey = 0
        val maxKey = 2
        val minValue: Int = 5
        val maxValue: Int = 15

        return smallAreaTotal[minKey]*minValue + smallAreaTotal[1]*10 + smallAreaTotal[maxKey]*maxValue
    }

    // Below 20 gives 4, 20..84 gives 3, 85..189 gives 2, 190 and above gives 1.
    fun ageBand(age: Int): Int {
        return when {
            age < 20 -> 4
            age in 20..84 -> 3
            age in 85..189 -> 2
            age < 190 -> 9999
            else -> 1
        }
    }
}
