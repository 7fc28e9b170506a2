/*
 * Opens one article. The title, relative time and image come from the intent extras and show at
 * once, while the body arrives from a single-article API call keyed by the id extra.
 */
package com.ralrovia.livescore.ui.news

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.ralrovia.livescore.R
import com.ralrovia.livescore.api.RetrofitAdapter
import com.ralrovia.livescore.api.callbacks.SingleNewsCallback
import com.ralrovia.livescore.utils.DateTimeUtil
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_news_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows one article: title, image and time from the intent extras, its content from the API.
 */
class NewsDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)

        newsTitle.text = intent.getStringExtra("title")
        // The timestamp extra is unix seconds as text; one that is 7200 seconds before now reads
        // as "2 hours ago".
        newsTime.text = DateTimeUtil.getRelativeTime(intent.getStringExtra("timestamp").toLong())
        // The placeholder drawable shows until the image loads.
        Picasso.get().load(intent.getStringExtra("image")).placeholder(R.drawable.goals).into(newsImage)

        // A failed call and a non-2xx answer show the same toast, and the content view then keeps
        // what the layout gives it.
        RetrofitAdapter.createAPI().singleNews(intent.getStringExtra("id")).enqueue(object : Callback<SingleNewsCallback> {
            override fun onFailure(call: Call<SingleNewsCallback>, t: Throwable) {
                Toast.makeText(this@NewsDetailActivity, "Error loading news!", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<SingleNewsCallback>, response: Response<SingleNewsCallback>) {
                if (response.isSuccessful) {
                    newsContent.text = response.body()!!.article.content
                } else {
                    Toast.makeText(this@NewsDetailActivity, "Error loading news!", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
