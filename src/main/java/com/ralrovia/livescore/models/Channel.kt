/*
 * Holds a channel's slug and name, both nullable and defaulting to empty.
 */
package com.ralrovia.livescore.models

class Channel {

    var slug: String? = ""

    var name: String? = ""

}
