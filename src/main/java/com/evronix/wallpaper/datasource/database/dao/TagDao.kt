/*
 * Room access to the tag table: wipe it, list every tag, list a category's tags, or find tags
 * whose appKeys text holds a given key.
 */
package com.evronix.wallpaper.datasource.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.evronix.wallpaper.datasource.model.Tag

@Dao
abstract class TagDao : BaseDao<Tag>() {

    @Query("DELETE FROM tag")
    abstract fun deleteAll()

    @Query("SELECT * FROM tag")
    abstract fun selectAllTags(): List<Tag>

    /**
     * For cartoon, English tags come first; other categories put preferred tags first; sortOrder
     * breaks ties.
     */
    @Query("SELECT * FROM tag WHERE category = :category ORDER BY CASE WHEN :category = 'cartoon' THEN isEnglishTag ELSE isPrefer END DESC, sortOrder ASC")
    abstract fun selectCategories(category: String = "cartoon"): List<Tag>

    /**
     * Tags whose appKeys list holds relatedQuery as a whole element, without soft-deleted ones,
     * by name.
     */
    @Query("SELECT * FROM TAG WHERE APPKEYS LIKE '%\"'||:relatedQuery||'\"%' AND STATUS != -1 ORDER BY NAME ASC")
    abstract fun selectTags(relatedQuery: String = "cartoon"): List<Tag>
}
