// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart is not
// served): what the chart reads from a line data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();
    int getColor();
    int getFillColor();
    int getFillAlpha();
    boolean isDrawFilledEnabled();
    boolean isDrawCirclesEnabled();
    boolean isDrawCircleHoleEnabled();
    float getLineWidth();
}
