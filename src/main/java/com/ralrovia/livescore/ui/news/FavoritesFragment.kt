/*
 * Shows the fixtures the user has stored as favorites and keeps their stored details current from
 * the live upcoming-matches feed. The view model's favorites stream drives the list, and each
 * status it sends switches the swipe spinner, the message text and the list between states.
 * Separately, a timer fetches upcoming matches and rewrites every fetched fixture whose id is
 * already in the database, marking it as a favorite. The view-touching helpers rely on
 * requireView(), so they only work between onViewCreated and onDestroyView, where the timer is
 * cancelled.
 */
package com.ralrovia.livescore.ui.news

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralrovia.livescore.AppExecutors
import com.ralrovia.livescore.R
import com.ralrovia.livescore.api.Resource
import com.ralrovia.livescore.api.RetrofitAdapter
import com.ralrovia.livescore.api.Status
import com.ralrovia.livescore.api.callbacks.UpcomingGamesCallback
import com.ralrovia.livescore.database.SoccerDatabase
import com.ralrovia.livescore.models.Fixture
import com.ralrovia.livescore.ui.livegames.FixturesAdapter
import com.ralrovia.livescore.utils.InjectorUtils
import com.ralrovia.livescore.viewholders.FixturesViewModelFactory
import com.ralrovia.livescore.viewmodels.FixturesViewModel

import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavoritesFragment : Fragment() {

    private lateinit var fixturesFactory: FixturesViewModelFactory
    /**
     * Left null until onViewCreated; loadData dereferences it with !!, so it must not be called
     * before the view model is set.
     */
    var fixturesViewModel: FixturesViewModel? = null
    /**
     * Created per view in onViewCreated and cancelled in onDestroyView, so a recreated view starts
     * its own timer.
     */
    private var timer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recyclerview_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fixturesFactory = InjectorUtils.provideFixturesViewModelFactory(context!!)
        fixturesViewModel = ViewModelProviders.of(this, fixturesFactory)[FixturesViewModel::class.java]

        loadData()

        // Refresh stored favorites from the upcoming matches every 15 seconds while the view exists
        timer = Timer()
        // With a delay of 0 and a period of 15 * 1000 = 15000 ms, the first refresh runs at once,
        // then one runs every 15 seconds on the timer's own thread.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                refreshGames()
            }
        }, 0, 15 * 1000.toLong())

        // A manual pull does not call refreshGames; it only re-reads the favorites through
        // loadData.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadData()
        }
    }

    override fun onDestroyView() {
        // Stops further ticks; a request already enqueued can still answer, which the context
        // check in the callback handles.
        timer?.cancel()
        super.onDestroyView()
    }

    private fun loadData() {
        showLoadingProgress()

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops receiving
        // updates once the view is destroyed.
        fixturesViewModel!!.favorites.observe(viewLifecycleOwner,
            Observer<Resource<List<Fixture>>?> {
                if (it != null) {
                    when {
                        // Any status other than LOADING or ERROR falls through to the else branch
                        // and is treated as data.
                        it.status == Status.LOADING -> showLoadingProgress()
                        it.status == Status.ERROR -> {
                            hideLoadingProgress()
                            showMessageLayout(getString(R.string.something_went_wrong))
                        }
                        else -> {
                            hideLoadingProgress()

                            if (it.data != null) {
                                // An empty list means no favorites are stored, so the message
                                // replaces the list rather than showing an empty list.
                                if (it.data.isEmpty()) {
                                    showMessageLayout(getString(R.string.no_favorites_at_the_moment))
                                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                                } else {
                                    hideMessageLayout()
                                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                                    // Each non-empty emission builds a fresh adapter and layout
                                    // manager from the newest list, rather than updating the
                                    // existing adapter.
                                    val fixturesAdapter = FixturesAdapter(it.data, context!!)
                                    requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
                                    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = fixturesAdapter
                                }
                            } else {
                                showMessageLayout(getString(R.string.no_news_found_at_the_moment))
                            }
                        }
                    }
                }
            })
    }

    private fun refreshGames() {
        val apiInterface = RetrofitAdapter.createAPI()
        apiInterface.upcomingMatches()
            .enqueue(object : Callback<UpcomingGamesCallback> {
                // A failed request changes nothing, so the stored favorites stay as they were
                // until the next tick.
                override fun onFailure(call: Call<UpcomingGamesCallback>, t: Throwable) {}

                override fun onResponse(
                    call: Call<UpcomingGamesCallback>,
                    response: Response<UpcomingGamesCallback>
                ) {
                    // Detached, the fragment has no context to reach the database through.
                    val context = context ?: return
                    if (response.isSuccessful) {
                        for (competition in response.body()!!.competitions) {
                            for (fixture in competition.fixtures!!) {
                                // Room-style database work runs on the disk executor, off the
                                // callback thread.
                                AppExecutors().diskIO().execute {
                                    val db = SoccerDatabase.getInstance(context).fixtureDao()
                                    // Only fixtures already stored are rewritten, so the fetch
                                    // refreshes existing favorites and never adds new ones.
                                    if (db.getFixture(fixture.fixture_id) != null) {
                                        fixture.isFavorite = true
                                        db.insert(fixture)
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    fun showLoadingProgress() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
    }

    fun hideLoadingProgress() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }

    fun hideMessageLayout() {
        requireView().findViewById<TextView>(R.id.errorTextView).visibility = View.GONE
    }

    fun showMessageLayout(message: String) {
        // Showing a message also stops the spinner, so the error and empty branches cannot leave
        // it running.
        hideLoadingProgress()
        requireView().findViewById<TextView>(R.id.errorTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.errorTextView).text = message
    }
}
