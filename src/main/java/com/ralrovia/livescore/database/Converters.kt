/*
 * Room type converters that store an ArrayList of Channel as a Gson JSON string and read it back.
 */
package com.ralrovia.livescore.database

import android.arch.persistence.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrovia.livescore.models.Channel

class Converters {

    @TypeConverter
    fun fromString(value: String): ArrayList<Channel> {
        // The TypeToken keeps the Channel element type that erasure would otherwise drop.
        val listType = object : TypeToken<ArrayList<Channel>>() {

        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromObject(channels: ArrayList<Channel>): String {
        return Gson().toJson(channels)
    }

}
