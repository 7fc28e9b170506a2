package com.ralrovia.livescore.api

import com.ralrovia.livescore.api.callbacks.FixtureCallback
import com.ralrovia.livescore.api.callbacks.NewsCallback
import com.ralrovia.livescore.api.callbacks.SingleNewsCallback
import com.ralrovia.livescore.api.callbacks.UpcomingGamesCallback

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The live-score web API: the feed of matches by competition, one match, the news and one article.
 */
interface ApiInterface {

    @GET("matches/upcoming")
    fun upcomingMatches(): Call<UpcomingGamesCallback>

    /**
     * game is the fixture's game, lower-cased with spaces as hyphens.
     */
    @GET("matches/{id}/{game}")
    fun singleMatch(@Path("id") id: String, @Path("game") game: String): Call<FixtureCallback>

    @GET("news")
    fun news(): Call<NewsCallback>

    @GET("news/{id}")
    fun singleNews(@Path("id") id: String): Call<SingleNewsCallback>
}
