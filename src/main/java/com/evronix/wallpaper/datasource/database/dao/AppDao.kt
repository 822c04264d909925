/*
 * Room access to the app table: wipe it, or read the row for one category, cartoon unless given.
 */
package com.evronix.wallpaper.datasource.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.evronix.wallpaper.datasource.model.App

@Dao
abstract class AppDao : BaseDao<App>() {

    @Query("DELETE FROM app")
    abstract fun deleteAll()

    @Query("SELECT * FROM app WHERE category = :category")
    abstract fun selectCurrentApp(category: String = "cartoon"): App
}
