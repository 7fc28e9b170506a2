/*
 * Describes one football fixture as a Room table row, keyed by fixture_id, with match details and
 * per-team statistics side by side as team1_ and team2_ field pairs. Every statistic is held as a
 * nullable string, not a number, so readers must parse counts and percentages themselves. Counts
 * default to "0" and possession to "50%", so a newly built fixture shows an even, scoreless match.
 */
package com.ralrovia.livescore.models

import android.arch.persistence.room.Entity
import android.support.annotation.NonNull

/**
 * The composite key lists only fixture_id, and it is the one constructor parameter without a
 * default, so every Fixture must be given an id while all other fields may be omitted.
 */
@Entity(primaryKeys = arrayOf("fixture_id"))
data class Fixture(
        var school : String? = "",
        @NonNull var fixture_id: String,
        var timestamp: String? ="",
        var matchweek: String? = "",
        var game: String? = "",
        var team1_id: String? = "",
        var team2_id: String?= "",
        var team1_result: String? = "",
        var team2_result: String? = "",
        var venue: String? = "",
        var status: String?= "",
        var result: String? = "",
        var penalty_win: String? = "",
        var url: String?= "",
        var commentary_url: String? = "",
        var team1_logo: String? = "",
        var stats: String? = "",
        var team2_logo: String?= "",
        var team1_name: String? = "",
        var team2_name: String?= "",
        var team1_goals: String? = "0",
        var team2_goals: String? = "0",
        var team1_shots: String? = "0",
        var team2_shots: String? = "0",
        var team1_shots_ongoal: String? = "0",
        var team2_shots_ongoal: String? = "0",
        var team1_fouls : String? = "0",
        var team2_fouls: String? = "0",
        var team1_corners: String? = "0",
        var team2_corners: String? = "0",
        var team1_offsides: String? = "0",
        var team2_offsides: String? = "0",
        var team1_possessiontime: String? = "50%",
        var team2_possessiontime: String? = "50%",
        var team1_yc: String?= "0",
        var team2_yc: String?= "0",
        var team1_rc: String? = "0",
        var team2_rc: String? = "0",
        var team1_saves: String?= "0",
        var team2_saves: String?= "0",
        var isFavorite : Boolean? = false,
        var channels : ArrayList<Channel>? = null ) {

}
