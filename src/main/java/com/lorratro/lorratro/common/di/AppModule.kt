package com.lorratro.lorratro.common.di

import android.app.AlarmManager
import android.content.Context
import androidx.work.WorkManager
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    single { AppDatabase.getInstance(androidContext()) }
    // The DAO comes from the shared database singleton, so every repository that asks for it uses
    // the same database instance.
    single { get<AppDatabase>().appDao() }
    single { AppRepository(get()) }
    single { SelfieRepository(get(), get(), get(), get()) }
    single { OnboardingRepository(get(), get(), get()) }
    single { WorkManager.getInstance(androidContext()) }
    // getSystemService returns a nullable Any; the cast throws if the service is absent, which
    // fails at first injection.
    single { androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager }
}
