package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.api.UserApi
import org.koin.core.definition.Definition

// Create API Definition
val UserApiDefinition: Definition<UserApi> = { BaseApiClient.retrofitInstance!!.create(UserApi::class.java) }
