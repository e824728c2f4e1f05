/*
 * Pages through ingredients in a ViewPager2, creating one IngredientFragment per position and
 * passing only that position in its arguments under "section_number". Each fragment looks its
 * ingredient up again in Ingredients.getIngredients() rather than in the list given to the
 * adapter. That list therefore sets only the page count and has to line up index for index with
 * the stored ingredients. The fragment fills in the title and description, maps the ingredient's
 * image label to a bundled drawable, and hands that drawable to the shared ImageLoader.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.ImageLoader
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Ingredient
import com.lorratro.lorratro.model.db.Ingredients

class IngredientPagerAdapter(fm: FragmentActivity, context: Context, private val ingredientsList: List<Ingredient>) : FragmentStateAdapter(fm) {

    private val viewCache = HashMap<Int, View?>()

    override fun getItemCount() = ingredientsList.size

    /**
     * Only the index goes into the arguments, so a fragment recreated from saved state still knows
     * its page.
     */
    override fun createFragment(position: Int): Fragment = IngredientFragment().apply { arguments = Bundle().apply { putInt("section_number", position) } }

    /**
     * Fragment that shows an ingredient's title, image and description.
     */
    class IngredientFragment : Fragment() {

        companion object {
            const val SECTION_INDEX_DEFAULT = 0
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {

            val view = inflater.inflate(R.layout.fragment_ingredient, container, false)

            // The ingredient comes from Ingredients.getIngredients() rather than the adapter's
            // list; missing arguments or an index past that list's end throws.
            val ingredient = Ingredients.getIngredients()[arguments!!.getInt("section_number")]

            view.findViewById<TextView>(R.id.tv_ingredients_title)
                .text = ingredient.title

            val resources = requireContext().resources
            // The label picks a bundled drawable: "hazel" gives feature_image_6, and any unlisted
            // label falls back to feature_image_headshot.
            val drawable = ResourcesCompat.getDrawable(
                resources,
                when(ingredient.image_label){
                    "licorice" -> R.drawable.feature_image_5
                    "hazel" -> R.drawable.feature_image_6
                    "aloe" -> R.drawable.aloe
                    "ascorbic_acid" -> R.drawable.ascorbic_acid
                    "deionized_water" -> R.drawable.deionized_water
                    "acetate" -> R.drawable.feature_image_7
                    "cucumber" -> R.drawable.feature_image_8
                    else -> R.drawable.feature_image_headshot
                },
                null)

            if (drawable != null)
            {
                // The shared loader is created on first use and reused by later fragments and
                // adapters.
                if (ImageLoader.instance == null)
                    ImageLoader.instance = ImageLoader()

                ImageLoader.instance?.loadDrawable(context = requireContext(),
                    drawable = drawable,
                    imageView = view.findViewById<ImageView>(R.id.iv_ingredient))
            }

                view.findViewById<TextView>(R.id.tv_ingredients_description)
                    .text = ingredient.description

                return view
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
