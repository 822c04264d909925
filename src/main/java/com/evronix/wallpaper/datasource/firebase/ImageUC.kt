/*
 * Loads wallpaper image lists for a tag as RxJava observables that run on the io scheduler, always
 * reading the final list from the local ImageDao. getItemsByTag can first pull newer documents
 * from the Firestore images/v1/items collection and insert them into the DAO before reading the
 * tag's category back. Every public read then passes its list through updateItems, which copies
 * favorite and watched state from CacheSource onto each Image in place. Per-tag fetch times are
 * kept in CachedTimeStampHM under "tag_<name>" keys, so a remote query asks only for documents
 * newer than the last successful fetch. Any error ends a stream with an empty list rather than an
 * error.
 */
package com.evronix.wallpaper.datasource.firebase

import com.evronix.base.util.BaseUtils
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.dao.ImageDao
import com.evronix.wallpaper.datasource.hashmaps.CachedTimeStampHM
import com.evronix.wallpaper.datasource.model.FStatusImage
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.ArrayList
import java.util.Date

class ImageUC(val imageDao: ImageDao,val cachedTimeStampHM: CachedTimeStampHM) {

    /**
     * Each access builds a new cold observable that reads images tagged with the current app name,
     * or with "noValue" when CacheSource.app is null.
     */
    val doubleImages: Observable<List<Image>>
        get() = Observable.just(Unit).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).map {
                val app = CacheSource.app
                imageDao.selectImagesByTag(app?.appName ?: "noValue")
            }
            .doOnNext { items -> updateItems(items) }
            .onErrorReturnItem(emptyList<Image>())


    fun getItemsByTag(tagName : String, skipRemote: Boolean = false): Observable<List<Image>> {
        // the default app tag starts from the stored image timestamp, other tags from the beginning
        val time = if(tagName == CacheSource.app?.appName)
            Date(Settings.imageTimestamp!!) else  Date(0)

        val firestore = Observable.just(Unit).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).map {
                // A cached timestamp takes precedence over the default start time. For example,
                // after a fetch that stored 10:00, the next query asks only for documents whose
                // timeStamp is after 10:00.
                cachedTimeStampHM.getTimeStamp("tag_${tagName}") ?: time
            }
            .flatMap { data ->
                val query =  FirebaseFirestore.getInstance()
                    .collection("images")
                    .document("v1")
                    .collection("items")
                    .whereGreaterThan("timeStamp", data)
                    .whereArrayContains("tags", tagName)

                // Wraps the Firestore callbacks in an Observable that emits one list and then
                // completes.
                return@flatMap Observable.create(ObservableOnSubscribe<List<Image>> { emitter ->
                    // true: listen for snapshot changes, false: fetch once from the server
                    val firebaseListener = false
                    if (firebaseListener)
                    {
                        query.addSnapshotListener(object: EventListener<QuerySnapshot> {
                            override fun onEvent(snapshot: QuerySnapshot?, exception: FirebaseFirestoreException?) {
                                if (exception != null) {
                                    emitter.onError(exception)
                                    return
                                }
                                if (snapshot != null) {
                                    snapshot.documentChanges?.forEach { dc ->
                                        when (dc.type) {
                                            DocumentChange.Type.ADDED -> Timber.d("ADDED: " + dc.document.id)
                                            DocumentChange.Type.MODIFIED -> Timber.d("MODIFIED: " + dc.document.id)
                                            DocumentChange.Type.REMOVED -> Timber.d("REMOVED: " + dc.document.id)
                                        }
                                    }
                                }
                                val response = snapshot?.toObjects(Image::class.java)
                                if (response != null) {
                                    emitter.onNext(response)
                                    emitter.onComplete()
                                }else{
                                    emitter.onError(Exception())
                                }
                            }
                        })
                    }else{
                        // Source.SERVER skips the Firestore local cache, so a server failure or
                        // offline state reaches the failure listener instead of returning cached
                        // documents.
                        val task: Task<QuerySnapshot> = query.get(Source.SERVER)
                        task.addOnSuccessListener {  it ->
                            val storedVerificationId = it.toObjects(Image::class.java)
                            if (storedVerificationId != null) {
                                // Emitting here runs the downstream doOnNext that stores the
                                // current device time as the tag's timestamp. On failure, the
                                // empty fallback list is emitted after that step, so the timestamp
                                // stays unchanged and the next call queries from the old time
                                // again.
                                emitter.onNext(storedVerificationId)
                                emitter.onComplete()
                            }else{
                                emitter.onError(Exception())
                            }

                        }
                            .addOnFailureListener {
                                emitter.onError(it)
                            }
                    }
                })
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .doOnNext { cachedTimeStampHM.saveTimeStamp("tag_${tagName}", Date()) }
                    .doOnNext { }
                    .onErrorReturnItem(emptyList<Image>())
            }

        // Checks network availability first. With no network, or with skipRemote set, an empty
        // list flows on, so the insert is skipped and only local data is returned.
        return Observable.just(Unit).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { BaseUtils.networkUtil.isNetworkAvailable(AWApp.getContext()) }
            .flatMap {
                if(it && !skipRemote)  return@flatMap firestore
                else  return@flatMap  Observable.just<List<Image>>(ArrayList<Image>())
            }
            .map { t ->
                if(t.isNotEmpty())
                    // Only non-empty remote results are passed to insertMissingImages. The fetched
                    // list itself is then dropped, because the next step reads by category from
                    // the DAO.
                    imageDao.insertMissingImages(t)
            }
            .map { imageDao.selectImagesByCategory(tagName) }
            .doOnNext { t -> updateItems(t) }
            .onErrorReturnItem(emptyList<Image>())
    }



    fun getSuggestedImages(tagName : String, imageName: String): Observable<List<Image>> {
        return Observable.just(Unit).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // Passes tagName, imageName and 33 to selectImagesPage.
                return@map imageDao.selectImagesPage(tagName,imageName, 33) }
            .map { list ->
                return@map if (list.size == 0) {
                    // fall back to the default app tag
                    val app = CacheSource.app
                    // Runs the same page query again with the app name, or "noValue". If that also
                    // returns nothing, the empty list is passed on.
                    imageDao.selectImagesPage(app?.appName ?: "noValue", imageName, 33)
                } else {
                    list
                }
            }
            .doOnNext { t -> updateItems(t) }
            .onErrorReturnItem(emptyList<Image>())

    }



    /**
     * Changes the given Image objects in place and returns nothing. A cached entry matches an item
     * when both name and appKey are equal. A null items list does nothing, and a null favorites or
     * watched cache leaves those fields as they are.
     */
    fun updateItems(items: List<Image>?) {
        val itemsFav = CacheSource.favorites
        val itemsWatched = CacheSource.watched
        items?.let {
            for (item in items) {
                itemsFav?.firstOrNull { it.name == item.name && it.appKey == item.appKey }?.let {
                    item.favorited = it.favorited
                }
                // When adEnabled is false or null, every item's status is reset to
                // FStatusImage.default. Otherwise the status comes from a matching watched entry,
                // and items with no match keep their current status.
                if(Settings.adEnabled != true)
                    item.status = FStatusImage.default
                else{
                    itemsWatched?.firstOrNull{ it.name == item.name && it.appKey == item.appKey }?.let {
                        item.status = it.status
                    }
                }
            }
        }
    }


}
