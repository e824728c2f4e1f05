package com.lorratro.lorratro.view.ui.home.routine

import app.nav.webview.RoutineAdapter

class MorningClickAction(private val holder: RoutineAdapter.MorningViewHolder) :
    () -> Unit {
    override fun invoke() {
        // Does nothing if the adapter or onSelected is gone. Position may be -1 mid-update.
        holder.outerAdapter?.get()?.onSelected?.invoke(holder.adapterPosition)
    }
}
