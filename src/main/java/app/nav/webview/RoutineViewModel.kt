package app.nav.webview

import com.lorratro.lorratro.view.ui.home.routine.RoutineItemType
import androidx.lifecycle.ViewModel

class RoutineViewModel : ViewModel() {

    /**
     * Headers must stay at positions 0 and 2, because RoutineAdapter.isHeader hard-codes those
     * indices.
     */
    val headerItems = arrayListOf<RoutineItem>(
        HeaderItem("Morning"),
        RoutineItem(RoutineItemType.MORNING, null),
        HeaderItem("Evening"),
        RoutineItem(RoutineItemType.EVENING, null)
    )

    /** The morning and evening videos (the ones RoutineAdapter plays), opened full screen. */
    val morningRequest = "https://fast.wistia.com/embed/medias/5njycfwd2e"
    val eveningRequest = "https://fast.wistia.com/embed/medias/6h10ad7ne7"
}
