/*
 * Exposes the repository's selfie list as LiveData, so a screen can observe it through this
 * ViewModel.
 */
package app.nav.community.selfie

import androidx.lifecycle.LiveData
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.AppRepository
import androidx.lifecycle.ViewModel

class SelfieViewModel (val repository: AppRepository) : ViewModel() {
    val selfies: LiveData<List<Selfie>> = repository.selfies
}
