package com.ralrovia.livescore.utils

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Timestamps are unix seconds, read in the device's time zone.
 */
object DateTimeUtil {

    fun getDate(timestamp: String): String = format("EEE, d MMM yyyy", timestamp.toLong())

    fun getTime(timestamp: String): String = format("HH:mm", timestamp.toLong())

    /**
     * Such as "2 hours ago" or "in 5 minutes".
     */
    fun getRelativeTime(timestamp: Long): String = DateUtils.getRelativeTimeSpanString(
        timestamp * 1000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    private fun format(pattern: String, seconds: Long) =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
}
