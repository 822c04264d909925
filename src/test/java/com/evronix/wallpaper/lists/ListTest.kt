/*
 * Base class for the list tests. Before each test it resets the stored timestamps, ads and
 * shuffle. startMain waits for the Room seed, runs a hook, loads the Firestore documents, starts
 * the launcher and then the activity it opens. Every activity started through start is kept and
 * torn down after the test, newest first. Extension properties read a fragment's RecyclerView and
 * state view, the adapter's items and image names, laid-out rows and like buttons. image and tag
 * build Firestore document entries as JSON fragments.
 */
package com.evronix.wallpaper.lists

import android.app.Activity
import android.content.Intent
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evronix.base.library.recyclerview.RVHolder
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.base.view.ContentView
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.AppTest
import com.evronix.wallpaper.databinding.ItemImageBinding
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.dao.ImageDao
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.untilNotNull
import com.evronix.wallpaper.views.pages.AWActivity
import com.evronix.wallpaper.views.pages.AWRVA
import com.evronix.wallpaper.views.pages.AWVPA
import com.google.firebase.firestore.FirestoreData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Base of the list tests: the app started from its launcher on Firestore documents, its screens and lists. */
abstract class ListTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the screens that start built, kept so closeScreens can tear them down.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun resetStoredState() {
        Settings.adEnabled = true
        Settings.imageTimestamp = T0
        Settings.tagTimestamp = T0
        setLazy("IS_SHUFFLE_ENABLED", false)
    }

    @After
    fun closeScreens() {
        // Screens are closed newest first. runCatching keeps one failing teardown from leaving the
        // rest open.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** Runs a database call off the main thread (Room refuses it there). */
    fun <T : Any> db(call: () -> T): T = Single.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Gets a dependency from Koin's global container, for example ImageDao.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().koin.get()

    /** The app from its launcher on the config fields [config] and the documents [docs]; returns the main screen. */
    fun startMain(config: String, docs: String = "", before: () -> Unit = {}): AWActivity {
        // The order matters: the seed must exist before the before hook changes the database, and
        // both come before the documents are loaded and the app starts.
        seeded()
        before()
        // Every document sits under its path in one JSON object. When docs is empty, the comma is
        // left out so the JSON stays valid.
        FirestoreData.loadJson("""{"apps/v2/items/cartoon": {"appKey": "cartoon", "appName": "cartoon", $config}${if (docs.isEmpty()) "" else ",$docs"}}""")
        start<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The launcher activity starts the main screen. That intent is awaited and the main screen
        // is built from it.
        return start(untilNotNull { shadowOf(app).nextStartedActivity })
    }

    /** Waits for the bundled seed (written at the first database creation), so the lists read it. */
    fun seeded() = untilNotNull(30000) { db { get<ImageDao>().selectImagesByTag("cartoon") }.takeIf { it.isNotEmpty() } }

    /**
     * The activity class is resolved from the intent's component by name, and its controller is
     * recorded for teardown.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().also { screens += it }.get()

    /**
     * The pager is moved to the tab before its fragment is read from the adapter.
     */
    fun AWActivity.page(index: Int): Fragment {
        binding.viewPager.currentItem = index
        return (binding.viewPager.adapter as AWVPA).getItem(index)
    }

    /**
     * These fail with a null pointer if the fragment has no view yet or lacks the view id.
     */
    val Fragment.list: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerview)!!
    val Fragment.state: ContentView get() = view!!.findViewById<ContentView>(R.id.stateview)!!
    /**
     * This returns a copy of the adapter's current rows, including non-image rows such as a
     * DoubleBanner.
     */
    val RecyclerView.items: List<RVModel> get() = (adapter as AWRVA).getItems().toList()
    /**
     * Only Image rows are kept, so a banner does not shift the names.
     */
    val RecyclerView.names: List<String> get() = items.filterIsInstance<Image>().map { it.name }

    /** Waits until the list shows something. */
    fun RecyclerView.shown(): List<RVModel> = untilNotNull { items.takeIf { it.isNotEmpty() } }

    /** The laid-out row at [position]. */
    fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        // The list is laid out at 1080x6000 so the first rows are bound. A position outside that
        // area has no holder, and the !! throws.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(position)!!
    }

    /** The like button of the image row at [position]. */
    fun RecyclerView.like(position: Int) = ((row(position) as RVHolder<*, *>).binding as ItemImageBinding).apply { executePendingBindings() }.likeButton

    /**
     * tags is the raw contents of a JSON array, so callers pass quoted names such as "\"cartoon\",
     * \"animals\"". status is written unquoted as a number.
     */
    fun image(name: String, tags: String = "\"cartoon\"", time: String = "2021-03-01T10:00:00Z", status: Int = FStatusImage.default) =
        """"images/v1/items/$name": {"appKey": "cartoon", "name": "$name", "status": $status, "tags": [$tags], "timeStamp": "$time"}"""

    /**
     * The packageName field is added only when pkg is given.
     */
    fun tag(name: String, appKey: String, time: String = "2021-03-01T10:00:00Z", pkg: String? = null) =
        """"tags/v1/items/$name": {"name": "$name", "image": "http://127.0.0.1/$name.png", "appKeys": ["$appKey"], "status": 0,
            "timeStamp": "$time"${pkg?.let { ", \"packageName\": \"$it\"" } ?: ""}}"""

    companion object {
        /** The stored image/tag timestamp (2020-07-20T13:24:47Z): the bundled seed is older. */
        const val T0 = 1595251487795L
    }
}
