/*
 * Singleton offering only the inherited base status codes, adding nothing.
 */
package com.evronix.wallpaper.datasource.model

object FStatus: FBaseStatus() {
}
