/*
 * Room database over the News and Fixture entities, at schema version 1 with no exported schema,
 * using Converters for custom column types. Callers get DAOs from the single instance that
 * getInstance creates lazily.
 */
package com.ralrovia.livescore.database

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context
import com.ralrovia.livescore.database.daos.FixturesDao
import com.ralrovia.livescore.database.daos.NewsDao
import com.ralrovia.livescore.models.Fixture
import com.ralrovia.livescore.models.News

@Database(
    entities = [News::class, Fixture::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class SoccerDatabase : RoomDatabase() {

    abstract fun newsDao(): NewsDao

    abstract fun fixtureDao(): FixturesDao


    companion object {

        @Volatile
        private var instance : SoccerDatabase? = null

        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context,
                SoccerDatabase::class.java, "michezo")
                .addCallback(object : RoomDatabase.Callback() {
                    // Only calls the superclass, so creating the database adds no seed data.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .build()
    }


}
