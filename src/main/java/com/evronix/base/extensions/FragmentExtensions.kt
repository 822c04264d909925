package com.evronix.base.extensions

import androidx.fragment.app.Fragment

/**
 * A new fragment of type T through its public no-argument constructor, with no arguments set.
 */
inline fun <reified T : Fragment> newFragmentInstance(): T = T::class.java.newInstance()
