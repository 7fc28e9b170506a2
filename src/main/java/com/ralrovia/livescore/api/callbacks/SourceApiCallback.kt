/*
 * Carries status, code and message, plus sources of a type chosen through T.
 */
package com.ralrovia.livescore.api.callbacks

class SourceApiCallback<T>(
    var status: String,
    var code: String,
    var message: String,
    var sources: T
)
