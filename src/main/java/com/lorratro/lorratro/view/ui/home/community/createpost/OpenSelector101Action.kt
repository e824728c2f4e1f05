/*
 * Callable action that opens the selfie selector with "101", the result key the post screen uses
 * to fill its first image.
 */
package com.lorratro.lorratro.view.ui.home.community.createpost

import androidx.navigation.fragment.findNavController
import app.nav.community.post.ActionPostToSelfieSelector

class OpenSelector101Action(
    private val fragment: PostToCommunityFragment
) : () -> Unit {
    override fun invoke() {
        fragment
            .findNavController()
            .navigate(ActionPostToSelfieSelector("101"))
    }
}
