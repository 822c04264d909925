/*
 * Reads and writes key-to-Date timestamps through the DAO. An in-memory map is filled only by
 * saveTimeStamp, so later reads of saved keys skip the database, while database hits are returned
 * without being cached.
 */
package com.evronix.wallpaper.datasource.hashmaps

import com.evronix.wallpaper.datasource.database.dao.AppTimeStampDao
import com.evronix.wallpaper.datasource.model.AppTimeStamp
import java.util.Date

class CachedTimeStampHM(private val appTimeStampDao: AppTimeStampDao) {


	private val cache = HashMap<String, Date?>()


	fun getTimeStamp(key: String): Date?{
		// This uses containsKey rather than a null check, so a key saved as null returns null
		// without querying the DAO.
		if (cache.containsKey(key)) return cache[key]
		val timeStamp = appTimeStampDao.selectTimeStamp(key)
		return timeStamp?.timeStamp
	}


	fun saveTimeStamp(key: String, timeStamp: Date?) {
		appTimeStampDao.insertOrReplace(AppTimeStamp(key, timeStamp))
		cache[key] = timeStamp
	}


	/** Forgets the cached times, for when their table has been emptied. */
	fun clear() = cache.clear()


}
