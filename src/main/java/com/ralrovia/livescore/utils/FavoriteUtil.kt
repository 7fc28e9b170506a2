package com.ralrovia.livescore.utils

import android.content.Context
import android.widget.ImageView

import com.ralrovia.livescore.AppExecutors
import com.ralrovia.livescore.R
import com.ralrovia.livescore.database.SoccerDatabase
import com.ralrovia.livescore.models.Fixture

object FavoriteUtil {

    /**
     * Stores the fixture as a favorite, or removes it when it already is one, and switches the
     * star to match.
     */
    fun favoriteFixture(fixture: Fixture, context: Context, star: ImageView) {
        val dao = SoccerDatabase.getInstance(context).fixtureDao()
        if (fixture.isFavorite == true) {
            fixture.isFavorite = false
            star.setImageResource(R.drawable.ic_star_outline_grey600_24dp)
            AppExecutors().diskIO().execute { dao.removeFromFavorites(fixture.fixture_id) }
        } else {
            fixture.isFavorite = true
            star.setImageResource(R.drawable.ic_star_grey600_24dp)
            AppExecutors().diskIO().execute { dao.insert(fixture) }
        }
    }
}
