/*
 * A row of the routine list: its type and an optional title.
 */
package app.nav.webview

import com.lorratro.lorratro.view.ui.home.routine.RoutineItemType

open class RoutineItem(var type: RoutineItemType, var title: String?)
