package com.evronix.wallpaper

import android.os.Looper
import com.evronix.wallpaper.views.opener.OpenerActivity
import com.evronix.wallpaper.views.pages.AWActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirestoreData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.evronix.cartoon.wallpapers.R

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {

    @Test
    fun appStartsFromTheOpenerAndShowsTheConfiguredTabs() {
        FirestoreData.loadJson("""{"apps/v2/items/cartoon": {"appKey": "cartoon", "appName": "cartoon",
            "tabs": ["LATEST", "CATEGORY", "FAVORITE"]}}""")
        val opener = Robolectric.buildActivity(OpenerActivity::class.java).setup()
        val started = untilNotNull { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(AWActivity::class.java.name, started.component?.className)
        assertEquals(true, opener.get().isFinishing)

        val main = Robolectric.buildActivity(AWActivity::class.java, started).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("Latest", "Categories", "Favorites"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
