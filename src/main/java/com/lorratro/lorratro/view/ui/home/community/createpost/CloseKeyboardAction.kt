/*
 * Callable action that hides the soft keyboard for the post screen, skipped while its activity is
 * null.
 */
package com.lorratro.lorratro.view.ui.home.community.createpost

import app.listeners.hideKeyboard

class CloseKeyboardAction(
    private val fragment: PostToCommunityFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.hideKeyboard(fragment.requireActivity())
    }
}
