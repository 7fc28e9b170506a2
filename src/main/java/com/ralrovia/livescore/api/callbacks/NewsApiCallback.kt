/*
 * Carries status, code, message and totalResults, with articles of whatever type T is chosen.
 */
package com.ralrovia.livescore.api.callbacks

class NewsApiCallback<T> (
    var status: String,
    var code: String,
    var message: String,
    var totalResults: Int,
    var articles: T
)
