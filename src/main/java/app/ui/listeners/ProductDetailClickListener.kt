package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.ProductDetailFragment

/** The product detail's close button: back to the screen it came from. */
class ProductDetailClickListener(private val fragment: ProductDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
