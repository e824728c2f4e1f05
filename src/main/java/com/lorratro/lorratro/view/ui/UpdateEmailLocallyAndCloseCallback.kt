/*
 * A single shared dialog callback that ignores its dialog and does nothing.
 */
package com.lorratro.lorratro.view.ui

import app.ui.dialog.TitleMessageDialog

object UpdateEmailLocallyAndCloseCallback: (TitleMessageDialog) -> Unit  {

    override fun invoke(p1: TitleMessageDialog) {
        // no-op
    }
}
