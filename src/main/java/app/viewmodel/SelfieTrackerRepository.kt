package app.viewmodel

import com.lorratro.lorratro.model.db.dao.StringDao

/** The texts the selfie tracker's celebration dialog picks from. */
class SelfieTrackerRepository {
    val congratulationTitles = StringDao.congratulationTitles
    val congratulationMessages = StringDao.congratulaltionMessages
}
