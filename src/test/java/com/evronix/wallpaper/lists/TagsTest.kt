/*
 * Tests the category and collection tabs. Their tags combine stored rows with fetched documents
 * and are sorted by name. A tapped row starts WallpaperListActivity with the tag's name, an
 * optional package name and a flag that says whether stored images are listed. A second test binds
 * a tag that has no image field, then checks the fast scroller's section titles while the loading
 * footer is shown.
 */
package com.evronix.wallpaper.lists

import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.wallpaper.databinding.ItemCategoryBinding
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.views.pages.AWRVA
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
        // ocean is given a package name so its opened intent can be checked for key_package_name.
        val main = startMain(""""tabs": ["CATEGORY", "COLLECTION"]""", listOf(
            tag("space", "cartoon"), tag("ocean", "collection", pkg = "com.example.ocean"),
            tag("old", "cartoon", "2020-01-01T10:00:00Z"),   // older than the stored tag timestamp
            tag("foreign", "other")                           // for another app
        ).joinToString(","))

        // categories: the seeded and the fetched "cartoon" tags, by name
        val categories = main.page(0).list
        categories.shown()
        // animals is not among the documents here, like heroes below, so it must come from the
        // stored rows.
        assertEquals(listOf("animals", "cartoon", "space"), categories.items.map { (it as Tag).name })
        // Row 2 is space, the fetched category.
        categories.row(2).itemView.performClick()
        var opened = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperListActivity::class.java.name, opened.component!!.className)
        assertEquals("space", opened.getStringExtra("key_tag"))
        assertEquals(true, opened.getBooleanExtra("key_db_data", false))   // a category lists stored images

        val collections = main.page(1).list
        collections.shown()
        assertEquals(listOf("heroes", "ocean"), collections.items.map { (it as Tag).name })
        // Row 1 is ocean, the tag that carries a package name.
        collections.row(1).itemView.performClick()
        opened = shadowOf(main).nextStartedActivity
        assertEquals("ocean", opened.getStringExtra("key_tag"))
        assertEquals("com.example.ocean", opened.getStringExtra("key_package_name"))
        assertEquals(false, opened.getBooleanExtra("key_db_data", true))
    }

    @Test
    fun aTagWithoutAnImageShowsItsRowAndTheLoadingFooterHasNoSectionTitle() {
        // The tag document has no image field.
        val main = startMain(""""tabs": ["CATEGORY"]""",
            """"tags/v1/items/bare": {"name": "bare", "appKeys": ["cartoon"], "status": 0, "timeStamp": "2021-03-01T10:00:00Z"}""")
        val categories = main.page(0).list
        categories.shown()
        val bare = categories.items.indexOfFirst { (it as Tag).name == "bare" }
        // The holder exposes its data binding, and executePendingBindings applies it now so the
        // title text can be read.
        val row = (categories.row(bare) as RVHolder<*, *>).binding as ItemCategoryBinding
        row.executePendingBindings()
        assertEquals("bare", row.title.text.toString())

        // the fast scroller dragged to the bottom while the next page loads
        val adapter = categories.adapter as AWRVA
        // Reports loading, which is expected to append the footer row at itemCount - 1.
        adapter.onLoadingStateChanged(true)
        assertEquals("", adapter.getSectionTitle(adapter.itemCount - 1))
        // A tag row's section title comes from its name: bare gives "B".
        assertEquals("B", adapter.getSectionTitle(bare))
    }
}
