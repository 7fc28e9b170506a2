/*
 * Groups fixtures under one competition so the expandable RecyclerView library can show the
 * competition as a parent row with its fixtures as children.
 */
package com.ralrovia.livescore.models

import com.bignerdranch.expandablerecyclerview.model.Parent

data class Competition
constructor(
    var fixtures: ArrayList<Fixture>? = null,
    var id: String,
    var country: String? = "",
    var continent: String? = "",
    var competition: String? = "",
    var slug: String? = "",
    var flag: String? = "",
    var popular: String? = ""
) : Parent<Fixture> {

    // Returns the list itself rather than a copy, and null when none was given.
    override fun getChildList(): ArrayList<Fixture>? {
        return fixtures
    }

    // Each competition group starts expanded.
    override fun isInitiallyExpanded(): Boolean {
        return true
    }
}
