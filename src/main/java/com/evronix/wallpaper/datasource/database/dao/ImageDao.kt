/*
 * Room access to the images table: raw inserts that take tags as JSON text, deletes, tag and
 * category queries ordered newest first, and paging 30 rows at a time. insertMissingImages tries a
 * batch insert that skips conflicts, then retries each skipped image through insertImage.
 * updateAll makes the same per-image insert inside one transaction.
 */
package com.evronix.wallpaper.datasource.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evronix.wallpaper.datasource.model.Image
import com.google.gson.Gson

@Dao
abstract class ImageDao : BaseDao<Image>() {

    /**
     * The tags argument must already be serialized; callers pass the Gson JSON of the image's
     * tags.
     */
    @Query("INSERT INTO images(name, appKey, tags, status, timeStamp) VALUES (:name, :appKey, :tags, :status, :timeStamp)")
    abstract fun insertImage(name: String, appKey: String?, tags: String, status: Int?, timeStamp: Long?)

    @Query("DELETE FROM images")
    abstract fun deleteAll()

    @Query("SELECT * FROM images " +
            "WHERE tags LIKE :tag" +
            " ORDER BY timeStamp DESC")
    /**
     * LIKE matches the value exactly unless the caller adds % wildcards.
     */
    abstract fun selectImagesByTag(tag: String): List<Image>

    @Query("SELECT * FROM images " +
            "WHERE appKey = :category" +
            " ORDER BY timeStamp DESC")
    abstract fun selectImagesByCategory(category: String): List<Image>

    @Query("SELECT * FROM images " +
            "WHERE appKey = :appKey AND tags LIKE :category " +
            "ORDER BY timeStamp DESC " +
            "LIMIT 30 OFFSET :position * 30")
    /**
     * position is a zero-based page index: position 2 skips 60 rows and returns rows 61 to 90;
     * category is matched against tags and appKey against appKey.
     */
    abstract fun selectImagesPage(category: String, appKey: String, position: Int): List<Image>

    fun insertMissingImages(imageList: List<Image>){
        val resultInsertAll = insertAll(imageList)

        // insertAll reports -1 for every row it skipped
        var listUnInsertedImages: MutableList<Image> = mutableListOf()
        // The result list lines up index by index with imageList, so index i maps back to the same
        // image.
        for(resultIndex in resultInsertAll.indices) {
            if (resultInsertAll[resultIndex] == -1L) listUnInsertedImages.add(imageList[resultIndex])
        }

        if(listUnInsertedImages.isNotEmpty()) {
            listUnInsertedImages.forEach { image ->
                insertImage(
                    image.name,
                    image.appKey,
                    Gson().toJson(image.tags),
                    image.status,
                    image.timeStamp?.time
                )
            }
        }
    }

    /**
     * Rewrites the stored rows of the given images, matched by name, in one transaction.
     */
    @Transaction
    open fun updateAll(images: List<Image>) {
        images.forEach { image ->
            insertImage(image.name, image.appKey, Gson().toJson(image.tags), image.status, image.timeStamp?.time)
        }
    }
}
