/*
 * Registers the network layer with Koin as singles: six API objects, an ApiClient built on
 * ApiService and an ApiRepository built on ApiClient. Being a Module receiver lambda, it can be
 * applied to a module body.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.api.ApiService
import com.lorratro.lorratro.model.api.ManageMembershipApi
import com.lorratro.lorratro.model.api.UserApi
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.community.CommunityApi
import com.lorratro.lorratro.model.repository.onboarding.OnboardingApi
import com.lorratro.lorratro.model.repository.selfie.SelfieApi

import org.koin.core.module.Module

/**
 * Koin builds single definitions lazily on first get, so the order of these lines does not matter.
 * Each instance is created once per Koin container and then reused.
 */
val ApiModuleBlock: Module.() -> Unit = {
    single<ApiService>(definition = ApiServiceFactory)

    single<CommunityApi>(definition = CommunityApiFactory)

    single<SelfieApi>(definition = SelfieApiFactory)

    single<ManageMembershipApi>(definition = ManageMembershipApiFactory)

    single<OnboardingApi>(definition = OnboardingApiFactory)

    single<UserApi>(definition = UserApiFactory)

    single<ApiClient>(definition = ApiClientFactory)

    single<ApiRepository>(definition = ApiRepositoryFactory)
}
