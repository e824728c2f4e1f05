package com.lorratro.lorratro.view.ui.analysis

import b.a.a.c

class ContinueWithEmailDialogAction : (c) -> Unit  {
    companion object {
        private val instance =
            ContinueWithEmailDialogAction()

        /**
         * Always returns the one shared instance instead of creating a new action.
         */
        operator fun invoke(): (c) -> Unit {
            return instance
        }
    }

    // The dialog button needs no extra handling
    override fun invoke(p1: c) {
    }
}
