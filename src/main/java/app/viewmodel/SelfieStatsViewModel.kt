/*
 * Turns a list of selfies into chart points, labels and change values for a statistics view. The
 * methods that read the selfies field, which is set from outside, treat a null list as giving the
 * placeholder chart, an empty label, an empty list or a zero change. Day numbers count from the
 * earliest selfie. The three change methods subtract the latest score from the earliest, divide by
 * 7.0, multiply by 100 and truncate.
 */
package app.viewmodel

import com.github.mikephil.charting.data.Entry
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import androidx.lifecycle.MutableLiveData
import app.listeners.daysBetween
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class SelfieStatsViewModel(
    apiRepository: ApiRepository,
    appRepository: AppRepository,
    val selfieRepository: SelfieRepository
) : UserViewModelBase(appRepository) {

    var selfies : List<Selfie>? = null
    var selectedIndex: Int = 0
    var chartEntries = ArrayList<Entry>()
    var weeklyEntries = ArrayList<Entry>()
    var monthlyEntries = ArrayList<Entry>()
    var loadingState: MutableLiveData<Boolean> = MutableLiveData()
    var firstDayLabel = ""
    var userScoreLabel = ""

    fun getChartEntries(entries: List<Entry>) : List<Entry> {
        // A null list counts as zero, so fewer than five selfies always yields the fixed
        // placeholder curve.
        if (selfies?.count() ?: 0 < 5) {
            return getDefaultChartEntries()
        }

        // A lone point gets a copy at x = 0, so (3, 4.5) becomes (3, 4.5) and (0, 4.5), and the
        // chart has two points to join.
        if (entries.count() == 1) {
            val retVal = ArrayList<Entry>(entries)
            retVal.add(Entry(0f, entries.first().y))
            return retVal
        }

        return entries
    }

    fun getDayNumber(firstSelfieDate: Date, createdAt: Date) : Int {
        // Adds one so that a zero count from daysBetween reads as day 1.
        return firstSelfieDate.daysBetween(createdAt!!) + 1
    }

    fun getDefaultChartEntries() : List<Entry> {
        val retVal = ArrayList<Entry>()
        retVal.add(Entry(0f, 2f))
        retVal.add(Entry(1f, 2.5f))
        retVal.add(Entry(2f, 3.5f))
        retVal.add(Entry(3f, 3f))
        retVal.add(Entry(4f, 4f))
        retVal.add(Entry(5f, 6f))
        retVal.add(Entry(6f, 5.5f))
        retVal.add(Entry(7f, 6.5f))

        return retVal
    }

    fun formatSelfieDate(selfie: Selfie) : String {
        return SimpleDateFormat("MM.dd.yy", Locale.US).format(selfie.createdAt)
    }

    fun getDayLabel(selfie: Selfie) : String {
        val list = selfies ?: return ""
        // first() throws on an empty list, so a non-null list must hold at least one selfie.
        val firstSelfieDate = list.sortSelfiesByDate().first().createdAt

        val retVal = "Day " + getDayNumber(firstSelfieDate, selfie.createdAt!!)
        return retVal
    }

    class SelfieDateDescComparator : Comparator<Selfie> {
        override fun compare(e1: Selfie, e2: Selfie): Int {
            return e2.createdAt.compareTo(e1.createdAt)
        }
    }

    fun getSelfiesWithImages() : List<Selfie>{
        // Keeps selfies with a non-empty imagePath, newest first; a null list gives an empty one.
        val list = selfies ?: return ArrayList<Selfie>()
        val retVal = ArrayList<Selfie>()
        list.forEach {
            if (it.imagePath.count() > 0) {
                retVal.add(it)
            }
        }

        return retVal.sortedWith(SelfieDateDescComparator())
    }

    class SelfieDateAscComparator : Comparator<Selfie> {
        override fun compare(e1: Selfie, e2: Selfie): Int {
                return e1.createdAt.compareTo(e2.createdAt)
        }
    }

    fun List<Selfie>.sortSelfiesByDate() : List<Selfie>  {
        // sortedWith returns a new, stable-sorted list, so the receiver and the selfies field keep
        // their order.
        val notNullList = ArrayList<Selfie>(this)
        return notNullList.sortedWith(SelfieDateAscComparator())
    }

    fun getImageAnalysisChange() : Int {
        var retVal = 0
        // Needs at least three selfies; with scores 5 at the earliest and 3 at the latest, 2 / 7.0
        // * 100 = 28.57 truncates to 28, which is positive because the score fell.
        if (selfies != null && selfies!!.count() > 2) {
            val firstSelfie = selfies!!.minBy { it.createdAt }

            val first = firstSelfie?.imageAnalysisAssesment

            val lastSelfie = selfies!!.maxBy { it.createdAt }
            val last = lastSelfie?.imageAnalysisAssesment

            if (first != null && last != null) {
                retVal = ((first - last) / 7.0 * 100).toInt()
            }
        }

        return retVal
    }

    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1: Calendar = Calendar.getInstance()
        val cal2: Calendar = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        // Compares day of year and year in the default time zone, ignoring the time of day.
        return (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
    }

    fun getLorratroScoreChange() : Int {
        var retVal = 0
        selfies?.let {selfies ->
            val sortedSelfies = selfies.sortSelfiesByDate()
            val days = ArrayList<Int>()
            selfies.forEach {
                days.add(getDayNumber(sortedSelfies.first().createdAt, it.createdAt))
            }

            // Unlike the other change methods, this needs selfies on at least three distinct day
            // numbers, not merely three selfies.
            if (days.toSet().count() > 2) {
                retVal = ((sortedSelfies.first().lorratroAssesment - sortedSelfies.last().lorratroAssesment) / 7.0 * 100).toInt()
            }
        }

        return  retVal
    }

    fun getUserScoreChange() : Int {
        var retVal = 0
        // Same computation as getImageAnalysisChange, applied to the user's own assessment.
        if (selfies != null && selfies!!.count() > 2) {
            val firstSelfie = selfies!!.minBy { it.createdAt }

            val first = firstSelfie?.userAssesment

            val lastSelfie = selfies!!.maxBy { it.createdAt }
            val last = lastSelfie?.userAssesment

            if (first != null && last != null) {
                retVal = ((first - last) / 7.0 * 100).toInt()
            }
        }

        return retVal
    }
}
