/*
 * A routine list entry of HEADER type that carries only a title.
 */
package app.nav.webview

import com.lorratro.lorratro.view.ui.home.routine.RoutineItemType

class HeaderItem(title: String) : RoutineItem(RoutineItemType.HEADER, title)
