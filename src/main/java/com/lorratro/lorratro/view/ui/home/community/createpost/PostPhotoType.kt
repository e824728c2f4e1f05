package com.lorratro.lorratro.view.ui.home.community.createpost

/**
Type of post photo (single or double)
 */
enum class PostPhotoType {
    /**
     * Reordering changes ordinals, and renaming changes name() and valueOf() lookups.
     */
    SINGLE, DOUBLE
}
