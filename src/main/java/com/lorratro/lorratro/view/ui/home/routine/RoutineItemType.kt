/*
 * Four item kinds that tell routine list entries apart.
 */
package com.lorratro.lorratro.view.ui.home.routine

enum class RoutineItemType {
    HEADER, MORNING, EVENING, TIP
}
