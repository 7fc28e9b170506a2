package com.ralrovia.livescore.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitAdapter {

    /**
     * The setting that holds the API's base URL, such as http://127.0.0.1:8080/.
     */
    const val BASE_URL_SETTING = "livescore.api.url"

    /**
     * The base URL is read at each call, so a changed setting takes effect on the next request.
     */
    fun createAPI(): ApiInterface {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_SETTING))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
