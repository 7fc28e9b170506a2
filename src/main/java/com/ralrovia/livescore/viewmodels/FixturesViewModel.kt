/*
 * Exposes favorite fixtures from the repository as LiveData of Resource-wrapped lists for views to
 * observe.
 */
package com.ralrovia.livescore.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.ralrovia.livescore.api.Resource
import com.ralrovia.livescore.models.Fixture
import com.ralrovia.livescore.repositories.FixturesRepository

class FixturesViewModel(private val fixturesRepository: FixturesRepository) : ViewModel() {

    val favorites: LiveData<Resource<List<Fixture>>>
        get() = fixturesRepository.favorites()
}
