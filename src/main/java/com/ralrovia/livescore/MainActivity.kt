/*
 * Builds the launcher's pager from one list of title and fragment pairs. The list's order fixes
 * each page's position and tab title, and the adapter answers every query by indexing that list,
 * so a new screen needs only a new pair.
 */
package com.ralrovia.livescore

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.AppCompatActivity

import com.ralrovia.livescore.ui.competitions.CompetitionsFragment
import com.ralrovia.livescore.ui.finished.FinishedGamesFragment
import com.ralrovia.livescore.ui.livegames.LiveGamesFragment
import com.ralrovia.livescore.ui.news.AllNewsFragment
import com.ralrovia.livescore.ui.news.FavoritesFragment

import kotlinx.android.synthetic.main.activity_main.*

/**
 * The launcher: the five screens as titled pages, all kept alive so that each keeps loading.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val screens = listOf<Pair<String, Fragment>>(
            "Upcoming" to CompetitionsFragment(),
            "Live" to LiveGamesFragment(),
            "Finished" to FinishedGamesFragment(),
            "News" to AllNewsFragment(),
            "Favorites" to FavoritesFragment()
        )
        // With five screens the limit is 4, so all four pages beside the shown one stay created; a
        // sixth pair raises it to 5.
        pager.offscreenPageLimit = screens.size - 1
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // FragmentPagerAdapter asks for an item only when the fragment manager holds none for
            // that position, so after recreation the restored fragments are used instead.
            override fun getItem(position: Int) = screens[position].second

            override fun getCount() = screens.size

            override fun getPageTitle(position: Int) = screens[position].first
        }
    }
}
