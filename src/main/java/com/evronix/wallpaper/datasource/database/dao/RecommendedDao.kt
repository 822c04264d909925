/*
 * Room access to the recommended table: wipe it, or list one category's rows in ascending
 * sortOrder.
 */
package com.evronix.wallpaper.datasource.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.evronix.wallpaper.datasource.model.Recommended

@Dao
abstract class RecommendedDao : BaseDao<Recommended>() {

    @Query("DELETE FROM recommended")
    abstract fun deleteAll()

    @Query("SELECT * FROM recommended WHERE category = :category ORDER BY sortOrder ASC")
    abstract fun selectRecommended(category: String): List<Recommended>
}
