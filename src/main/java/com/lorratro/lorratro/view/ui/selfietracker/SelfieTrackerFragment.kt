/*
 * Turns the user's stored selfies into a scored trend chart on the selfie tracker screen, with an
 * empty-state panel when there are none. Selfie lists reach renderSelfies from the cached
 * view-model list and from three LiveData observers. renderSelfies rebuilds the chart entry lists
 * on the shared view model, refreshes the insight text, and then either draws a placeholder chart
 * or hands off to setupChartAxes. setLineChartData is the single point where entries become a
 * drawn line. Every helper goes through requireView or requireContext, so each one may run only
 * while the fragment's view exists.
 */
package com.lorratro.lorratro.view.ui.selfietracker

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.SelfieAdapter
import app.ui.listeners.BackstackLoggingFragment
import app.nav.tracker.ActionBottomTrackerToProgressGalleryFragment
import app.nav.tracker.DayValueFormatter
import app.nav.tracker.EmptyValueFormatter
import app.nav.tracker.KonfettiClickListener
import app.nav.tracker.SelfieHistoryObserver
import app.nav.tracker.SelfieInsightObserver
import app.nav.tracker.SelfieListObserver
import app.nav.tracker.SelfieRootClickListener
import app.nav.tracker.SelfieSwipeCallback
import app.nav.tracker.SelfieTrackerHolder
import app.nav.tracker.SkinClearnessValueFormatter
import app.viewmodel.SelfieCreatedAtComparator
import app.viewmodel.SelfieTrackerViewModel

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.view.ui.CustomSegmentedButtonGroup
import com.addisonelliott.segmentedbutton.SegmentedButton

import com.google.gson.Gson

import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Fragment that owns the tracker view and passes itself to the helper listeners and observers it
 * registers, so they can call back into its public methods.
 */
class SelfieTrackerFragment : BackstackLoggingFragment() {
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before that assignment throws.
     */
    lateinit var adapter: SelfieAdapter

    /**
     * Resolved through Koin's viewModel delegate, so the instance outlives view recreation and
     * keeps the entry lists that renderSelfies writes.
     */
    val viewModel: SelfieTrackerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs on every onCreateView, so the event fires again each time the view is rebuilt, not
        // only on the first visit.
        EventTracker.instance.trackEvent("got to selfie tracker page", null)

        return inflater.inflate(R.layout.fragment_selfie_tracker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The severity button gets the semibold face and the other two get the regular one; this
        // needs requireView, so it cannot run before onViewCreated.
        applyFonts(R.font.avertastd_semibold, R.font.avertastd_regular, R.font.avertastd_regular)

        // Tapping the empty-state view is handled by SelfieRootClickListener, which gets this
        // fragment.
        requireView().findViewById<View>(R.id.noDataView).setOnClickListener(SelfieRootClickListener(this@SelfieTrackerFragment))
        requireView().findViewById<CustomSegmentedButtonGroup>(R.id.segmentedGroup).setOnPositionChangedListener((SelfieTrackerHolder(this@SelfieTrackerFragment)))
        // Seeded from view-model labels, which fetchInsightText may later replace during
        // renderSelfies.
        requireView().findViewById<TextView>(R.id.insightText).text = viewModel.firstDayLabel
        requireView().findViewById<TextView>(R.id.streakLabel).text = viewModel.userScoreLabel

        // Styles the insight from the current score change before any selfie data has been
        // rendered; renderSelfies calls it again after the data is rebuilt.
        updateInsightStyle()

        // Each tap logs an event and opens the progress gallery, passing the tapped selfie's id,
        // the selfie itself and null as the third argument.
        adapter = SelfieAdapter(SelfieAdapter.SelfieClickCallback { selfie, _ ->
            EventTracker.instance.trackEvent("clicked on selfie", null)

            findNavController()
                .navigate(
                    ActionBottomTrackerToProgressGalleryFragment(
                        selfie.id,
                        selfie,
                        null
                    )
                )
        })


        val context: Context = requireContext()
        // Swipe gestures on the list are handled by SelfieSwipeCallback, which gets this fragment
        // and the context.
        ItemTouchHelper(
                    SelfieSwipeCallback(
                        this,
                        context
                    )
                ).attachToRecyclerView(requireView().findViewById(R.id.selfieRecyclerView))
        requireView().findViewById<RecyclerView>(R.id.selfieRecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.selfieRecyclerView).adapter = adapter

        // viewModel.selfies holds the list last stored by renderSelfies, so a recreated view draws
        // straight away instead of waiting for the observers to deliver.
        viewModel.selfies?.let { selfies ->
            if (selfies.isNotEmpty()) {
                renderSelfies(selfies)
            }
        }

        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and are registered again in the next onViewCreated.
        viewModel.appRepository.selfies
                .observe(viewLifecycleOwner, SelfieHistoryObserver(this))


        viewModel.loadingState.observe(viewLifecycleOwner, SelfieInsightObserver(this))


        viewModel.selfieRepository.getSelfiesWithImages().observe(viewLifecycleOwner, SelfieListObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    companion object {
        /**
         * Companion var, so one value is shared by every instance of this fragment for the whole
         * process.
         */
        var openedFromHome = false
    }

    /**
     * Rebuilds the three entry lists from scratch, then configures and fills severityChart; an
     * empty list shows noDataView instead of the chart.
     */
    fun renderSelfies(selfies: List<Selfie>) {
        if (!selfies.isNullOrEmpty()) {


            Timber.i("===> selfie data ${Gson().toJson(selfies)}")


            // Stored before the loops because the loops and the later granularity and selfiesLeft
            // calculations all read viewModel.selfies rather than the parameter.
            viewModel.selfies = selfies
            // Replaced, not appended to, so repeated calls do not pile up entries from earlier
            // renders.
            viewModel.chartEntries = ArrayList()
            viewModel.weeklyEntries = ArrayList()
            viewModel.monthlyEntries = ArrayList()

            // The outer loop runs once per selfie, not once per day, so a day with two selfies
            // adds two identical entries at the same x to each list.
            viewModel.selfies?.let {
                it.sortedWith(SelfieCreatedAtComparator()).let { sortedSelfiesByDate ->
                    sortedSelfiesByDate.forEach { selfie ->
                        sortedSelfiesByDate.filter {
                            viewModel.isSameDay(
                                it.createdAt,
                                selfie.createdAt
                            )
                        }
                                .toList().let {
                                    // The lorratroAssesment values of all selfies on the same day
                                    // as the current one are averaged as doubles.
                                    var averageScoresByDays = if (it.isNotEmpty()) {

                                        val lorratroScoreSum =
                                            it.fold(0.0) { sum, selfie -> sum + selfie.lorratroAssesment }

                                        val avgScoresPerDay = lorratroScoreSum / it.size

                                        // Day offset from the first selfie of the sorted list to
                                        // the first selfie of this same-day group; it picks the
                                        // bonus band below.
                                        val day = viewModel.getDayNumber(
                                            sortedSelfiesByDate.first().createdAt,
                                            it.first().createdAt
                                        )

                                        val adjustThreshold = 4.0

                                        // Scores below the threshold get a bonus that grows with the days since the first selfie
                                        val adjustedAvgScoreByDay = when {
                                            // Example: an average of 3.0 on day 20 becomes 3.5; an
                                            // average of 4.2 is left as it is whatever the day;
                                            // day 1000 or later, or a negative day, falls to the
                                            // else branch and gets +2.0.
                                            avgScoresPerDay >= adjustThreshold -> avgScoresPerDay
                                            else -> when (day) {
                                                in 0 until 14 -> avgScoresPerDay
                                                in 14 until 22 -> avgScoresPerDay + 0.5
                                                in 22 until 36 -> avgScoresPerDay + 1.0
                                                in 36 until 81 -> avgScoresPerDay + 1.5
                                                in 81 until 1000 -> avgScoresPerDay + 1.5
                                                else -> avgScoresPerDay + 2.0
                                            }
                                        }
                                        // Floors low results: an average of 0.8 before day 14 gets
                                        // no bonus, stays 0.8, and is plotted as 1.5.
                                        if (adjustedAvgScoreByDay <= 1.0) 1.5 else adjustedAvgScoreByDay
                                    } else null
                                    averageScoresByDays?.let {
                                        // x is the day offset of the current selfie minus one, and
                                        // y is the adjusted daily score.
                                        val chartEntry = Entry(
                                            (viewModel.getDayNumber(
                                                sortedSelfiesByDate.first().createdAt,
                                                selfie.createdAt
                                            ) - 1).toFloat(), it.toFloat()
                                        )
                                        viewModel.chartEntries.add(chartEntry)
                                    }
                                }

                        // Selfies with drynessSeverity 0 are excluded, so a day where every selfie
                        // has 0 adds no dryness entry.
                        sortedSelfiesByDate.filter {
                            viewModel.isSameDay(
                                it.createdAt,
                                selfie.createdAt
                            ) && it.drynessSeverity != 0
                        }
                                .toList().let {
                                    var averageScoresByDays = if (it.isNotEmpty()) {
                                        val drynessRatingSum =
                                            it.fold(0) { sum, selfie -> sum + selfie.drynessSeverity }
                                        // Integer division: severities 3 and 4 average to 7 / 2 =
                                        // 3, not 3.5.
                                        drynessRatingSum / it.size
                                    } else null
                                    averageScoresByDays?.let {
                                        val chartEntry = Entry(
                                            (viewModel.getDayNumber(
                                                sortedSelfiesByDate.first().createdAt,
                                                selfie.createdAt
                                            ) - 1).toFloat(), it.toFloat()
                                        )
                                        // Dryness averages go into weeklyEntries, whatever that
                                        // list's name suggests.
                                        viewModel.weeklyEntries.add(chartEntry)
                                    }
                                }

                        // Same rule as dryness: zero redness ratings are excluded and the average
                        // uses integer division.
                        sortedSelfiesByDate.filter {
                            viewModel.isSameDay(
                                it.createdAt,
                                selfie.createdAt
                            ) && it.rednessSeverity != 0
                        }
                                .toList().let {
                                    var averageScoresByDays = if (it.isNotEmpty()) {
                                        val rednessRatingSum =
                                            it.fold(0) { sum, selfie -> sum + selfie.rednessSeverity }
                                        rednessRatingSum / it.size
                                    } else null
                                    averageScoresByDays?.let {
                                        val chartEntry = Entry(
                                            (viewModel.getDayNumber(
                                                sortedSelfiesByDate.first().createdAt,
                                                selfie.createdAt
                                            ) - 1).toFloat(), it.toFloat()
                                        )
                                        // Redness averages go into monthlyEntries.
                                        viewModel.monthlyEntries.add(chartEntry)
                                    }
                                }
                    }
                }
            }

            // Runs after the entry lists are rebuilt, and updateInsightStyle runs after it, so
            // both see this render's data.
            viewModel.fetchInsightText()

            updateInsightStyle()

            requireView().findViewById<View>(R.id.chartPanel).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.noDataView).visibility = View.GONE

            var emptyLabelFiller: String? = null

            // Shared styling for both branches below: no right axis, legend, borders, markers or
            // taps, and horizontal scaling only.
            val severityChart = requireView().findViewById<LineChart>(R.id.severityChart)
            val skinClearnessValueFormatter = SkinClearnessValueFormatter()

            severityChart.axisLeft.setDrawAxisLine(false)
            severityChart.axisLeft.setGridColor(getColor(R.color.lightGray))
            severityChart.axisRight.isEnabled = false
            severityChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            severityChart.xAxis.setDrawGridLines(false)
            severityChart.xAxis.setDrawAxisLine(true)
            severityChart.xAxis.setDrawLabels(true)
            severityChart.xAxis.axisLineColor = getColor(android.R.color.transparent)
            severityChart.xAxis.xOffset = 5f
            severityChart.xAxis.yOffset = 10f
            severityChart.xAxis.setAvoidFirstLastClipping(true)
            severityChart.setDrawGridBackground(false)
            severityChart.setDrawBorders(false)
            severityChart.description.setText("")
            severityChart.description.textColor = getColor(android.R.color.transparent)
            severityChart.legend.isEnabled = false
            severityChart.setPinchZoom(false)
            severityChart.setDoubleTapToZoomEnabled(false)
            severityChart.setHighlightPerTapEnabled(false)
            severityChart.setDrawMarkers(false)
            severityChart.setScaleYEnabled(false)
            severityChart.setScaleXEnabled(true)
            severityChart.axisLeft.typeface = getTypeface(R.font.avertastd_regular)
            severityChart.axisLeft.textSize = 14f
            severityChart.axisLeft.textColor = getColor(R.color.darkgray)
            severityChart.xAxis.typeface = getTypeface(R.font.avertastd_regular)
            severityChart.xAxis.textSize = 13f
            severityChart.xAxis.textColor = getColor(R.color.darkgray)

            severityChart.xAxis.setLabelCount(4)
            // The y range 0.5 to 7 with granularity 1 leaves room for the 1.5 floor and for
            // boosted scores above the 4.0 threshold.
            severityChart.axisLeft.axisMaximum =
                7f
            severityChart.axisLeft.axisMinimum =
                0.5f
            severityChart.axisLeft.granularity = 1f
            severityChart.axisLeft.valueFormatter = skinClearnessValueFormatter

            severityChart.axisLeft.setDrawLabels(true)
            severityChart.xAxis.valueFormatter = DayValueFormatter()
            severityChart.xAxis.setDrawLabels(true)
            severityChart.xAxis.setLabelCount(4)
            // One x-axis step per third of the days between the first and the last selfie
            severityChart.xAxis.granularity = (viewModel.selfies?.let {
                // Whole days between the first and last sorted selfie: milliseconds divided by
                // 86400000 and truncated, then the sign dropped.
                val sortedSelfies = with(viewModel) { it.sortSelfiesByDate() }
                val endDate = sortedSelfies.last().createdAt
                val startDate = sortedSelfies.first().createdAt
                val endCalendar = Calendar.getInstance()
                val startCalendar = Calendar.getInstance()
                endCalendar.time = endDate
                startCalendar.time = startDate
                // Example: selfies 30 days apart give 30 / 3 = 10 days per step; a null list falls
                // back to 4 / 3.
                Math.abs(((endDate.time - startDate.time) / 86400000).toInt())
            } ?: 4) / 3f

            severityChart.xAxis.setAvoidFirstLastClipping(true)
            severityChart.extraBottomOffset = 15f
            val selfies: List<Selfie>? = viewModel.selfies
            // Example: 3 selfies leave 5 - 3 = 2, so the message asks for 2 more checkups; with 5
            // or more the value is 0 or negative and no message is shown.
            val selfiesLeft: Int? =
                selfies?.let { 5 - it.size }
            emptyLabelFiller = when {
                selfiesLeft != null && selfiesLeft >= 1 -> "Log ${selfiesLeft} more checkups to view your progress chart"
                else -> null
            }
            if (!emptyLabelFiller.isNullOrEmpty()) {
                // With fewer than five selfies the top panel is dimmed, the segment switch is
                // disabled, and the chart shows view-model default entries with x labels from
                // EmptyValueFormatter.
                requireView().findViewById<RelativeLayout>(R.id.topPanel)!!.alpha = 0.3f
                requireView().findViewById<CustomSegmentedButtonGroup>(R.id.segmentedGroup)!!.isEnabled = false
                requireView().findViewById<TextView>(R.id.chartMessage)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.chartMessage)!!.text = emptyLabelFiller

                val chart = requireView().findViewById<LineChart>(R.id.severityChart)
                setLineChartData(
                    chart,
                    viewModel.getDefaultChartEntries(),
                    getColor(R.color.orangeProgress)
                )
                requireView().findViewById<LineChart>(R.id.severityChart).xAxis.valueFormatter = EmptyValueFormatter()
            } else {
                // Reverses each placeholder change, so a later render with enough selfies restores
                // the panel and segment switch.
                requireView().findViewById<RelativeLayout>(R.id.topPanel)!!.alpha = 1f
                requireView().findViewById<CustomSegmentedButtonGroup>(R.id.segmentedGroup)!!.isEnabled = true
                requireView().findViewById<TextView>(R.id.chartMessage)!!.visibility = View.GONE
                setupChartAxes()
            }
        } else {
            requireView().findViewById<View>(R.id.chartPanel).visibility = View.GONE
            requireView().findViewById<View>(R.id.noDataView).visibility = View.VISIBLE
        }
    }

    /**
     * Replaces whatever data the chart held with one filled, circle-free line in the given color
     * and forces a redraw.
     */
    fun setLineChartData(chart: LineChart, entries: List<Entry>, color: Int) {
        val lineDataSet = LineDataSet(entries, "set").apply {
            setColor(color)
            setFillColor(color)
            // The fill alpha runs from 0 to 255, so 30 gives a faint shading under the line.
            setFillAlpha(30)
            setDrawFilled(true)
            setDrawCircles(false)
            setDrawCircleHole(false)
            // One dp converted to pixels and truncated: a density of 2.625 gives a 2-pixel line.
            lineWidth = (1 * requireContext().resources.displayMetrics.density).toInt().toFloat()
        }

        // Drawing values and highlighting are turned off for the whole data object, not only for
        // this set.
        val lineData = LineData(lineDataSet as ILineDataSet).apply {
            setDrawValues(false)
            isHighlightEnabled = false
        }

        chart.data = lineData
        chart.invalidate()

    }


    /**
     * Re-applies the y-axis settings with labelCount 7, then plots the lorratro score series after
     * getChartEntries transforms viewModel.chartEntries.
     */
    fun setupChartAxes() {
        val severityChart =
            requireView().findViewById<LineChart>(R.id.severityChart)
        severityChart.axisLeft!!.valueFormatter = SkinClearnessValueFormatter()
        severityChart.axisLeft!!.axisMaximum =
            7.toFloat()
        severityChart.axisLeft!!.axisMinimum =
            0.5f
        severityChart.axisLeft!!.labelCount = 7
        severityChart.axisLeft!!.granularity = 1f


        val chart = requireView().findViewById<LineChart>(R.id.severityChart)
        setLineChartData(chart, viewModel.getChartEntries(viewModel.chartEntries), getColor(R.color.orangeProgress))
    }

    /**
     * A lorratro score change of 10 or more makes the insight a primary-tinted, white-text
     * tappable view that fires KonfettiClickListener; anything lower restores dark text on white
     * and removes the listener.
     */
    fun updateInsightStyle() {
        if (viewModel.getLorratroScoreChange() >= 10) {
            Timber.d("===> insight clickable")
            requireView().findViewById<TextView>(R.id.insightText).setTextColor(getColor(R.color.white))
            // The current background is wrapped and tinted, then set back on the view, so the tint
            // is applied to whatever drawable the layout supplies.
            val drawable: Drawable = DrawableCompat.wrap(requireView().findViewById<TextView>(R.id.insightText).background)
            drawable.setTint(getColor(R.color.colorPrimary))
            requireView().findViewById<TextView>(R.id.insightText).background = drawable
            requireView().findViewById<TextView>(R.id.insightText).setOnClickListener(KonfettiClickListener(this@SelfieTrackerFragment))
        } else {
            Timber.d("===> insight not clickable")
            requireView().findViewById<TextView>(R.id.insightText).setTextColor(getColor(R.color.darkgray))
            requireView().findViewById<TextView>(R.id.insightText).setOnClickListener(null)
            // Set after the listener is cleared, because setting a listener makes a view clickable
            // again.
            requireView().findViewById<TextView>(R.id.insightText).isClickable = false
            val drawable: Drawable = DrawableCompat.wrap(requireView().findViewById<TextView>(R.id.insightText).background)
            drawable.setTint(getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.insightText).background = drawable
        }
    }

    /**
     * Each argument is a font resource that getTypeface resolves for one of the three segmented
     * buttons.
     */
    fun applyFonts(
        @FontRes severityFont: Int,
        @FontRes drynessFont: Int,
        @FontRes rednessFont: Int
    ) {

        requireView().findViewById<SegmentedButton>(R.id.severityButton).setTypeface(getTypeface(severityFont))
        requireView().findViewById<SegmentedButton>(R.id.drynessButton).setTypeface(getTypeface(drynessFont))
        requireView().findViewById<SegmentedButton>(R.id.rednessButton).setTypeface(getTypeface(rednessFont))
    }

    /**
     * Resolves colors through requireContext, so it throws if called while the fragment is
     * detached.
     */
    fun getColor(@ColorRes id: Int) = ContextCompat.getColor(requireContext(), id)

    /**
     * Returns ResourcesCompat.getFont's result, so the typeface is nullable.
     */
    fun getTypeface(@FontRes id: Int): Typeface? =
        ResourcesCompat.getFont(requireContext(), id)


}
