package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.ApiService
import com.lorratro.lorratro.model.api.BaseApiClient
import org.koin.core.definition.Definition

// Create API Definition
val ApiServiceDefinition: Definition<ApiService> = { BaseApiClient.retrofitInstance!!.create(ApiService::class.java) }
