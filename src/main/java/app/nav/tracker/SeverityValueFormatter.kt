/*
 * Maps severity values on a chart axis to labels.
 */
package app.nav.tracker

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class SeverityValueFormatter : ValueFormatter() {
	override fun getFormattedValue(value: Float): String {
		val whole = value % 1.0F == 0.0F

		// Only 1, 2 and 3 are named, as "None", "Mild" and "Intense"; any other value, such as
		// 2.5f or 4f, gives an empty label.
		return when {
			value == 1f -> when (whole) {
				true -> "None"
				else -> ""
			}
			value == 2f -> when (whole) {
				true -> "Mild"
				else -> ""
			}
			value == 3f -> when (whole) {
				true -> "Intense"
				else -> ""
			}
			else -> {
				""
			}
		}
	}


	override fun getFormattedValue(value: Float, axis: AxisBase?): String {
		return getFormattedValue(value)
	}
}
