package com.lorratro.lorratro.model.api

import com.lorratro.lorratro.model.dataclass.PlanDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    /**
     * The products and the Lorratro products of the plans; the token travels as a query
     * parameter.
     */
    @GET("plan_data.json")
    suspend fun getPlanData(
        @Query("auth_token") authToken: String
    ): PlanDataResponse
}
