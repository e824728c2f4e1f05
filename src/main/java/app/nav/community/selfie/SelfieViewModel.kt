package app.nav.community.selfie

import androidx.lifecycle.LiveData
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.AppRepository
import e.t.j0_2

/**
 * Hands out repository.selfies as is. No sorting or filtering happens here.
 */
class SelfieViewModel (val repository: AppRepository) : j0_2() {
    val selfies: LiveData<List<Selfie>> = repository.selfies
}
