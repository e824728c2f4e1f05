/*
 * Caches the current user account and questionnaire rows in plain fields, mirrored from Room
 * LiveData obtained through Koin, and seeds a stored random float once. Until init() has run and
 * each LiveData has emitted, user and questionnare stay null.
 */
package com.lorratro.lorratro.model.db.dao

import android.content.Context
import androidx.lifecycle.LiveData
import app.core.AppPrefs
import app.core.PrefsEditor
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Random

object UserDataSource : KoinComponent {

    var user: UserAccountTable? = null
    var questionnare: QuestionnaireTable? = null

    // Resolved eagerly from the root Koin scope
    private val appDao: AppDao = get<AppDao>()
    val userLiveData: LiveData<UserAccountTable> = appDao.getRegistrationTable()

    val questionnareData: LiveData<QuestionnaireTable> = appDao.getQuestionnaireTable()

    fun init() {
        // observeForever takes no lifecycle owner and is never removed here, so both fields follow
        // their tables for the life of the process. It must be called on the main thread.
        userLiveData.observeForever {
            user = it
        }

        questionnareData.observeForever {
            questionnare = it
        }

        val myApplication = AppPrefs.context
        val prefs = PrefsEditor(myApplication,"LORRATRO")

        // nextFloat() lies in [0, 1), so fl lies in [0.01, 0.10); e.g. 0.5 gives 0.01 + 0.045 =
        // 0.055. A stored fl can therefore never equal the 0.0 default used when the key is
        // absent, and commit() writes it synchronously.
        if (prefs.getFloat("RANDOM_FLOAT",0.0f) == 0.0f){
            val fl = 0.01f + Random().nextFloat() * 0.09f
            myApplication.getSharedPreferences("LORRATRO",  Context.MODE_PRIVATE)
                .edit()
                .putFloat("RANDOM_FLOAT", fl)
                .commit()
        }
    }
}
