/*
 * Shows the custom kit: an ingredient pager with tabs, a confetti burst, analytics events and a
 * continue button that navigates to the subscription screen. The activity-shared
 * RandomFloatViewModel supplies the questionnaire table to KitProgressObserver, and the
 * fragment-scoped AnalysisViewModel supplies the current ingredient to IngredientLogObserver. The
 * isFromHomePage navigation argument switches between the footer and a close button.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.adapters.IngredientPagerAdapter
import app.listeners.celebrate
import app.listeners.navigateWithDirections
import app.ui.listeners.BackstackLoggingFragment
import app.analysis.registration.callbacks.CustomKitFragmentArgs
import app.analysis.registration.callbacks.IngredientLogObserver
import app.analysis.registration.callbacks.KitProgressObserver
import app.analysis.registration.callbacks.NavigateUpClickListener
import app.viewmodel.RandomFloatViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.Ingredients
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.viewmodel.AnalysisViewModel
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class YourCustomKitFragment : BackstackLoggingFragment(), View.OnClickListener, KoinComponent {

    val viewModel: RandomFloatViewModel by sharedViewModel()
    /**
     * ViewModelProvider(this) scopes this model to the fragment, unlike viewModel, which is shared
     * with the activity; lazy delays creating it until its first use in onStart.
     */
    private val analysisViewModel by lazy { ViewModelProvider(this).get(AnalysisViewModel::class.java) }
    lateinit var mContext: Context
    lateinit var questionnaireTable: QuestionnaireTable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for later use; because the field is lateinit, reading it before onAttach throws.
        this.mContext = context
    }

    override fun onClick(v: View?) {
        // Only clicks on btn_continue navigate; clicks from any other view are ignored.
        if (v!!.id == R.id.btn_continue) {
            val direction: NavDirections =
                ActionOnlyNavDirections(R.id.action_yourCustomKitFragment2_to_subscriptionFragment)
            // Skipped when the fragment has no activity; otherwise this fragment's destination id
            // is passed along with the action.
            activity?.let {
                it.findNavController(R.id.nav_host_fragment).navigateWithDirections(
                    R.id.yourCustomKitFragment2,
                    direction
                )
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment is the owner here, not viewLifecycleOwner, so the observer stays tied to
        // the fragment's lifecycle rather than the view's.
        analysisViewModel.repository.getCurrentIngredient().observe(this, IngredientLogObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btn_continue).setOnClickListener(this)
        requireView().findViewById<ViewPager2>(R.id.vp_ingredients).adapter = IngredientPagerAdapter(
            requireActivity(), requireContext(), Ingredients.getIngredients()
        )
        // With clipToPadding off, neighbouring pages can be drawn inside the pager's padding.
        requireView().findViewById<ViewPager2>(R.id.vp_ingredients).clipToPadding = false

        // The empty strategy leaves the tabs without text or icons. attach() runs after the pager
        // adapter is set, which the mediator requires.
        TabLayoutMediator(requireView().findViewById(R.id.tabLaout),
            requireView().findViewById(R.id.vp_ingredients),
            TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        ).attach()

        // viewLifecycleOwner removes this observer when the view is destroyed, so a recreated view
        // does not add a duplicate.
        viewModel.repository.getQuestionnaireTable()
            .observe(viewLifecycleOwner, KitProgressObserver(this))

        val konfettiView = requireView().findViewById<KonfettiView>(R.id.konfettiView)
        celebrate(konfettiView)

        // Both events are logged each time the view is created, including when it is rebuilt from
        // the back stack.
        EventTracker.instance.trackEvent(
            "customized treatment cta experiment", mapOf("val" to "continue")
        )
        EventTracker.instance.trackEvent("got to customized treatment", mapOf("val" to "continue"))

        // With no arguments, the footer and close button keep their layout defaults and the close
        // button gets no listener.
        if (arguments == null) {
            return
        }
        val isFromHomePage = CustomKitFragmentArgs.fromBundle(requireArguments()).isFromHomePage
        // From the home page, the footer is hidden and the close button is shown; otherwise the
        // footer is shown and the close button is hidden.
        requireView().findViewById<ConstraintLayout>(R.id.rl_footer).visibility =
            if (!isFromHomePage) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.close).visibility =
            if (!isFromHomePage) View.GONE else View.VISIBLE
        // The listener receives the same flag together with this fragment.
        requireView().findViewById<ImageView>(R.id.close)
            .setOnClickListener(NavigateUpClickListener(isFromHomePage, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_your_custom_kit, container, false)
    }
}
