/*
 * Fetches the upcoming-matches feed and shows only the fixtures whose result is "Y" and whose
 * status is not "FT", in timestamp order. The fragment owns one liveGames list, which
 * FixturesAdapter receives in onViewCreated. Both fetch paths refill this list in place and then
 * notify the adapter. loadGames drives the spinner and messages on first display and on
 * pull-to-refresh. refreshGames runs from a Timer every 15 seconds and stays quiet on failure, and
 * the Timer lives from onViewCreated until onDestroyView.
 */
package com.ralrovia.livescore.ui.livegames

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

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_recyclerview_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveGamesFragment : Fragment() {

    /**
     * Cleared and refilled by both fetch callbacks, then announced to the adapter with
     * notifyDataSetChanged.
     */
    val liveGames: ArrayList<Fixture> = ArrayList()

    /**
     * Stays null until onViewCreated and is kept so that onDestroyView can cancel the schedule.
     */
    private var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recyclerview_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = FixturesAdapter(liveGames, context!!)

        recycler_view.layoutManager = LinearLayoutManager(context)

        recycler_view.adapter = adapter

        // The Timer below starts with a delay of 0, so refreshGames also fires right away, and two
        // requests go out when the view appears.
        loadGames()

        // Silently refresh the live games every 15 seconds while the view exists
        timer = Timer()
        // The TimerTask runs on the Timer's own thread, but it only enqueues a Retrofit call,
        // whose callbacks Retrofit delivers on the Android main thread, where the views are
        // touched.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                refreshGames(adapter)
            }
        }, 0, 15000)

        // Pull-to-refresh goes through loadGames, so it shows the spinner and error text, unlike
        // the timer path.
        refreshLayout.setOnRefreshListener {
            loadGames()
        }
    }

    override fun onDestroyView() {
        // This stops further ticks, but a request already enqueued can still answer, which is why
        // every callback checks view == null.
        timer?.cancel()
        super.onDestroyView()
    }

    private fun loadGames() {
        showLoadingProgress()
        RetrofitAdapter.createAPI().upcomingMatches().enqueue(object :
            Callback<UpcomingGamesCallback> {
            // An answer that comes after the view is gone has nothing to show.
            override fun onFailure(call: Call<UpcomingGamesCallback>, t: Throwable) {
                if (view == null) return
                hideLoadingProgress()
                showMessageLayout("Something went wrong")
            }

            override fun onResponse(
                call: Call<UpcomingGamesCallback>,
                response: Response<UpcomingGamesCallback>
            ) {
                if (view == null) return
                hideLoadingProgress()
                // Only HTTP codes 200–299 count as success; a 500, for example, takes the else
                // branch and shows the error text.
                if (response.isSuccessful) {
                    liveGames.clear()
                    val body = response.body()!!
                    for (competition in body.competitions) {
                        for (fixture in competition.fixtures!!) {
                            // A fixture with result "Y" and status "FT" is skipped. One with
                            // result "Y" and any other status is kept.
                            if (fixture.result == "Y" && fixture.status != "FT") liveGames.add(
                                fixture
                            )
                        }
                    }
                    liveGames.sortBy { it.timestamp }
                    recycler_view.adapter!!.notifyDataSetChanged()
                    // When filtering leaves nothing, a message replaces the list. Otherwise any
                    // earlier message is hidden.
                    if (liveGames.size == 0) {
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

    /**
     * Uses the same request and filter as loadGames but never touches the spinner. It works on the
     * adapter captured in onViewCreated.
     */
    private fun refreshGames(adapter: FixturesAdapter) {
        RetrofitAdapter.createAPI().upcomingMatches().enqueue(object :
            Callback<UpcomingGamesCallback> {
            override fun onFailure(call: Call<UpcomingGamesCallback>, t: Throwable) {
                // Background refresh failures are ignored
            }

            override fun onResponse(
                call: Call<UpcomingGamesCallback>,
                response: Response<UpcomingGamesCallback>
            ) {
                // Failures are swallowed above, so a background tick never replaces the list with
                // an error message.
                if (view == null) return
                if (response.isSuccessful) {
                    liveGames.clear()
                    val body = response.body()!!
                    for (competition in body.competitions) {
                        for (fixture in competition.fixtures!!) {
                            if (fixture.result == "Y" && fixture.status != "FT") liveGames.add(
                                fixture
                            )
                            else liveGames.remove(fixture)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    liveGames.sortBy { it.timestamp }
                    if (liveGames.size == 0) {
                        showMessageLayout("No live match at the moment")
                    } else if (errorTextView != null) {
                        errorTextView.visibility = View.GONE
                    }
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
     * Stops the spinner first, so a message never shows while the refresh indicator is still
     * spinning.
     */
    private fun showMessageLayout(message: String) {
        hideLoadingProgress()
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = message
    }
}
