/*
 * Supplies Room's type converters. Date values are stored as epoch milliseconds, and string lists
 * are stored as JSON text through Gson, with separate readers for ArrayList and List columns.
 */
package com.evronix.wallpaper.datasource.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import timber.log.Timber

class DatabaseConverters {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let {
            Date(timestamp)
        }
    }

    @TypeConverter
    fun fromStringToArrayList(value: String?): ArrayList<String?>? {
        val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type

        var resultList: ArrayList<String?>? = null
        // Malformed JSON is logged and yields null instead of throwing out of the query.
        try {
            resultList = Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return resultList
    }

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromString(value: String?): List<String?>? {
        val listType: Type = object : TypeToken<List<String?>?>() {}.type

        var resultList: List<String?>? = null
        try {
            resultList = Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return resultList
    }

    @TypeConverter
    fun toJson2(values: List<String?>?): String? {
        return Gson().toJson(values)
    }

    @TypeConverter
    fun toJson3(values: ArrayList<String>?): String? {
        return Gson().toJson(values)
    }
}
