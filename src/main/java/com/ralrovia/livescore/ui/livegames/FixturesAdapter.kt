package com.ralrovia.livescore.ui.livegames

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ralrovia.livescore.models.Fixture
import com.ralrovia.livescore.ui.competitions.CompetitionsAdapter

/**
 * A flat list of fixtures, in the same rows as under a competition: CompetitionsAdapter makes and
 * binds them.
 */
class FixturesAdapter(private val fixtures: List<Fixture>, context: Context)
    : RecyclerView.Adapter<CompetitionsAdapter.FixtureViewHolder>() {

    private val rows = CompetitionsAdapter(ArrayList(), context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        rows.onCreateChildViewHolder(parent, viewType)

    override fun getItemCount() = fixtures.size

    override fun onBindViewHolder(holder: CompetitionsAdapter.FixtureViewHolder, position: Int) =
        holder.bindData(fixtures[position])
}
