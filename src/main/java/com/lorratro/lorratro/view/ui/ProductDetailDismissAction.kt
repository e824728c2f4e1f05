package com.lorratro.lorratro.view.ui

/** The "supplements removed" dialog's button: the dialog closes itself, nothing else happens. */
object ProductDetailDismissAction : () -> Unit {
    override fun invoke() = Unit
}
