/*
 * Wraps exactly one News article in a mutable property.
 */
package com.ralrovia.livescore.api.callbacks

import com.ralrovia.livescore.models.News

class SingleNewsCallback(var article: News)
