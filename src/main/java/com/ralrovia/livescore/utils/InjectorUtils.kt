/*
 * Assembles the view-model factories: each call wraps a new repository around the matching DAO of
 * the SoccerDatabase instance for the context.
 */
package com.ralrovia.livescore.utils

import android.content.Context

import com.ralrovia.livescore.database.SoccerDatabase
import com.ralrovia.livescore.repositories.FixturesRepository
import com.ralrovia.livescore.repositories.NewsRepository
import com.ralrovia.livescore.viewholders.FixturesViewModelFactory
import com.ralrovia.livescore.viewholders.NewsViewModelFactory

object InjectorUtils {

    /**
     * Each call builds its own repository, so two factories never share one.
     */
    fun provideNewsViewModelFactory(context: Context) =
        NewsViewModelFactory(NewsRepository(SoccerDatabase.getInstance(context).newsDao()))

    fun provideFixturesViewModelFactory(context: Context) =
        FixturesViewModelFactory(FixturesRepository(SoccerDatabase.getInstance(context).fixtureDao()))
}
