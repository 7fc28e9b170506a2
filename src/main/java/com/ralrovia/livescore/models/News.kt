/*
 * Room entity for one news article, stored in the news table and read through NewsDao.
 */
package com.ralrovia.livescore.models

import android.arch.persistence.room.Entity
import android.support.annotation.NonNull

/**
 * Since article_id is the primary key, inserting an existing id replaces that article's row.
 */
@Entity(primaryKeys = arrayOf("article_id"))
data class News(
    @NonNull
    var article_id: String,
    var status: String? = "",
    var title: String? = "",
    var slug: String? = "",
    var content: String? = "",
    var publish_date: String? = "",
    var timestamp: String? = "",
    var cdn_image: String? = ""
)
