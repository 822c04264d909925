/*
 * Defines the click callback that receives the whole item list and the tapped position.
 */
package com.evronix.base.library.recyclerview

interface RVListener {
    fun onItemClick(items: List<RVModel>, position: Int)
}
