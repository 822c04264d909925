/*
 * Insert methods shared by every entity DAO here; they differ only in how conflicts are handled.
 */
package com.evronix.wallpaper.datasource.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
abstract class BaseDao<in T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrReplace(obj: T): Long

    /**
     * IGNORE keeps existing rows and reports -1 for each skipped one, which insertMissingImages
     * relies on.
     */
    @Insert (onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAll(obj: List<T>) :List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllOrReplace (obj:List<T>):List<Long>
}
