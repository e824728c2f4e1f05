package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.api.ManageMembershipApi
import org.koin.core.definition.Definition

// Create API Definition
val ManageMembershipApiDefinition: Definition<ManageMembershipApi> = { BaseApiClient.retrofitInstance?.create(ManageMembershipApi::class.java)!! }
