/*
 * Loads headlines through newsViewModel, inherited from BaseFragment along with the spinner and
 * message helpers, and maps each Resource state onto the screen. LOADING shows the spinner and
 * ERROR shows an error message. Any other status shows either the list or a "no news" message. The
 * observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed.
 */
package com.ralrovia.livescore.ui.news

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager

import com.ralrovia.livescore.api.Resource
import com.ralrovia.livescore.api.Status
import com.ralrovia.livescore.models.News
import com.ralrovia.livescore.ui.BaseFragment

import kotlinx.android.synthetic.main.fragment_recyclerview_list.*

class AllNewsFragment : BaseFragment() {

    override fun loadData() {
        showLoadingProgress()

        // A null Resource is ignored. Each emission carrying data builds a fresh NewsAdapter and
        // layout manager instead of updating the existing ones.
        newsViewModel!!.headlines.observe(viewLifecycleOwner,
            Observer<Resource<List<News>>> { resources ->
                if (resources != null) {
                    if (resources.status == Status.LOADING) {
                        showLoadingProgress()
                    } else if (resources.status == Status.ERROR) {
                        hideLoadingProgress()
                        showMessageLayout("Something went wrong")
                    } else {
                        hideLoadingProgress()
                        if (resources.data != null) {
                            hideMessageLayout()
                            val adapter = NewsAdapter(resources.data, context!!)
                            recycler_view.layoutManager = LinearLayoutManager(context)
                            recycler_view.adapter = adapter
                        } else {
                            showMessageLayout("No news found at the moment")
                        }
                    }
                }
            })
    }
}
