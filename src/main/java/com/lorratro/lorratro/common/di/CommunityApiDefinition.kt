package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.repository.community.CommunityApi
import org.koin.core.definition.Definition

// Create API Definition
val CommunityApiDefinition: Definition<CommunityApi> = { BaseApiClient.retrofitInstance!!.create(CommunityApi::class.java) }
