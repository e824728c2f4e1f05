/*
 * Reacts to a new segmented-button position by updating the tracker fragment. It first bolds the
 * chosen label. Then it either restores the fragment's default axes for position 0, or rebuilds
 * the left axis and loads new line data into the same chart. All chart state lives in the fragment
 * and its view model.
 */
package app.nav.tracker;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.github.mikephil.charting.charts.LineChart;
import com.lorratro.lorratro.R;
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment;

/**
 * Switches the selfie tracker's chart when another metric button is chosen.
 */
public final class SelfieTrackerHolder implements SegmentedButtonGroup.OnPositionChangedListener {
    public final SelfieTrackerFragment fragment;

    public SelfieTrackerHolder(SelfieTrackerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The chart's metric: 0 the skin score, 1 dryness (weeklyEntries), 2 redness
     * (monthlyEntries); the chosen button's label turns semibold.
     */
    @Override
    public void onPositionChanged(int position) {
        fragment.applyFonts(position == 0 ? R.font.avertastd_semibold : R.font.avertastd_regular,
                position == 1 ? R.font.avertastd_semibold : R.font.avertastd_regular,
                position == 2 ? R.font.avertastd_semibold : R.font.avertastd_regular);
        // Position 0 leaves the formatter and axis range to setupChartAxes.
        if (position == 0) {
            fragment.setupChartAxes();
            return;
        }
        // requireView throws IllegalStateException if the fragment has no view, so this must run
        // while the view exists.
        LineChart chart = fragment.requireView().findViewById(R.id.severityChart);
        chart.getAxisLeft().setValueFormatter(new SeverityValueFormatter());
        chart.getAxisLeft().setAxisMinimum(0.5f);
        // The range 0.5 to 3.5 spans three units, matching the three labels set next.
        chart.getAxisLeft().setAxisMaximum(3.5f);
        chart.getAxisLeft().setLabelCount(3);
        // Any position other than 1, including 2, takes the monthly entries and the light red
        // color.
        fragment.setLineChartData(chart, fragment.getViewModel().getChartEntries(position == 1
                        ? fragment.getViewModel().getWeeklyEntries() : fragment.getViewModel().getMonthlyEntries()),
                fragment.getColor(position == 1 ? R.color.colorPrimary : R.color.lightRed));
    }
}
