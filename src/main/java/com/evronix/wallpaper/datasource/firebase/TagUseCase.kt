/*
 * Keeps a local tag table in step with a Firestore collection and returns the stored tags as an
 * Observable. Each public method builds a server query that matches one app key and only tags
 * newer than the last sync time. The query runs only when the network is reported available. Any
 * results are written through insertAllOrReplace, and the table is then read back. The timestamp
 * cache holds the sync times. When it has no entry, Settings.tagTimestamp is used instead, and a
 * successful fetch stores the current time under "category" or "collection". A failure at any
 * stage ends in an empty list, never an error.
 */
package com.evronix.wallpaper.datasource.firebase

import com.evronix.base.util.BaseUtils
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.database.dao.TagDao
import com.evronix.wallpaper.datasource.hashmaps.CachedTimeStampHM
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Date

class TagUseCase(private val tagDao: TagDao, private val timeStampCache: CachedTimeStampHM) {

    /**
     * Returns the same instance passed to the constructor, so anything a caller saves there
     * changes which tags the next fetch asks for.
     */
    fun getTimeStampCache() = timeStampCache

    fun getTagDao() = tagDao

    /**
     * Runs these steps on io threads: a network check, an incremental fetch, an upsert and a read
     * of the local table. The query matches the "cartoon" app key, while the sync time is kept
     * under "category".
     */
    fun getCategories(): Observable<List<Tag>> {
        // get the tag list online
        val getTagsFromServer: Observable<List<Tag>> =
            Observable.just(Unit)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // A stored "category" time wins over the settings value. If both are missing,
                    // the !! throws, and the outer onErrorReturnItem turns that into an empty
                    // list.
                    timeStampCache.getTimeStamp(
                        "category"
                    ) ?: Date(Settings.tagTimestamp!!)
                }
                .flatMap(Function<Date, Observable<List<Tag>>> { time ->
                    // get the latest
                    val query: Query =
                        FirebaseFirestore.getInstance()
                            .collection("tags")
                            .document("v1")
                            .collection("items")
                            .whereArrayContains("appKeys", "cartoon")
                            .whereGreaterThan("timeStamp", time)

                    // Bridges the Task callbacks into Rx. A success emits one list and completes,
                    // and a failure emits the exception. Source.SERVER skips Firestore's local
                    // cache, so an offline device fails here.
                    val observable: Observable<List<Tag>> = Observable.create { emitter ->
                        query.get(Source.SERVER)
                            .addOnSuccessListener(OnSuccessListener<QuerySnapshot> { task ->
                                // convert the task to a tag list
                                val tagList: MutableList<Tag>? = task.toObjects(Tag::class.java)
                                // If toObjects gives null, the code reports an error instead of
                                // emitting an empty list.
                                if (tagList != null) {
                                    emitter.onNext(tagList)
                                    emitter.onComplete()
                                } else {
                                    emitter.onError(Exception())

                                }
                            })
                            .addOnFailureListener { exception ->
                                emitter.onError(exception)
                            }
                    }

                    // The timestamp is saved only when a list is emitted, even an empty one. On an
                    // error this step returns an empty list, so the old time stays and the next
                    // call asks again from the same point.
                    observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext(Consumer<List<Tag>> {
                            // update the timestamp
                            timeStampCache.saveTimeStamp("category", Date())
                        })
                        .onErrorReturnItem(emptyList())
                })

        // When offline, an empty list skips the fetch, so only tags already stored are returned.
        return Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                BaseUtils.networkUtil.isNetworkAvailable(AWApp.getContext())
            }
            .flatMap(Function<Boolean, Observable<List<Tag>>> { online ->
                if (online) getTagsFromServer
                else Observable.just(arrayListOf())
            })
            .map {
                // The write is skipped for an empty result. For example, if the server returns 3
                // new tags, those 3 are upserted, and the read below still returns every stored
                // row.
                if (it.isNotEmpty()) {
                    tagDao.insertAllOrReplace(it)
                }
            }
            .map {
                // The result comes from the DAO, not the fetch, so tags stored earlier are
                // included.
                tagDao.selectTags()
            }
            .onErrorReturnItem(emptyList())
    }

    /**
     * Mirrors getCategories, but uses "collection" both as the app key and as the timestamp key.
     */
    fun getCollections(): Observable<List<Tag>> {
        // get the tag list online
        val getTagsFromServer: Observable<List<Tag>> =
            Observable.just(Unit)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    timeStampCache.getTimeStamp(
                        "collection"
                    ) ?: Date(Settings.tagTimestamp!!)
                }
                .flatMap(Function<Date, Observable<List<Tag>>> { time ->
                    // get the latest
                    val query: Query =
                        FirebaseFirestore.getInstance()
                            .collection("tags")
                            .document("v1")
                            .collection("items")
                            .whereArrayContains("appKeys", "collection")
                            .whereGreaterThan("timeStamp", time)

                    val observable: Observable<List<Tag>> = Observable.create { emitter ->
                        query.get(Source.SERVER)
                            .addOnSuccessListener { task ->
                                // convert the task to a tag list
                                val tagList: MutableList<Tag>? = task.toObjects(Tag::class.java)
                                if (tagList != null) {
                                    emitter.onNext(tagList)
                                    emitter.onComplete()
                                } else {
                                    emitter.onError(Exception())

                                }
                            }
                            .addOnFailureListener { exception ->
                                emitter.onError(exception)
                            }
                    }

                    observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext(Consumer<List<Tag>> {
                            // update the timestamp
                            timeStampCache.saveTimeStamp("collection", Date())
                        })
                        .onErrorReturnItem(emptyList())
                })

        return Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                BaseUtils.networkUtil.isNetworkAvailable(AWApp.getContext())
            }
            .flatMap(Function<Boolean, Observable<List<Tag>>> { online ->
                if (online) getTagsFromServer
                else Observable.just(arrayListOf())
            })
            .map {
                // As in getCategories, an empty fetch leads to no write.
                if (it.isNotEmpty()) tagDao.insertAllOrReplace(it)
            }
            .map {
                // Reads through selectAllTags, where getCategories uses selectTags.
                tagDao.selectAllTags()
            }
            .onErrorReturnItem(emptyList())
    }

}
