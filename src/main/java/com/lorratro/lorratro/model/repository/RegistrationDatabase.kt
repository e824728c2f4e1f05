/*
 * Provides one lazily created shared instance via double-checked locking; volatile makes the
 * published instance visible across threads.
 */
package com.lorratro.lorratro.model.repository

class RegistrationDatabase private constructor() {

    companion object {
        @Volatile
        private var instance: RegistrationDatabase? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: RegistrationDatabase().also { instance = it }
            }
    }
}
