package com.lorratro.lorratro

import kotlinx.android.synthetic.main.fragment_progress_gallery.*

class GallerySmoothScrollFunction(val fargment: ProgressGalleryFragment): Function1<Int, Unit> {
    // Animates the gallery to adapter position p1 instead of jumping there.
    override fun invoke(p1: Int) {
        fargment.selfieGallery.smoothScrollToPosition(p1)
    }
}
