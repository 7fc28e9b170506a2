/*
 * Mutable holder for competition metadata, all nullable strings that default to empty.
 */
package com.ralrovia.livescore.models

class Match {

    var id: String? = ""

    var country: String? = ""

    var continent: String? = ""

    var competition: String? = ""

    var slug: String? = ""

    var flag: String? = ""

    var popular: String? = ""

}
