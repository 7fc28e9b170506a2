/*
 * Supplies ViewModelProvider with NewsViewModel instances that all share the repository passed to
 * this factory.
 */
package com.ralrovia.livescore.viewholders

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.ralrovia.livescore.repositories.NewsRepository
import com.ralrovia.livescore.viewmodels.NewsViewModel

@Suppress("UNCHECKED_CAST")
class NewsViewModelFactory(private val newsRepository: NewsRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every request yields a NewsViewModel cast to T.
        return NewsViewModel(newsRepository) as T
    }
}
