/*
 * Shows a help sheet for one acne type, choosing its title, image and description from a string
 * extra on the hosting activity's intent. onViewCreated reads the "acneType" and "gender" extras,
 * then removes them from the intent, so they are used only once. It maps one of four exact keys to
 * matching string and drawable resources. Any other value, or none at all, leaves the inflated
 * layout as it is. The close icon pops this destination through the activity's nav_host_fragment
 * controller. The other lifecycle overrides add Timber logging around the default behaviour.
 */
package com.lorratro.lorratro.view.ui.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import app.listeners.popBackStackIfAt
import app.nav.article.BaseBottomSheet
import app.login.listeners.LoginViewModel
import com.lorratro.lorratro.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class AcneTypeHelpBottomSheet : BaseBottomSheet(), View.OnClickListener,
    KoinComponent {

    private val viewModel: LoginViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach:")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate:")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView:")
        return inflater.inflate(R.layout.layout_acne_type_bottomsheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated:")
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this)
        // The data comes from the activity's intent rather than this fragment's arguments, so
        // whoever sets those extras on the activity decides what the sheet shows.
        val acneType = activity?.intent?.getStringExtra("acneType")
        val gender = activity?.intent?.getStringExtra("gender")
        // After removal, a later showing of this sheet in the same activity reads null and keeps
        // the layout defaults unless the extras are set again.
        activity?.intent?.removeExtra("acneType")
        activity?.intent?.removeExtra("gender")
        // A null extra skips the switch entirely.
        acneType?.let {
            // Matching is exact and case-sensitive: "Severe" or "MILD" matches no branch, and the
            // title, image and description stay as inflated.
            when(it) {
                "severe" ->{
                    requireView().findViewById<TextView>(R.id.acneTypeTitle).text = getString(R.string.severe_acne)
                    requireView().findViewById<ImageView>(R.id.acneTypeImage).setImageResource(R.drawable.severe_acne)
                    requireView().findViewById<TextView>(R.id.acneTypeDescription).text = getString(R.string.acne_type_severe_desc)
                }
                "mild" ->{
                    requireView().findViewById<TextView>(R.id.acneTypeTitle).text = getString(R.string.mild_acne)
                    requireView().findViewById<ImageView>(R.id.acneTypeImage).setImageResource(R.drawable.mild_acne)
                    requireView().findViewById<TextView>(R.id.acneTypeDescription).text = getString(R.string.acne_type_mild_desc)
                }
                "moderate" ->{
                    requireView().findViewById<TextView>(R.id.acneTypeTitle).text = getString(R.string.moderate_acne)
                    requireView().findViewById<ImageView>(R.id.acneTypeImage).setImageResource(R.drawable.moderate_acne)
                    requireView().findViewById<TextView>(R.id.acneTypeDescription).text = getString(R.string.acne_type_moderate_desc)
                }
                "blackheads" ->{
                    requireView().findViewById<TextView>(R.id.acneTypeTitle).text = getString(R.string.blackheads)
                    requireView().findViewById<ImageView>(R.id.acneTypeImage).setImageResource(R.drawable.blackheads)
                    requireView().findViewById<TextView>(R.id.acneTypeDescription).text = getString(R.string.acne_type_blackhead_desc)
                }
            }
        }


    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause:")
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.close -> {
                Timber.d("closeFragment:")
                activity?.let {
                    // Uses the activity's nav_host_fragment controller with this sheet's
                    // destination id; nothing happens when the sheet is not attached to an
                    // activity.
                    Navigation.findNavController(it, R.id.nav_host_fragment).popBackStackIfAt(R.id.acneTypeHelpBottomSheetDialog)
                }
            }
        }
    }

}
