/*
 * Fetches the cartoon app configuration from Firestore and caches it in Room. currentApp checks
 * connectivity and reads remoteApp only when online. It saves the result only if it has tabs, then
 * returns the stored row. When offline, or on any error, an empty App takes the place of the
 * fetched one.
 */
package com.evronix.wallpaper.datasource.firebase

import com.evronix.base.util.BaseUtils
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.database.dao.AppDao
import com.evronix.wallpaper.datasource.model.App
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Source
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class AppUC(val appDao: AppDao) {

    /**
     * Built once per AppUC, but each subscription repeats the server read; any failure becomes
     * App() so the chain never errors.
     */
    val remoteApp: Observable<App> = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                val reference = FirebaseFirestore.getInstance()
                    .collection("apps")
                    .document("v2")
                    .collection("items")
                    .document("cartoon")
                Observable.create<App> { emitter ->
                    // live snapshot updates are off; a single server read is used
                    if (false) {
                        reference.addSnapshotListener { documentSnapshot: DocumentSnapshot?, e: FirebaseFirestoreException? ->
                            if (e != null) {
                                emitter.onError(e)
                                return@addSnapshotListener
                            }
                            val data = documentSnapshot?.toObject(App::class.java)
                            if (data != null) {
                                emitter.onNext(data)
                                emitter.onComplete()
                            } else emitter.onError(Exception())
                        }
                    } else {
                        // Source.SERVER bypasses Firestore's local cache, so this read fails when
                        // the server is unreachable.
                        reference.get(Source.SERVER)
                            .addOnSuccessListener {
                                val data = it.toObject(App::class.java)
                                // A missing or unmappable document gives null, which is reported
                                // as an error and later replaced by App().
                                if (data != null) {
                                    emitter.onNext(data)
                                    emitter.onComplete()
                                } else emitter.onError(Exception())
                            }.addOnFailureListener {
                                emitter.onError(it)
                            }
                    }
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onErrorReturnItem(App())
            }

    /**
     * A getter, so each access builds a fresh chain.
     */
    val currentApp get() = Observable.just(Unit)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map { BaseUtils.networkUtil.isNetworkAvailable(AWApp.getContext()) }.flatMap {
            if (it) remoteApp else Observable.just(App())
        }.map {
            // Only an App with non-null tabs is saved; otherwise the row stored earlier is left as
            // it is.
            if (it.tabs != null) appDao.insertOrReplace(it)
            appDao.selectCurrentApp()
        }.onErrorReturnItem(App())
}
