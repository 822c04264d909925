/*
 * Declares an empty marker interface that RVAdapter and RVHolder use as the upper bound for item
 * types.
 */
package com.evronix.base.library.recyclerview

interface RVModel {

}
