/*
 * Checks two scoring rules on one calculator: the size-weighted sum of spot counts and the
 * cut-offs that turn a score into a band.
 */
package com.lorratro.lorratro

import app.imaging.ImageProcessingManager
import app.imaging.ScoreCalculator
import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the scan's severity rests on: the weighted spot score and its bands. */
class ScoreCalculatorTest {

    private val calculator = ScoreCalculator(ImageProcessingManager(ImageAnalyzer("", "")))

    @Test
    fun spotsAreWeightedFiveTenAndFifteenBySize() {
        // 1·5 + 2·10 + 3·15 = 70; in the second list only the third count scores (1·15 = 15), so
        // the fourth entry adds nothing.
        assertEquals(70, calculator.weightedScore(mutableListOf(1, 2, 3)))
        assertEquals(15, calculator.weightedScore(mutableListOf(0, 0, 1, 9)))
    }

    @Test
    fun scoresFallIntoFourBandsFromClearToSevere() {
        // Each pair sits on an edge: up to 19 gives band 4, 20–84 band 3, 85–189 band 2, 190 and
        // up band 1, so a higher score gives a lower band.
        assertEquals(listOf(4, 3, 3, 2, 2, 1), listOf(19, 20, 84, 85, 189, 190).map { calculator.ageBand(it) })
    }
}
