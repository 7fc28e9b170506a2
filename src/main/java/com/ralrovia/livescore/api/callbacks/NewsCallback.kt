/*
 * Same status fields and totalResults as NewsApiCallback, but articles are fixed to
 * ArrayList<News>.
 */
package com.ralrovia.livescore.api.callbacks

import com.ralrovia.livescore.models.News

class NewsCallback (
    var status: String,
    var code: String,
    var message: String,
    var totalResults: Int,
    var articles: ArrayList<News>
)
