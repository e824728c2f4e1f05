package app.core

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.lorratro.lorratro.common.AdjustAttributionTask
import com.lorratro.lorratro.common.AppApplication
import org.jetbrains.anko.AsyncKt

class AdjustAttributionListener(private val app: AppApplication): OnAttributionChangedListener {

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        app.apply {
            // Null attributions are dropped. Others are handed to AdjustAttributionTask.
            attribution?.let {
                AsyncKt.a(app, null, AdjustAttributionTask(it), 1)
            }
        }
    }
}
