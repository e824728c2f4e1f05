package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.repository.onboarding.OnboardingApi
import org.koin.core.definition.Definition

// Create API Definition
val OnboardingApiDefinition: Definition<OnboardingApi> = { BaseApiClient.retrofitInstance!!.create(OnboardingApi::class.java) }
