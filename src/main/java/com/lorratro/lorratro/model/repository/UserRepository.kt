/*
 * Sends profile changes for the stored user, addressed by that user's id.
 */
package com.lorratro.lorratro.model.repository

import com.lorratro.lorratro.model.api.UserApi
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.db.dao.AppDao

class UserRepository(appDao: AppDao, var userApi: UserApi) :
    BaseRepository(appDao) {

    suspend fun updateUser(userParams: LorraTroParams) {
        // When getUser() returns null, no request is sent and the call quietly does nothing.
        getUser()?.let { user ->
            userApi.updateUser(user.id.toString(), userParams)
        }
    }

}
