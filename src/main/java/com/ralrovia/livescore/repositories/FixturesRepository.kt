package com.ralrovia.livescore.repositories

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations

import com.ralrovia.livescore.api.Resource
import com.ralrovia.livescore.database.daos.FixturesDao
import com.ralrovia.livescore.models.Fixture

class FixturesRepository(private val fixturesDao: FixturesDao) {

    /**
     * The stored fixtures, earliest first, again at every change of the table.
     */
    fun favorites(): LiveData<Resource<List<Fixture>>> =
        Transformations.map(fixturesDao.getFavoriteFixtures()) { Resource.success(it) }
}
