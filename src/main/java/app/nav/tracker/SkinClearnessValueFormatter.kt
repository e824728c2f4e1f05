/*
 * Labels skin-clearness chart values.
 */
package app.nav.tracker

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class SkinClearnessValueFormatter : ValueFormatter() {
	override fun getFormattedValue(value: Float): String {
		// Only the odd steps 1, 3, 5 and 7 get text; 4f or 2f give an empty string, which leaves
		// gaps between the labeled ticks.
		return 	if (value == 1f) "Severe"
		else	if (value == 3f) "Moderate"
		else	if (value == 5f) "Mild"
		else	if (value == 7f) "Clear Skin"
		else ""
	}


	override fun getFormattedValue(value: Float, axis: AxisBase?): String {
		return getFormattedValue(value)
	}
}
