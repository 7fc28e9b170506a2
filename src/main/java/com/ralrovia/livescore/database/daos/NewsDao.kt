/*
 * Room DAO that reads stored News rows and inherits replace-on-conflict inserts from BaseDao.
 */
package com.ralrovia.livescore.database.daos

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query

import com.ralrovia.livescore.models.News

@Dao
interface NewsDao : BaseDao<News> {

    /**
     * With no ORDER BY, which 50 rows come back is not defined.
     */
    @Query("SELECT * FROM news LIMIT 50")
    fun allNews(): LiveData<List<News>>

}
