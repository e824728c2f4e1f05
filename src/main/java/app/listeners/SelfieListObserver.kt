/*
 * Initialises the gallery view model whenever a non-null selfie list arrives, pairing the list
 * with the selfieId from the fragment's navigation arguments.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.model.db.table.Selfie as LocalMaterialSelfieTable

class SelfieListObserver(private val fragment: ProgressGalleryFragment) : Observer<List<LocalMaterialSelfieTable>> {

    override fun onChanged(materialSelfieList: List<LocalMaterialSelfieTable>?) {
        materialSelfieList?.let { localMatSelfieList ->
            val selfieId = ProgressGalleryFragmentArgs.fromBundle(fragment.requireArguments()).selfieId
            val viewModel = fragment.viewModel
            viewModel.init(selfieId, localMatSelfieList)
        }
    }
}
