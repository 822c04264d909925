/*
 * Defines the Room database over six entity tables and seeds tags and images from bundled JSON
 * assets. getDatabase builds the database with destructive fallback on version changes. Its
 * callback starts a background thread that calls populateInitialData whenever the database is
 * created or wiped by a migration. Seeding takes the application context from AWApp and is gated
 * per table by timestamps from Settings.
 */
package com.evronix.wallpaper.datasource.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evronix.base.extensions.loadJSONFromAssets
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.database.dao.AppDao
import com.evronix.wallpaper.datasource.database.dao.AppTimeStampDao
import com.evronix.wallpaper.datasource.database.dao.ImageDao
import com.evronix.wallpaper.datasource.database.dao.RecommendedDao
import com.evronix.wallpaper.datasource.database.dao.TagDao
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.datasource.model.AppTimeStamp
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.datasource.model.RecommendedImage
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.datasource.model.TagImageMapping
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.concurrent.thread
import timber.log.Timber

@Database(
    entities = [
        App::class,
        Image::class,
        AppTimeStamp::class,
        Tag::class,
        TagImageMapping::class,
        RecommendedImage::class
    ], version = 2, exportSchema = false
)
@TypeConverters(DatabaseConverters::class)
abstract class AWDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: AWDatabase? = null

        /**
         * Synchronized so that concurrent callers don't build at the same time. Each call builds a
         * database and stores it in instance before returning it.
         */
        @Synchronized
        fun getDatabase(context: Context): AWDatabase? {
            instance = Room.databaseBuilder(
                context.applicationContext,
                AWDatabase::class.java,
                "wallpaper"
            )
                .fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // if you want to pre-populate your database
                        thread {
                            instance?.populateInitialData()
                        }
                    }

                    // fallbackToDestructiveMigration drops every table when the version changes
                    // with no migration, so the data is reseeded here the same way as on first
                    // creation.
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        thread {
                            instance?.populateInitialData()
                        }
                    }
                })
                .build()

            return instance
        }
    }

    abstract val imageDao: ImageDao
    abstract val appDao: AppDao
    abstract val appTimeStampDao: AppTimeStampDao
    abstract val tagDao: TagDao
    abstract val recommendedDao: RecommendedDao

    /**
     * Both timestamps must be non-null. A value of 0 or less skips that table. Each table is
     * seeded in its own transaction, so if the image block throws, the tag rows already inserted
     * stay committed.
     */
    fun populateInitialData() {
        if (Settings.tagTimestamp!! > 0) {
            runInTransaction(Runnable {
                val jsonString: String? = AWApp.getContext().loadJSONFromAssets("tags.json")
                val gson = Gson()
                var resultList: List<Tag>? = null

                // A missing asset or malformed JSON is logged and leaves resultList null, so
                // nothing is inserted for tags.
                try {
                    resultList = gson.fromJson(jsonString, object : TypeToken<List<Tag?>?>() {}.type)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                resultList?.let {
                    tagDao.insertAll(it)
                }
            })
        }

        if (Settings.imageTimestamp!! > 0) {
            runInTransaction(Runnable {
                val jsonString: String? = AWApp.getContext().loadJSONFromAssets("images.json")
                val gson = Gson()
                var resultList: List<Image>? = null
                try {
                    resultList = gson.fromJson(jsonString, object : TypeToken<List<Image?>?>() {}.type)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                resultList?.let {
                    imageDao.insertAll(it)
                }

            })
        }
    }
}
