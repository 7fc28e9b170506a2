/*
 * Supplies ViewModelProvider with FixturesViewModel instances that all share the repository passed
 * to this factory.
 */
package com.ralrovia.livescore.viewholders

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.ralrovia.livescore.repositories.FixturesRepository
import com.ralrovia.livescore.viewmodels.FixturesViewModel

@Suppress("UNCHECKED_CAST")
class FixturesViewModelFactory(private val fixturesRepository: FixturesRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request yields a FixturesViewModel, cast unchecked to T.
        return FixturesViewModel(fixturesRepository) as T
    }
}
