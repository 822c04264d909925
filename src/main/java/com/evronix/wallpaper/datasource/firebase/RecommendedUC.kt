/*
 * Fetches the recommended-app list from Firestore when the device is online, writes it to the
 * local database, and normally answers with the rows read back from that database.
 * getRecommendedApps first builds a deferred Firestore stream, then a pipeline that checks
 * connectivity, subscribes to that stream only when online, upserts any non-empty result through
 * the DAO and finally queries the DAO by the cached app key. Every stage is scheduled on the IO
 * scheduler. Errors at either level turn into an empty list instead of reaching the subscriber.
 */
package com.evronix.wallpaper.datasource.firebase

import com.evronix.base.util.BaseUtils
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.database.dao.RecommendedDao
import com.evronix.wallpaper.datasource.model.Recommended
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The DAO is the only state held; all caching goes through it.
 */
class RecommendedUC(val recommendedDao: RecommendedDao) {

    fun getRecommendedApps(): Observable<List<Recommended>> {

        // Nothing here runs until subscribed, and only the online branch of the outer pipeline
        // subscribes to it.
        val firestore = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {

                val firebaseCloudFirestore = FirebaseFirestore.getInstance()
                // Items are read from the collection path recommended/v1/items.
                val collectionRecommended =
                    firebaseCloudFirestore.collection("recommended").document("v1").collection("items")


                // Adapts Firestore's callback API into Rx: each read ends in onNext followed by
                // onComplete, or in onError.
                val firebaseObservable = Observable.create<List<Recommended>> { subscribe ->

                    // Debug mode listens to live snapshots and logs each change; otherwise a single server read is made
                    val debug = false
                    if (debug) {

                        collectionRecommended
                            .addSnapshotListener(EventListener<QuerySnapshot> { listDocSnapshot, error ->

                                if (error != null) {
                                    subscribe.onError(error)
                                    // Returning here keeps a failed snapshot from also emitting
                                    // data.
                                    return@EventListener
                                }

                                listDocSnapshot?.documentChanges?.forEach { dc ->

                                    when (dc.type) {
                                        DocumentChange.Type.ADDED -> {
                                            val doc = dc.document
                                            Timber.d("ADDED: ${doc.id}")
                                        }
                                        DocumentChange.Type.MODIFIED -> {
                                            val doc = dc.document
                                            Timber.d("MODIFIED: ${doc.id}")
                                        }
                                        DocumentChange.Type.REMOVED -> {
                                            val doc = dc.document
                                            Timber.d("REMOVED: ${doc.id}")
                                        }
                                    }

                                }

                                // toObjects maps each document onto Recommended through
                                // Firestore's class mapping.
                                var data = listDocSnapshot?.toObjects(Recommended::class.java)
                                if (data != null) {
                                    subscribe.onNext(data)
                                    subscribe.onComplete()
                                } else {
                                    val throwable = Exception()
                                    subscribe.onError(throwable)
                                }
                            })

                    } else {
                        // Source.SERVER skips Firestore's local cache, so without a reachable
                        // server this fails rather than returning stale documents.
                        var mTask = collectionRecommended.get(Source.SERVER)

                        mTask.addOnSuccessListener(OnSuccessListener<QuerySnapshot> { listDocSnapshot ->
                            var data = listDocSnapshot.toObjects(Recommended::class.java)
                            if (data != null) {
                                subscribe.onNext(data)
                                subscribe.onComplete()
                            } else {
                                val throwable = Exception()
                                subscribe.onError(throwable)
                            }
                        })

                        // A server failure reaches the emitter as an error, which the stage below
                        // turns into an empty list.
                        mTask.addOnFailureListener(OnFailureListener { exception ->
                            subscribe.onError(exception)
                        })
                    }

                }

                // Because errors become an empty list here, a failed fetch still lets the outer
                // chain reach the database read and serve previously cached rows.
                return@flatMap firebaseObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext {
                    }
                    .onErrorReturnItem(listOf())
            }

        return Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { BaseUtils.networkUtil.isNetworkAvailable(AWApp.getContext()) }
            .flatMap {
                // Offline example: availability is false, an empty list flows on, the insert is
                // skipped and the result is whatever the database already holds.
                if (it) firestore else
                    Observable.just<List<Recommended>>(arrayListOf())
            }
            .map {
                // Rows are written only for a non-empty result, so an empty server answer or an
                // offline run leaves earlier rows untouched.
                if (it.isNotEmpty()) {
                    recommendedDao.insertAllOrReplace(it)
                }
            }
            .map {
                // With no cached app the key falls back to an empty string; the result then
                // depends on how selectRecommended matches that key.
                // The result always comes from the database, not straight from Firestore, so fresh
                // server items show only after the insert above.
                return@map recommendedDao.selectRecommended(CacheSource.app?.appKey ?: "")
            }
            .onErrorReturnItem(listOf())
    }

}
