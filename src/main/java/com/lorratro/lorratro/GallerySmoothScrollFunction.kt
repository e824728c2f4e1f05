/*
 * Turns a position callback into a smooth scroll of the fragment's selfie gallery.
 */
package com.lorratro.lorratro

class GallerySmoothScrollFunction(val fargment: ProgressGalleryFragment): Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        fargment.selfieGallery.smoothScrollToPosition(p1)
    }
}
