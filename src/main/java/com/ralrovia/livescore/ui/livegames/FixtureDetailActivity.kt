/*
 * Shows one match between two teams, with the toolbar title, both team names and both flags taken
 * straight from the extras of the launching intent. The "results" extra picks the mode. When it is
 * "Y", the date and time rows are hidden and loadMatchDetails fetches the score and statistics
 * from the API. Otherwise the kickoff date and time are formatted from the "timestamp" extra and
 * no request is made. A banner ad is requested last in either mode.
 */
package com.ralrovia.livescore.ui.livegames

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.ralrovia.livescore.R
import com.ralrovia.livescore.api.RetrofitAdapter
import com.ralrovia.livescore.api.callbacks.FixtureCallback
import com.ralrovia.livescore.utils.DateTimeUtil
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_fixture_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FixtureDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fixture_detail)
        setSupportActionBar(toolbar)

        // The support action bar exists only after setSupportActionBar has run, so these calls
        // must stay below it.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = intent.getStringExtra("teamAName") + " VS " + intent.getStringExtra("teamBName")

        // The goals drawable stays in each image view until Picasso has loaded the flag from the
        // given path.
        Picasso.get().load(intent.getStringExtra("teamAFlag")).placeholder(R.drawable.goals).into(teamAImage)
        Picasso.get().load(intent.getStringExtra("teamBFlag")).placeholder(R.drawable.goals).into(teamBImage)

        teamAName.text = intent.getStringExtra("teamAName")
        teamBName.text = intent.getStringExtra("teamBName")

        // Only the exact string "Y" takes the results branch; a missing extra compares as null and
        // falls to the kickoff branch.
        if (intent.getStringExtra("results") == "Y") {
            loadMatchDetails()
            scoreSeparator.visibility = View.VISIBLE
            gameDate.visibility = View.GONE
            gameTime.visibility = View.GONE
        } else {
            scoreSeparator.visibility = View.GONE
            // Date and time are both derived from the same timestamp extra, split apart by
            // DateTimeUtil.
            gameDate.text = DateTimeUtil.getDate(intent.getStringExtra("timestamp"))
            gameTime.text = DateTimeUtil.getTime(intent.getStringExtra("timestamp"))
        }

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun loadMatchDetails() {
        // The "id" extra and the slugged "game" value below are the two arguments that select the
        // match in singleMatch.
        val id = intent.getStringExtra("id")
        // The API expects the game name as a lower-case, hyphenated slug: with a game of "Premier
        // League" the path value becomes "premier-league"; each single space becomes one hyphen.
        val game = intent.getStringExtra("game").replace(" ", "-").toLowerCase()

        val apiInterface = RetrofitAdapter.createAPI()
        val call = apiInterface.singleMatch(id, game)
        // Retrofit runs the request in the background and, on Android, hands the result back on
        // the main thread, which is why the callbacks can set views directly.
        call.enqueue(object : Callback<FixtureCallback> {
            override fun onFailure(call: Call<FixtureCallback>, t: Throwable) {
                // Reached for transport problems such as no connection; a reply with an error
                // status goes to the else branch of onResponse instead.
                Toast.makeText(this@FixtureDetailActivity, "Error loading news!", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<FixtureCallback>, response: Response<FixtureCallback>) {
                // True only for HTTP status codes 200 to 299.
                if (response.isSuccessful) {
                    val body = response.body()!!
                    val fixture = body.fixture
                    Log.d("FixtureDetail", "team1_goals: " + fixture.team1_goals)

                    // The headline score is filled for every successful reply, whether or not
                    // statistics are present.
                    teamAScore.text = fixture.team1_result
                    teamBScore.text = fixture.team2_result

                    // The statistics rows are written only when the fixture's stats flag is
                    // exactly "Y"; otherwise they keep what the layout gives them.
                    if (fixture.stats == "Y") {
                        teamAGoals.text = fixture.team1_result
                        teamBGoals.text = fixture.team2_result

                        teamAPossession.text = fixture.team1_possessiontime
                        teamBPossession.text = fixture.team2_possessiontime

                        teamAShots.text = fixture.team1_shots
                        teamBShots.text = fixture.team2_shots

                        teamAShotsOnTarget.text = fixture.team1_shots_ongoal
                        teamBShotsOnTarget.text = fixture.team2_shots_ongoal

                        teamAFouls.text = fixture.team1_fouls
                        teamBFouls.text = fixture.team2_fouls

                        teamACorners.text = fixture.team1_corners
                        teamBCorners.text = fixture.team2_corners

                        teamAOffsides.text = fixture.team1_offsides
                        teamBOffsides.text = fixture.team2_offsides

                        teamAYellowCards.text = fixture.team1_yc
                        teamBYellowCards.text = fixture.team2_yc

                        teamARedCards.text = fixture.team1_rc
                        teamBRedCards.text = fixture.team2_rc

                        teamASaves.text = fixture.team1_saves
                        teamBSaves.text = fixture.team2_saves
                    }

                } else {
                    Toast.makeText(this@FixtureDetailActivity, "Error loading news!", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

}
