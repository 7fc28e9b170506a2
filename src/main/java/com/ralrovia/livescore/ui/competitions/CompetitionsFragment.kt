/*
 * Fetches the upcoming-matches feed through Retrofit and lists its competitions, with
 * pull-to-refresh running the same fetch again. loadGames turns on the refresh spinner and
 * enqueues the request. Its callback then either builds a new CompetitionsAdapter from the
 * response or shows an error text. Each successful load swaps in a fresh adapter instead of
 * updating the old one.
 */
package com.ralrovia.livescore.ui.competitions

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralrovia.livescore.R
import com.ralrovia.livescore.api.RetrofitAdapter
import com.ralrovia.livescore.api.callbacks.UpcomingGamesCallback

import kotlinx.android.synthetic.main.fragment_recyclerview_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompetitionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recyclerview_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // refreshLayout and the other views are looked up in the inflated layout, so the first
        // load starts only here, once that layout exists.
        loadGames()

        refreshLayout.setOnRefreshListener {
            loadGames()
        }
    }

    private fun loadGames() {
        showLoadingProgress()
        val api = RetrofitAdapter.createAPI()
        // The request runs asynchronously, so the view may be gone by the time either callback
        // below touches refreshLayout or recycler_view.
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
                    val competitions = upcomingGamesCallback.competitions

                    // Building a new adapter on every load resets the list to exactly the fetched
                    // competitions, with no rows left over from an earlier load.
                    val competitionsAdapter = CompetitionsAdapter(competitions, context!!)
                    recycler_view.layoutManager = LinearLayoutManager(context)
                    recycler_view.adapter = competitionsAdapter
                    // Hides an error message left by an earlier failed load.
                    errorTextView.visibility = View.GONE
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
     * Stops the spinner itself, so a caller cannot leave the refresh indicator running behind an
     * error message.
     */
    private fun showMessageLayout(message: String) {
        hideLoadingProgress()
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = message
    }
}
