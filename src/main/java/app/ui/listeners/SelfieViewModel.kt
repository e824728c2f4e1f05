/*
 * ViewModel that only holds a SelfieRepository as a public property.
 */
package app.ui.listeners

import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository

class SelfieViewModel(val selfieRepository: SelfieRepository) : ViewModel()
