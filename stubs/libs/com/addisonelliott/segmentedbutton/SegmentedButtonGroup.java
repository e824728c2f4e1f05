// Stand-in for SegmentedButton's com.addisonelliott.segmentedbutton.SegmentedButtonGroup
// (com.addisonelliott:SegmentedButton is published only on JitPack, not a registry reached here):
// a row of buttons of which one is selected. A tap on a child selects it and tells the
// OnPositionChangedListener its position; a disabled group ignores taps. No slide animation.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnPositionChangedListener listener;
    private int position;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> {
            if (isEnabled()) setPosition(indexOfChild(v), true);
        });
        child.setSelected(getChildCount() - 1 == position);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position, boolean animate) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        if (listener != null) listener.onPositionChanged(position);
    }
}
