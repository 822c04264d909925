package com.evronix.wallpaper.datasource.model

/**
 * Listed among the database entities; nothing reads or writes it yet, so it has no columns.
 */
class RecommendedImage
