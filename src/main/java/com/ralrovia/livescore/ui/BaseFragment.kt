/*
 * Gives subclasses a shared list screen: it inflates fragment_recyclerview_list, builds news and
 * fixtures view models from factories supplied by InjectorUtils, and then calls the subclass's
 * loadData once on creation and again on each swipe-to-refresh. The helper methods turn the
 * refresh spinner and the error text on and off. Each helper reaches its views through view!!, so
 * it throws if called while the fragment has no view.
 */
package com.ralrovia.livescore.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralrovia.livescore.R
import com.ralrovia.livescore.utils.InjectorUtils
import com.ralrovia.livescore.viewholders.FixturesViewModelFactory
import com.ralrovia.livescore.viewholders.NewsViewModelFactory
import com.ralrovia.livescore.viewmodels.FixturesViewModel
import com.ralrovia.livescore.viewmodels.NewsViewModel

abstract class BaseFragment : Fragment() {

    private lateinit var newsFactory: NewsViewModelFactory
    private lateinit var fixturesFactory: FixturesViewModelFactory

    /**
     * Both stay null until onViewCreated assigns them, so a subclass must not read them earlier.
     */
    var newsViewModel: NewsViewModel? = null
    var fixturesViewModel: FixturesViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recyclerview_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        newsFactory = InjectorUtils.provideNewsViewModelFactory(context!!)
        fixturesFactory = InjectorUtils.provideFixturesViewModelFactory(context!!)

        // ViewModelProviders.of(this, …) scopes each view model to this fragment, so the factory
        // builds it once and later calls return the same instance.
        newsViewModel = ViewModelProviders.of(this, newsFactory)
                .get(NewsViewModel::class.java)
        fixturesViewModel = ViewModelProviders.of(this, fixturesFactory)
                .get(FixturesViewModel::class.java)

        // This runs only after both view models are assigned, because loadData implementations may
        // read them.
        loadData()

        // Each pull on the refresh layout calls loadData again. The subclass is expected to end
        // the spinner through hideLoadingProgress or showMessageLayout.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadData()
        }
    }

    abstract fun loadData()

    fun showLoadingProgress() {
        val layout = view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        layout.isRefreshing = true
    }

    fun hideLoadingProgress() {
        val layout = view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        layout.isRefreshing = false
    }

    fun hideMessageLayout() {
        view!!.findViewById<TextView>(R.id.errorTextView).visibility = View.GONE
    }

    /**
     * The spinner is stopped first so the error text does not show under a still-running refresh
     * indicator.
     */
    fun showMessageLayout(message: String) {
        hideLoadingProgress()
        view!!.findViewById<TextView>(R.id.errorTextView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.errorTextView).text = message
    }
}
