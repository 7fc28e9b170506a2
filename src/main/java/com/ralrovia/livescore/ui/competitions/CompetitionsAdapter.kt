/*
 * Shows competitions as expandable headers with their fixtures as children, on top of the
 * bignerdranch ExpandableRecyclerAdapter, which creates and binds a holder for each header and
 * each fixture row. Every header after the first loads a banner ad. Fixture rows show date, time,
 * teams and logos, and switch between a scheduled layout and a result layout based on the result
 * field. A row blinks a marker while a game is in progress and shows a star for favorites. Tapping
 * the star passes the fixture to FavoriteUtil, and tapping the card opens FixtureDetailActivity
 * with the fixture's fields as extras.
 */
package com.ralrovia.livescore.ui.competitions

import android.content.Context
import android.content.Intent
import android.support.v7.widget.CardView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ralrovia.livescore.R
import com.ralrovia.livescore.models.Competition
import com.ralrovia.livescore.models.Fixture
import com.ralrovia.livescore.ui.livegames.FixtureDetailActivity
import com.ralrovia.livescore.utils.DateTimeUtil
import com.ralrovia.livescore.utils.FavoriteUtil
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * competitions is the same list handed to the superclass. CompetitionViewHolder reads it by index,
 * so the two must stay in the same order.
 */
class CompetitionsAdapter(private val competitions: ArrayList<Competition>, val context: Context)
    : ExpandableRecyclerAdapter<Competition, Fixture, CompetitionsAdapter.CompetitionViewHolder, CompetitionsAdapter.FixtureViewHolder>(competitions) {

    override fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): CompetitionViewHolder {
        // The parent view's context is used only for inflating. Click handlers use the context
        // passed to the constructor, because this local shadows that field.
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = inflater.inflate(R.layout.competition_title_item, parent, false)
        return CompetitionViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): FixtureViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.fixture_single_item, parent, false)
        return FixtureViewHolder(view)
    }

    override fun onBindParentViewHolder(parentViewHolder: CompetitionViewHolder, parentPosition: Int, parent: Competition) {
        // Only the position is passed. bindData re-reads competitions[position] rather than using
        // parent.
        parentViewHolder.bindData(parentPosition)
    }

    /**
     * Unlike headers, fixture rows bind from the child object the library hands in.
     */
    override fun onBindChildViewHolder(childViewHolder: FixtureViewHolder, parentPosition: Int, childPosition: Int, child: Fixture) {
        childViewHolder.bindData(child)
    }


    inner class CompetitionViewHolder(itemView: View) : ParentViewHolder<Competition, Fixture>(itemView) {
        fun bindData(position: Int) {
            val competition = competitions[position]
            Log.d("Competition", "position $position")
            // The first competition header shows no ad.
            if (position != 0) {
                // A new request is built and loaded on every bind, so a recycled header requests a
                // fresh ad each time it is bound again. The builder also registers one test
                // device.
                val adRequest = AdRequest.Builder().addTestDevice("57CE4C2A435E8FB5082E4CCCCAAE165F").build()
                itemView.findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
                itemView.findViewById<AdView>(R.id.adView).loadAd(adRequest)
            } else {
                // Holders are recycled, so this hide is needed: a header view that last showed an
                // ad at position 3 would otherwise still show it when rebound at position 0.
                itemView.findViewById<AdView>(R.id.adView).visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.competitionTitle).text = competition.competition
        }
    }

    inner class FixtureViewHolder(itemView: View) : ChildViewHolder<Fixture>(itemView) {
        fun bindData(fixture: Fixture) {
            // timestamp!! throws for a fixture without a timestamp. The same value is formatted
            // once as a date and once as a time.
            itemView.findViewById<TextView>(R.id.fixtureDate).text = DateTimeUtil.getDate(
                    fixture.timestamp!!)
            itemView.findViewById<TextView>(R.id.fixtureTime).text = DateTimeUtil.getTime(
                    fixture.timestamp!!)
            itemView.findViewById<TextView>(R.id.teamAName).text = fixture.team1_name
            itemView.findViewById<TextView>(R.id.teamBName).text = fixture.team2_name
            Picasso.get().load(fixture.team1_logo).placeholder(R.drawable.goals).into(
                    itemView.findViewById<ImageView>(R.id.teamAImage))
            Picasso.get().load(fixture.team2_logo).placeholder(R.drawable.goals).into(
                    itemView.findViewById<ImageView>(R.id.teamBImage))

            // Only the exact string "Y" shows the score layout. Any other value, null included,
            // shows the scheduled layout.
            if (fixture.result == "Y") {
                itemView.findViewById<LinearLayout>(R.id.matchLayout).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.liveLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.teamAScore).text = fixture.team1_result
                itemView.findViewById<TextView>(R.id.teamBScore).text = fixture.team2_result
                itemView.findViewById<TextView>(R.id.liveTime).text = fixture.status
                // Any status other than "FT" or "HT" counts as in play. The marker's alpha fades
                // from 0 to 1 over 500 ms after a 20 ms offset, then reverses, and this repeats
                // without end.
                if (fixture.status != "FT" && fixture.status != "HT") {
                    itemView.findViewById<View>(R.id.blinking).visibility = View.VISIBLE
                    val anim = AlphaAnimation(0.0f, 1.0f)
                    anim.duration = 500
                    anim.startOffset = 20
                    anim.repeatMode = Animation.REVERSE
                    anim.repeatCount = Animation.INFINITE
                    itemView.findViewById<View>(R.id.blinking).startAnimation(anim)
                } else {
                    itemView.findViewById<View>(R.id.blinking).visibility = View.GONE
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.liveLayout).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.matchLayout).visibility = View.VISIBLE
            }

            // A null isFavorite is drawn like false, with the outline star.
            if (fixture.isFavorite != null) {
                if (fixture.isFavorite!!) {
                    itemView.findViewById<ImageView>(R.id.favoriteFixture).setImageResource(
                            R.drawable.ic_star_grey600_24dp)
                } else {
                    itemView.findViewById<ImageView>(R.id.favoriteFixture).setImageResource(
                            R.drawable.ic_star_outline_grey600_24dp)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.favoriteFixture).setImageResource(
                        R.drawable.ic_star_outline_grey600_24dp)
            }
            // The listener is replaced on every bind, so a recycled row always acts on the fixture
            // it currently shows.
            itemView.findViewById<ImageView>(R.id.favoriteFixture).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // FavoriteUtil receives the star view along with the fixture, so it
                            // can act on that view directly.
                            FavoriteUtil.favoriteFixture(fixture, context, itemView.findViewById<ImageView>(R.id.favoriteFixture))
                        }
                    })
            itemView.findViewById<CardView>(R.id.fixtureLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // FLAG_ACTIVITY_NEW_TASK allows starting an activity from a context that may
                    // not be an Activity. NO_HISTORY keeps the detail screen out of the back stack
                    // once the user leaves it.
                    val intent = Intent(context, FixtureDetailActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    // The extra keys do not match the field names. For example, team1_logo is sent
                    // as "teamAFlag" and result as "results".
                    intent.putExtra("teamAName", fixture.team1_name)
                    intent.putExtra("teamBName", fixture.team2_name)
                    intent.putExtra("teamAFlag", fixture.team1_logo)
                    intent.putExtra("teamBFlag", fixture.team2_logo)
                    intent.putExtra("id", fixture.fixture_id)
                    intent.putExtra("game", fixture.game)
                    intent.putExtra("timestamp", fixture.timestamp)
                    intent.putExtra("results", fixture.result)
                    context.startActivity(intent)
                }
            })
        }
    }
}
