/*
 * Blanks out every chart label, whatever the value or axis.
 */
package app.nav.tracker

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class EmptyValueFormatter : ValueFormatter() {
	override fun getFormattedValue(value: Float): String {
			return ""
	}

	override fun getFormattedValue(value: Float, axis: AxisBase?): String {
		return ""
	}
}
