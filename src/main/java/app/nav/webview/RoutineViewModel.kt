package app.nav.webview

import com.lorratro.lorratro.view.ui.home.routine.RoutineItemType
import e.t.j0_2

class RoutineViewModel : j0_2() {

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

}
