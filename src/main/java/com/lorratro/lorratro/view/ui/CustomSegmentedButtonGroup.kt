/*
 * Extends the segmented button group so it hands back no saved instance state.
 */
package com.lorratro.lorratro.view.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup

class CustomSegmentedButtonGroup (
    context: Context,
    attrs: AttributeSet?
) : SegmentedButtonGroup(context, attrs) {

    private val _savedViewStates = mutableMapOf<Int, Parcelable>()

    /**
     * The parent's save still runs, but its result is discarded.
     */
    override fun onSaveInstanceState(): Parcelable? {
        (super.onSaveInstanceState())
        return null
    }

}
