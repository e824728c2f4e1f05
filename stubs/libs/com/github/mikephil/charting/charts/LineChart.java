// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (MPAndroidChart is not served): the
// settings the app makes, and a plain drawing of the data: each line (filled if asked), the left axis labels and grid,
// and the bottom x labels. Touch gestures (zoom, scale, highlight) are kept as settings only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws the left-axis grid and labels, the x labels and straight lines for each data set; the
 * right axis, legend, description, borders, grid background and entry circles are kept as settings
 * but never drawn.
 */
public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private LineData data;
    private float extraBottomOffset;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerTap = true;
    private boolean drawMarkers = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public XAxis getXAxis() { return xAxis; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float offsetDp) { extraBottomOffset = offsetDp; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // The y range is the data's exact extremes unless limits are set; the library adds 10%
        // space above and below by default.
        if (axisLeft.hasAxisMinimum()) minY = axisLeft.getAxisMinimum();
        if (axisLeft.hasAxisMaximum()) maxY = axisLeft.getAxisMaximum();
        if (maxX == minX) maxX = minX + 1f;
        if (maxY == minY) maxY = minY + 1f;

        // Left labels get a fixed 80 dp column here, where the library measures their width.
        float left = getPaddingLeft() + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? 80f * density : 8f * density);
        float right = getWidth() - getPaddingRight() - 8f * density;
        float top = getPaddingTop() + 8f * density;
        float bottom = getHeight() - getPaddingBottom() - (extraBottomOffset + 24f) * density;
        if (right <= left || bottom <= top) {
            return;
        }

        // left axis: grid lines and labels at each granularity step
        float step = axisLeft.getGranularity() > 0 ? axisLeft.getGranularity() : (maxY - minY) / (axisLeft.getLabelCount() - 1);
        // Granularity is used as the exact label step, not as the library's minimum interval:
        // range 0–50 with granularity 0 and 6 labels gives steps of 10, but granularity 1 over
        // 0–1000 gives 1001 lines.
        for (float v = (float) Math.ceil(minY / step) * step; v <= maxY + 1e-4f; v += step) {
            float y = bottom - (v - minY) / (maxY - minY) * (bottom - top);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            drawLabel(canvas, axisLeft, v, getPaddingLeft() + 4f * density, y, density, Paint.Align.LEFT);
        }

        // x axis: its line and evenly spread labels along the bottom
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        int count = xAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float v = minX + (maxX - minX) * i / (count - 1);
            float x = left + (right - left) * i / (count - 1);
            Paint.Align align = i == 0 ? Paint.Align.LEFT : i == count - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER;
            drawLabel(canvas, xAxis, v, x, bottom + (xAxis.getYOffset() + xAxis.getTextSize()) * density, density, align);
        }

        // the lines
        for (ILineDataSet set : data.getDataSets()) {
            Path line = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float y = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (first) line.moveTo(x, y); else line.lineTo(x, y);
                first = false;
            }
            if (set.isDrawFilledEnabled() && !set.getEntries().isEmpty()) {
                Path fill = new Path(line);
                fill.lineTo(left + (set.getEntries().get(set.getEntries().size() - 1).getX() - minX) / (maxX - minX) * (right - left), bottom);
                fill.lineTo(left + (set.getEntries().get(0).getX() - minX) / (maxX - minX) * (right - left), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(line, paint);
        }
    }

    private void drawLabel(Canvas canvas, AxisBase axis, float value, float x, float y, float density, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(align);
        canvas.drawText(axis.labelFor(value), x, y, paint);
    }
}
