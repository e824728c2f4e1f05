package com.lorratro.lorratro.view.common

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Asks Play for the in-app review info while the activity lives (ReviewManagerInit).
 */
object ReviewManager {
    fun init(activity: AppCompatActivity) {
        activity.lifecycleScope.launch { ReviewManagerInit(activity)(this) }
    }
}
