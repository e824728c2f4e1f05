package app.viewmodel

import androidx.lifecycle.ViewModel
import app.imaging.IntListTypeTokenB
import app.imaging.ScoreCalculator
import com.google.gson.Gson
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.repository.AppRepository
import org.opencv.core.Mat

/**
 * The camera step's acne scoring: the questionnaire it is read with, and the score of the clean
 * image.
 */
class AcneSeverityViewModel2(val appRepository: AppRepository, val acneSeverityCalculator: ScoreCalculator) : ViewModel() {

    var questionnaire: QuestionnaireTable? = null

    /**
     * The weighted score of the spots the analyser finds in the image (small, medium and large
     * areas).
     */
    fun calculateSeverity(image: Mat): Int {
        val output = Mat()
        val result = acneSeverityCalculator.imageProcessingManager.analyzeImage(image, output)
        output.release()
        return acneSeverityCalculator.weightedScore(Gson().fromJson(result, IntListTypeTokenB().type))
    }
}
