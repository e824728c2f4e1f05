/*
 * Shows a bitmap from the navigation arguments in a zoomable PhotoView, entering with a
 * shared-element move transition. A MatViewModel is shared with the hosting activity. Clicks on
 * the picture go to a FullScreenClickListener built on this fragment.
 */
package com.lorratro.lorratro

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import app.core.ImageLoader
import app.listeners.FullScreenClickListener
import app.listeners.FullScreenImageFragmentArgs
import app.viewmodel.MatViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 *  It will be responsible for showing the image in full screen.
 */

class FullScreenImageFragment : Fragment() {

    private val viewModel by sharedViewModel<MatViewModel>()

    /**
     * Running this in the constructor means ImageLoader.instance is set once any instance of this
     * fragment exists; a loader that already exists is kept rather than replaced.
     */
    init {
        // Make sure the shared image loader exists
        if (ImageLoader.instance == null) {
            ImageLoader.instance = ImageLoader()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition is set before the view is created, so the entering shared element
        // animates with the platform move transition.
        sharedElementEnterTransition = TransitionInflater.from(context!!).inflateTransition(
            android.R.transition.move
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_full_screen_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val image = FullScreenImageFragmentArgs.fromBundle(it).image
            requireView().findViewById<PhotoView>(R.id.picture).setImageBitmap(image)
        }
        // The click listener is attached even when no arguments, and therefore no image, were
        // supplied.
        requireView().findViewById<PhotoView>(R.id.picture).setOnClickListener(FullScreenClickListener(this))
    }
}
