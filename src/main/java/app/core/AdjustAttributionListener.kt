/*
 * Receives Adjust attribution changes and runs each non-null attribution through an
 * AdjustAttributionTask in the background via Anko's doAsync.
 */
package app.core

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.lorratro.lorratro.common.AdjustAttributionTask
import com.lorratro.lorratro.common.AppApplication
import org.jetbrains.anko.doAsync

class AdjustAttributionListener(private val app: AppApplication): OnAttributionChangedListener {

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        app.apply {
            // A null attribution is dropped, so no task runs.
            attribution?.let {
                app.doAsync(task = AdjustAttributionTask(it))
            }
        }
    }
}
