/*
 * Callable action run once a post exists: it publishes a "postCreated" fragment result with a true
 * flag, then pops the post screen.
 */
package com.lorratro.lorratro.view.ui.home.community.createpost

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class PostCreatedAction(
    private val fragment: PostToCommunityFragment
) : () -> Unit {
    override fun invoke() {
        val bundle = bundleOf("postCreated" to true)
        // Both the request key and the bundle key are "postCreated", so a listener on the previous
        // screen must use the same key.
        fragment.setFragmentResult("postCreated", bundle)
        fragment.findNavController().navigateUp()
    }
}
