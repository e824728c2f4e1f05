// Stand-in for SegmentedButton's com.addisonelliott.segmentedbutton.SegmentedButton (not served,
// see SegmentedButtonGroup): one labelled button of the group; its label is android:text and
// setTypeface sets its font.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SegmentedButton extends AppCompatTextView {
    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
