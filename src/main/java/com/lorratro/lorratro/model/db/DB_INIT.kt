package com.lorratro.lorratro.model.db

import com.lorratro.lorratro.model.db.table.QuestionnaireTable

/**
 * Starting rows for the database.
 */
object DB_INIT {

    /** A blank questionnaire, a new one on each read. An age of 0 means none was entered yet. */
    val questionnaire: QuestionnaireTable
        get() = QuestionnaireTable(
            gender = null, acneDuration = null, acneTreatmentType = null, acneColor = null,
            acneSeverity = null, skinType = null, age = 0, skinTone = null
        )
}
