/*
 * Holds a dialog's type and texts; any text that is not given defaults to an empty string.
 */
package app.common.ui

import com.lorratro.lorratro.view.utils.DialogType

data class DialogData(
    val type: DialogType,
    val title: String = "",
    val message: String = "",
    val positiveText: String = "",
    val negativeText: String = ""
)
