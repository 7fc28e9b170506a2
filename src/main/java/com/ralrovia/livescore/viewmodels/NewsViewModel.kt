/*
 * Exposes news headlines from the repository as LiveData of Resource-wrapped lists for views to
 * observe.
 */
package com.ralrovia.livescore.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.ralrovia.livescore.api.Resource
import com.ralrovia.livescore.models.News
import com.ralrovia.livescore.repositories.NewsRepository

class NewsViewModel(private val newsRepository: NewsRepository) : ViewModel() {

    val headlines: LiveData<Resource<List<News>>>
        get() = newsRepository.fetchHeadlines()
}
