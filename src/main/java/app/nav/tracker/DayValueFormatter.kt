/*
 * Formats chart values as day labels.
 */
package app.nav.tracker

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class DayValueFormatter : ValueFormatter() {
	override fun getFormattedValue(value: Float): String {
		// Negative values are clamped to "Day 0", and toInt truncates, so -0.5 gives "Day 0" and
		// 3.7 gives "Day 3".
		return when (value < 0) {
			true -> "Day 0"
			else -> "Day ${value.toInt()}"
		}
	}

	override fun getFormattedValue(value: Float, axis: AxisBase?): String {
		return getFormattedValue(value)
	}
}
