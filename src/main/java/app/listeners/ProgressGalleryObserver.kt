/*
 * Refreshes the gallery fragment on any change from the observed data. It updates views, fills the
 * before and after panels from the current and previous selfie, then rebuilds the selfie list
 * adapter and scrolls to the current selfie. The emitted value is ignored, and everything is read
 * from the fragment's view model.
 */
package app.listeners

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelfieAdapter2
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.GallerySmoothScrollFunction
import com.lorratro.lorratro.R

class ProgressGalleryObserver(private val fragment: ProgressGalleryFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.updateViews()
        // When step is 1, the current selfie goes in the after slot and the previous one in the
        // before slot; any other step swaps them.
        if (fragment.viewModel.step == 1) {
            fragment.showAfterSelfie(
                fragment.viewModel.imagePath(),
                fragment.viewModel.getSelfieDate(),
                fragment.viewModel.getSelfieStatus()
            )
            fragment.showBeforeSelfie(
                fragment.viewModel.previousSelfie.let { if (it == null) "" else it.imagePath },
                fragment.viewModel.previousSelfie.let { if (it == null) "" else fragment.viewModel.getDayLabel(it) },
                fragment.viewModel.previousSelfie.let { if (it == null) "" else fragment.viewModel.formatSelfieDate(it) }
            )
        } else {
            fragment.showBeforeSelfie(
                fragment.viewModel.imagePath(),
                fragment.viewModel.getSelfieDate(),
                fragment.viewModel.getSelfieStatus()
            )
            fragment.showAfterSelfie(
                fragment.viewModel.previousSelfie.let { if (it == null) "" else it.imagePath },
                fragment.viewModel.previousSelfie.let { if (it == null) "" else fragment.viewModel.getDayLabel(it) },
                fragment.viewModel.previousSelfie.let { if (it == null) "" else fragment.viewModel.formatSelfieDate(it) }
            )
        }
        // A new adapter is built on every change and replaces the old one on both the fragment and
        // the RecyclerView.
        fragment.adapter = SelfieAdapter2(
            fragment.requireActivity(),
            fragment.viewModel.getSelfiesWithImages(),
            GallerySmoothScrollFunction(fragment)
        )
        fragment.requireView()
            .findViewById<RecyclerView>(R.id.selfieGallery).adapter = fragment.adapter
        // indexOf returns -1 if the current selfie is not among those with images.
        fragment.requireView().findViewById<RecyclerView>(R.id.selfieGallery).scrollToPosition(
            fragment.viewModel.getSelfiesWithImages()
                .indexOf(fragment.viewModel.selfie)
        )
    }

}
