/*
 * Supplies greeting text for the selfie camera. On creation it loads the stored user on a
 * background thread with doAsync and builds a pool of greetings, some of them using the user's
 * full name. greet posts one random entry from the pool to the message LiveData from
 * CameraViewModel.
 */
package com.lorratro.lorratro.viewmodel

import app.imaging.ImageProcessingManager
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository
import org.jetbrains.anko.doAsync

class SelfieCameraViewModel(imageProcessingManager: ImageProcessingManager, val appRepository: AppRepository) :
    CameraViewModel(imageProcessingManager) {
    var user:UserAccountTable? = null


    /**
     * Until the background load replaces it, greet can only pick this single entry.
     */
    var greetings = listOf("")

    init {
        doAsync {
            user = appRepository.getUserSync()


            // Repeated entries make the name-based greetings more likely to be chosen.
            greetings = listOf(
                "👋 Hey ${user?.full_name}!",
                "👋 Hey ${user?.full_name}!",
                "👋 Hey ${user?.full_name}!",
                "👋 Hey ${user?.full_name}!",
                "🤗 Good seeing you ${user?.full_name}!",
                "🤗 Good seeing you ${user?.full_name}!",
                "🤗 Good seeing you ${user?.full_name}!",
                "🤠 Howdy ${user?.full_name}!",
                "👋👋👋",
                "Selfie time! \uD83E\uDD33",
                "Say Cheeeeese! \uD83E\uDDC0",
                "Time to smile \uD83D\uDE01",
                "Another step to clear skin \uD83D\uDCAA",
                "Another day closer to your goals \uD83D\uDC4F"
            )
        }
    }


    override fun greet() {
        message.value = greetings.random()
    }

}
