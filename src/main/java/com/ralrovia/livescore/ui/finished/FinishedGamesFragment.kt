/*
 * Shows the fixtures that have finished, using the same upcoming-matches feed as the competitions
 * list. One FixturesAdapter is bound once to the finishedGames list. Each load clears that list
 * and refills it with fixtures from every competition whose result is "Y" and status is "FT". It
 * then sorts the list by timestamp and tells the adapter to redraw. Pull-to-refresh reruns the
 * load, and an empty result or a failed call shows a message text instead of rows.
 */
package com.ralrovia.livescore.ui.finished

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralrovia.livescore.R
import com.ralrovia.livescore.api.RetrofitAdapter
import com.ralrovia.livescore.api.callbacks.UpcomingGamesCallback
import com.ralrovia.livescore.models.Fixture
import com.ralrovia.livescore.ui.livegames.FixturesAdapter

import kotlinx.android.synthetic.main.fragment_recyclerview_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FinishedGamesFragment : Fragment() {

    /**
     * The adapter shares this list and it is only changed in place, so it must stay the same
     * instance for the adapter to see new data.
     */
    val finishedGames: ArrayList<Fixture> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recyclerview_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is bound before the first load because the callback reaches it through
        // recycler_view.adapter!! and only notifies it.
        val adapter = FixturesAdapter(finishedGames, context!!)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter

        loadGames()

        refreshLayout.setOnRefreshListener {
            loadGames()
        }
    }

    private fun loadGames() {
        showLoadingProgress()
        val api = RetrofitAdapter.createAPI()
        api.upcomingMatches().enqueue(object : Callback<UpcomingGamesCallback> {

            // An answer that comes after the view is gone has nothing to show.
            override fun onFailure(call: Call<UpcomingGamesCallback>, t: Throwable) {
                if (view == null) return
                hideLoadingProgress()
                showMessageLayout("Something went wrong")
            }

            override fun onResponse(call: Call<UpcomingGamesCallback>, response: Response<UpcomingGamesCallback>) {
                if (view == null) return
                hideLoadingProgress()
                if (response.isSuccessful) {
                    val upcomingGamesCallback = response.body()!!

                    // Clearing first makes a refresh replace rows instead of appending: two loads
                    // that each find 3 matches give 3 rows, not 6.
                    finishedGames.clear()

                    // Keep only fixtures that have a result and reached full time
                    for (competition in upcomingGamesCallback.competitions) {
                        for (fixture in competition.fixtures!!) {
                            if (fixture.result == "Y" && fixture.status == "FT") {
                                finishedGames.add(fixture)
                            }
                        }
                    }

                    // sortBy orders by ascending timestamp and keeps feed order for equal
                    // timestamps, so timestamps 300, 100, 200 become 100, 200, 300. A list of 0 or
                    // 1 entries is already sorted.
                    if (finishedGames.size > 1) {
                        finishedGames.sortBy { fixture -> fixture.timestamp }
                    }
                    // Runs after the sort so the rows show the final order. It also runs when the
                    // list is empty, so rows from an earlier load disappear.
                    recycler_view.adapter!!.notifyDataSetChanged()

                    // With no finished fixtures the list has no rows, and the message text takes
                    // its place.
                    if (finishedGames.size == 0) {
                        showMessageLayout("No live match at the moment")
                    } else {
                        errorTextView.visibility = View.GONE
                    }
                } else {
                    showMessageLayout("Something went wrong")
                }
            }
        })
    }

    private fun showLoadingProgress() {
        refreshLayout.isRefreshing = true
    }

    private fun hideLoadingProgress() {
        refreshLayout.isRefreshing = false
    }

    /**
     * Stops the spinner itself, so every error path also clears the refresh indicator.
     */
    private fun showMessageLayout(message: String) {
        hideLoadingProgress()
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = message
    }
}
