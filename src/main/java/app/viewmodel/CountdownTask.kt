package app.viewmodel

import com.lorratro.lorratro.viewmodel.CameraViewModel
import java.util.TimerTask

/**
 * Starts the capture countdown: the model's capture task then ticks on the main looper.
 */
class CountdownTask(private val model: CameraViewModel) : TimerTask() {
    override fun run() {
        model.isCapturing = true
        model.handler.post(model.captureTask)
    }
}
