/*
 * Enumerates six tab kinds, from latest and category through favorite and double.
 */
package com.evronix.wallpaper.datasource.model

enum class TabType {
    LATEST, CATEGORY, COLLECTION, RECOMMENDED, FAVORITE, DOUBLE
}
