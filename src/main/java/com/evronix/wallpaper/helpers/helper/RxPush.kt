package com.evronix.wallpaper.helpers.helper

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import timber.log.Timber

/**
 *
 * Offer an ability to communicate between activity and services.
 * Pushed data are retained while nobody is listening and delivered once a listener subscribes.
 *
 */

object RxPush {

    private val subject = PublishSubject.create<JSONObject>()
    private var subscription: Disposable? = null
    private val cacheList = arrayListOf<JSONObject>()

    fun push(json: JSONObject?) {
        json ?: return

        if (subject.hasObservers()) {
            subject.onNext(json)
        } else {
            cacheList.add(json) // kept until a listener subscribes
        }
    }

    /**
     * Only one listener is kept: the previous subscription is disposed first.
     */
    fun listen(block: (json: JSONObject) -> Unit) {
        subscription?.dispose()
        subscription = subject
            .subscribe({ block(it) }, Timber::e)

        // The new observer is attached before replay, so each push() call delivers through onNext
        // instead of caching again. The iterator is used so each item is removed while looping.
        if (cacheList.isNotEmpty()) {
            val iterator = cacheList.iterator()
            while (iterator.hasNext()) {
                val json = iterator.next()
                push(json)
                iterator.remove()
            }
        }
    }

}
