/*
 * Registers the app's shared objects with Koin: database, DAO, repositories, WorkManager and
 * AlarmManager. Each `single` is built on first request and reused for every later lookup of that
 * type.
 */
package com.lorratro.lorratro.common.di

import android.app.AlarmManager
import androidx.work.WorkManager
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.UserRepository
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import org.koin.dsl.module

val appModule = module {
    // Each factory gets the Koin scope and the definition parameters. The cast registers the
    // result under the type that `get()` resolves elsewhere.
    single { AppDatabaseFactory(this, it) as AppDatabase }
    single { AppDaoFactory(this, it) as AppDao }
    single { AppRepository(get()) }
    single { SelfieRepositoryFactory(this, it) as SelfieRepository }
    single { OnboardingRepositoryFactory(this, it) as OnboardingRepository }
    single { UserRepositoryFactory(this, it) as UserRepository }
    single { WorkManagerFactory(this, it) as WorkManager }
    single { AlarmManagerFactory(this, it) as AlarmManager }
}
