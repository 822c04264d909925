package com.evronix.wallpaper.datasource.database.uc

import com.evronix.wallpaper.datasource.database.dao.AppDao
import com.evronix.wallpaper.datasource.database.dao.AppTimeStampDao
import com.evronix.wallpaper.datasource.database.dao.ImageDao
import com.evronix.wallpaper.datasource.database.dao.RecommendedDao
import com.evronix.wallpaper.datasource.database.dao.TagDao
import com.evronix.wallpaper.datasource.hashmaps.CachedTimeStampHM

class DatabaseUC(
    private val cachedTimeStampHM: CachedTimeStampHM,
    private val appDao: AppDao,
    private val appTimeStampDao: AppTimeStampDao,
    private val imageDao: ImageDao,
    private val recommendedDao: RecommendedDao,
    private val tagDao: TagDao
) {
    /**
     * Empties every cached table, so the next read has to refill them from the remote source.
     * The in-memory sync times are forgotten with their table.
     */
    fun clearAll() {
        appDao.deleteAll()
        appTimeStampDao.deleteAll()
        imageDao.deleteAll()
        recommendedDao.deleteAll()
        tagDao.deleteAll()
        cachedTimeStampHM.clear()
    }
}
