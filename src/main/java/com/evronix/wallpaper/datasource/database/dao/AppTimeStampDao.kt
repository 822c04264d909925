/*
 * Room access to the app_timestamp table: wipe it, or look up one row by key.
 */
package com.evronix.wallpaper.datasource.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.evronix.wallpaper.datasource.model.AppTimeStamp

@Dao
abstract class AppTimeStampDao : BaseDao<AppTimeStamp>() {

    @Query("DELETE FROM app_timestamp")
    abstract fun deleteAll()

    /**
     * An unknown key yields null instead of a row.
     */
    @Query("SELECT * FROM app_timestamp WHERE `key` = :key LIMIT 1")
    abstract fun selectTimeStamp(key: String): AppTimeStamp?
}
