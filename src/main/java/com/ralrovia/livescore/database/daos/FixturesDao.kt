/*
 * Room DAO for stored Fixture rows, which are treated as favorites: inserting through BaseDao adds
 * a favorite and deleting by fixture_id removes it.
 */
package com.ralrovia.livescore.database.daos

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query

import com.ralrovia.livescore.models.Fixture

@Dao
interface FixturesDao : BaseDao<Fixture> {

    /**
     * LiveData emits the sorted list again whenever the fixture table changes.
     */
    @Query("SELECT * FROM fixture ORDER BY timestamp ASC")
    fun getFavoriteFixtures(): LiveData<List<Fixture>>

    @Query("DELETE FROM fixture WHERE fixture_id = :fixtureId")
    fun removeFromFavorites(fixtureId: String)

    /**
     * Returns null when no row has that id; the call is synchronous, so Room by default rejects it
     * on the main thread.
     */
    @Query("SELECT * FROM fixture WHERE fixture_id = :fixtureId")
    fun getFixture(fixtureId: String) : Fixture?

}
