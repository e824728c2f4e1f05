/*
 * Runnable that restarts face metadata analysis for the camera screen. It installs a new
 * FaceAnalysisTask, replaces the view model's executor and scheduled future with a fresh schedule,
 * starts a one-time CountdownTask, and then calls greet.
 */
package app.ui.listeners

import app.viewmodel.CountdownTask
import app.viewmodel.FaceAnalysisTask
import com.lorratro.lorratro.view.ui.CameraFragment
import java.util.Timer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MetaDataFetchStarter(
    private val fragment: CameraFragment
) : Runnable {
    override fun run() {
        val model = fragment.getViewModel()

        // Fetch metadata every second on a fresh single-thread scheduler, replacing any running schedule
        model.task = FaceAnalysisTask(model)
        // The old executor is shut down and the old future cancelled with interruption, so earlier
        // analysis runs do not continue next to the new schedule.
        model.executor?.shutdown()
        model.executor = Executors.newSingleThreadScheduledExecutor()
        model.scheduledFuture?.cancel(true)
        model.scheduledFuture = model.executor?.scheduleAtFixedRate(
            model.task,
            1000L,
            1000L,
            TimeUnit.MILLISECONDS
        )

        // CountdownTask runs once after 3000 ms on a new Timer thread, which falls two seconds
        // after the first analysis run at 1000 ms.
        Timer().schedule(
            CountdownTask(model),
            3000L
        )

        model.greet()

    }

}
