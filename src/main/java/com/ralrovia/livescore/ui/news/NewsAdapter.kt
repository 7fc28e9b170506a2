/*
 * Binds a list of news articles into cards, each showing the title, the relative age of its
 * timestamp and a remotely loaded image. Tapping a card opens NewsDetailActivity and hands the
 * article's fields over as intent extras.
 */
package com.ralrovia.livescore.ui.news

import android.content.Context
import android.content.Intent
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import com.ralrovia.livescore.R
import com.ralrovia.livescore.models.News
import com.ralrovia.livescore.utils.DateTimeUtil

class NewsAdapter(
    private val articles: List<News>,
    internal val context: Context
) : RecyclerView.Adapter<NewsAdapter.LiveGameViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGameViewHolder {
        // Inflating with the parent but attachToRoot false gives the item the parent's layout
        // params and leaves attaching to RecyclerView.
        val itemview =
            LayoutInflater.from(parent.context).inflate(R.layout.news_single_item, parent, false)
        return LiveGameViewHolder(itemview)
    }

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(
        holder: LiveGameViewHolder,
        position: Int
    ) = holder.bindData(position)

    inner class LiveGameViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {

            val news = articles[position]

            itemView.findViewById<TextView>(R.id.newTitle).text = news.title
            itemView.findViewById<TextView>(R.id.newsTime).text =
                DateTimeUtil.getRelativeTime(news.timestamp!!.toLong())

            // Picasso loads the image asynchronously into the card's ImageView.
            Picasso
                .get()
                .load(news.cdn_image)
                .into(itemView.findViewById<ImageView>(R.id.newsImage))

            itemView.findViewById<CardView>(R.id.newsLayout).setOnClickListener {
                val intent = Intent(context, NewsDetailActivity::class.java)
                // Starting an activity from a Context that may not be an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // NO_HISTORY keeps the detail screen out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                // These string keys are the names the detail screen must use to read the values
                // back.
                intent.putExtra("image", news.cdn_image)
                intent.putExtra("title", news.title)
                intent.putExtra("timestamp", news.timestamp)
                intent.putExtra("id", news.article_id)
                intent.putExtra("slug", news.slug)
                context.startActivity(intent)
            }
        }
    }
}
