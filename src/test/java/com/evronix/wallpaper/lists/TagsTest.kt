package com.evronix.wallpaper.lists

import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.views.wallpaperlist.WallpaperListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TagsTest : ListTest() {

    @Test
    fun categoriesAndCollectionsListTheirNewerTagsFromRoomAndOpenTheWallpaperListOfTheTappedTag() {
        val main = startMain(""""tabs": ["CATEGORY", "COLLECTION"]""", listOf(
            tag("space", "cartoon"), tag("ocean", "collection", pkg = "com.example.ocean"),
            tag("old", "cartoon", "2020-01-01T10:00:00Z"),   // older than the stored tag timestamp
            tag("foreign", "other")                           // for another app
        ).joinToString(","))

        // categories: the seeded and the fetched "cartoon" tags, by name
        val categories = main.page(0).list
        categories.shown()
        assertEquals(listOf("animals", "cartoon", "space"), categories.items.map { (it as Tag).name })
        categories.row(2).itemView.performClick()
        var opened = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperListActivity::class.java.name, opened.component!!.className)
        assertEquals("space", opened.getStringExtra("key_tag"))
        assertEquals(true, opened.getBooleanExtra("key_db_data", false))   // a category lists stored images

        val collections = main.page(1).list
        collections.shown()
        assertEquals(listOf("heroes", "ocean"), collections.items.map { (it as Tag).name })
        collections.row(1).itemView.performClick()
        opened = shadowOf(main).nextStartedActivity
        assertEquals("ocean", opened.getStringExtra("key_tag"))
        assertEquals("com.example.ocean", opened.getStringExtra("key_package_name"))
        assertEquals(false, opened.getBooleanExtra("key_db_data", true))
    }
}
