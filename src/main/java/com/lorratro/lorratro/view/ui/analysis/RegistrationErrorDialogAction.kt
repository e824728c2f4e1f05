package com.lorratro.lorratro.view.ui.analysis

import b.a.a.c

class RegistrationErrorDialogAction : (c) -> Unit  {
    companion object {
        private val instance =
            RegistrationErrorDialogAction()

        /**
         * Always returns the same shared instance; the action holds no state.
         */
        operator fun invoke(): (c) -> Unit {
            return instance
        }
    }

    // The dialog button needs no extra handling
    override fun invoke(p1: c) {

    }
}
