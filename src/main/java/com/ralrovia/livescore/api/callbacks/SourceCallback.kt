/*
 * Like SourceApiCallback, but sources are fixed to an ArrayList of Source.
 */
package com.ralrovia.livescore.api.callbacks

import com.ralrovia.livescore.models.Source

class SourceCallback (
    var status: String,
    var code: String,
    var message: String,
    var sources: ArrayList<Source>
)
