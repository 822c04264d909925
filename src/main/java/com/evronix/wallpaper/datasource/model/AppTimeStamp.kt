/*
 * A Room entity for the app_timestamps table that stores an optional Date per string key. Because
 * key is the primary key, each key has at most one row.
 */
package com.evronix.wallpaper.datasource.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evronix.base.library.recyclerview.RVModel
import java.util.Date

@Entity(tableName = "app_timestamps")
data class AppTimeStamp(

	@PrimaryKey
	@ColumnInfo(name = "key")
	val key: String = "",

	@ColumnInfo(name = "timestamp")
	val timeStamp: Date? = null


)  : RVModel
