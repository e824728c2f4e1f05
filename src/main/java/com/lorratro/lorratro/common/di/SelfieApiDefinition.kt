package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.repository.selfie.SelfieApi
import org.koin.core.definition.Definition

// Create API Definition
val SelfieApiDefinition: Definition<SelfieApi> = { BaseApiClient.retrofitInstance!!.create(SelfieApi::class.java) }
