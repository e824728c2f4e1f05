/*
 * Shows the custom kit sheet: it inflates its layout, wires the close button, fills the ingredient
 * pager and observes the stored questionnaire. Work happens in onViewCreated: the close button
 * gets a KitCloseClickListener holding this sheet, the pager an IngredientPagerAdapter over
 * Ingredients.getIngredients(), and the questionnaire LiveData from the shared view model's
 * repository a TreatmentProgressObserver, also holding this sheet.
 */
package com.lorratro.lorratro.view.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.adapters.IngredientPagerAdapter
import app.nav.article.BaseBottomSheet
import app.nav.article.KitCloseClickListener
import app.nav.article.TreatmentProgressObserver
import app.viewmodel.RandomFloatViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.Ingredients
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The custom kit as a sheet over the paywall (its menu's ingredients): the kit's ratings from the
 * stored questionnaire, and its ingredients.
 */
class YourCustomKitBottomsheet : BaseBottomSheet() {

    /**
     * Koin's sharedViewModel takes the instance scoped to the host activity, so the sheet reads
     * the same repository as the activity's other screens.
     */
    val questionnaireViewModel: RandomFloatViewModel by sharedViewModel()
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var questionnaireTable: QuestionnaireTable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_your_custom_kit_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.close).setOnClickListener(KitCloseClickListener(this))
        view.findViewById<ViewPager2>(R.id.vp_ingredients).adapter =
            IngredientPagerAdapter(requireActivity(), requireContext(), Ingredients.getIngredients())
        // Observing with viewLifecycleOwner stops delivery when the sheet's view is destroyed, so
        // the observer never gets rows for a view that is gone.
        questionnaireViewModel.repository.getQuestionnaireTable()
            .observe(viewLifecycleOwner, TreatmentProgressObserver(this))
    }
}
