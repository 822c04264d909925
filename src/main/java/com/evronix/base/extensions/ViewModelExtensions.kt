/*
 * Shorthands: observe binds a LiveData to this lifecycle owner with a lambda, and += adds a
 * Disposable to a CompositeDisposable.
 */
package com.evronix.base.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) =
    liveData.observe(this, Observer(body))

//RxJava
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
