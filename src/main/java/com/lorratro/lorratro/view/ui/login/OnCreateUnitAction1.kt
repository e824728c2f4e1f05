/*
 * An empty () -> Unit action: invoking it has no effect.
 */
package com.lorratro.lorratro.view.ui.login

class OnCreateUnitAction1 : () -> Unit {
    override fun invoke() {
    }
}
