/*
 * Fetches headlines from the API and writes them to the news table on the shared disk thread. The
 * returned LiveData then follows that table. The insert finishes before the table is attached, so
 * the first success already holds the fetched articles.
 */
package com.ralrovia.livescore.repositories

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.os.Handler
import android.os.Looper

import com.ralrovia.livescore.AppExecutors
import com.ralrovia.livescore.api.Resource
import com.ralrovia.livescore.api.RetrofitAdapter
import com.ralrovia.livescore.api.callbacks.NewsCallback
import com.ralrovia.livescore.database.daos.NewsDao
import com.ralrovia.livescore.models.News

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsRepository(private val newsDao: NewsDao) {

    /**
     * Loading first; then the fetched articles are stored and the stored list follows as success,
     * or an error when the call fails. Call it on the main thread.
     */
    fun fetchHeadlines(): LiveData<Resource<List<News>>> {
        val result = MediatorLiveData<Resource<List<News>>>()
        result.value = Resource.loading(null)
        RetrofitAdapter.createAPI().news().enqueue(object : Callback<NewsCallback> {
            override fun onFailure(call: Call<NewsCallback>, t: Throwable) {
                result.value = Resource.error(t.message, null)
            }

            override fun onResponse(call: Call<NewsCallback>, response: Response<NewsCallback>) {
                if (!response.isSuccessful) {
                    // A non-2xx answer ends here with the HTTP status message and no data, and the
                    // table is never attached.
                    result.value = Resource.error(response.message(), null)
                    return
                }
                val articles = response.body()!!.articles
                AppExecutors().diskIO().execute {
                    newsDao.insertAll(articles)
                    // addSource and setting the value must happen on the main thread, so the
                    // attach is posted back from the disk thread.
                    Handler(Looper.getMainLooper()).post {
                        result.addSource(newsDao.allNews()) { result.value = Resource.success(it) }
                    }
                }
            }
        })
        return result
    }
}
