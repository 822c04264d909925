/*
 * Holds app settings of two kinds. Ad and feature values come from CacheSource.app, with fixed
 * fallbacks when it or a field is null. Flags and timestamps are stored locally and kept in memory
 * after the first read from storage.
 */
package com.evronix.wallpaper.helpers.settings

import android.os.Build
import com.evronix.base.util.BaseUtils
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.datasource.model.TabType

object Settings {

    // App Settings
    private const val AD_ENABLED = "ad_enabled"
    private const val IMAGE_TIMESTAMP = "image_timestamp"
    private const val TAG_TIMESTAMP = "tag_timestamp"

    /**
     * Each lazy value is computed on its first read only. If CacheSource.app is not loaded by
     * then, the fallback stays for the rest of the process.
     */
    val INTERSTITIAL_FIRST: Int by lazy { CacheSource.app?.ads?.interstitialFirst ?: 1 }
    val INTERSTITIAL_FREQUENCY: Int by lazy { CacheSource.app?.ads?.interstitialFrequency ?: 4 }
    val NATIVE_AD_FIRST: Int by lazy { CacheSource.app?.ads?.nativeFirst ?: 9 }
    val NATIVE_AD_FREQUENCY: Int by lazy { CacheSource.app?.ads?.nativeFrequency ?: 12 }
    val MAX_AD_CONTENT_RATING: String by lazy { CacheSource.app?.adContentRating ?: "G" }
    val IS_SHUFFLE_ENABLED: Boolean by lazy { CacheSource.app?.shuffleEnabled ?: true }
    val IMAGE_EDIT_ENABLED: Boolean by lazy { CacheSource.app?.imageEditEnabled ?: true }
    val PRIVACY_POLICIY_URL: String by lazy { CacheSource.app?.privacyPolicyUrl ?: "https://privacy.example/policy" }

    private var _adEnabled: Boolean? = null
    var adEnabled: Boolean?
        get() {
            // Storage is read only while the cached value is null, with true as the fallback.
            _adEnabled ?: run {
                _adEnabled = BaseUtils.storageUtil.getWithDefault(AD_ENABLED, true)
            }

            return _adEnabled
        }
        set(value) {
            BaseUtils.storageUtil.put(AD_ENABLED, value)
            // Storage is written first, then memory. Setting null clears the cache, so the next
            // read goes back to storage.
            _adEnabled = value
        }

    private var _imageTimestamp: Long? = null
    var imageTimestamp: Long?
        get() {
            // Uses a fixed constant when nothing is stored. That fallback is cached but never
            // written to storage.
            _imageTimestamp ?: run { _imageTimestamp = BaseUtils.storageUtil.get<Long?>(IMAGE_TIMESTAMP) ?: 1595251487795 }
            return _imageTimestamp
        }
        set(value) {
            BaseUtils.storageUtil.put(IMAGE_TIMESTAMP, value)
            _imageTimestamp = value
        }

    private var _tagTimestamp: Long? = null
    var tagTimestamp: Long?
        get() {
            _tagTimestamp ?: run { _tagTimestamp = BaseUtils.storageUtil.get<Long?>(TAG_TIMESTAMP) ?: 1595251487795 }
            return _tagTimestamp
        }
        set(value) {
            BaseUtils.storageUtil.put(TAG_TIMESTAMP, value)
            _tagTimestamp = value
        }

    var storageUrl: String? = null
        get() {
            // Built on first read with no projectId, so it takes the storage.googleapis.com form
            // and does not follow later changes to CacheSource.app.
            field ?: run { field = buildStorageUrl() }
            return field
        }

    fun buildStorageUrl(projectId: String? = null): String {
        val firebasePro = CacheSource.app?.firebaseProjectId
        val oldFirebaseUrl = "https://firebasestorage.googleapis.com/v0/b/$firebasePro.appspot.com/o/"
        val newFirebaseUrl = "https://storage.googleapis.com/$firebasePro.appspot.com/"

        // Only whether projectId is null matters, and its value is never used. Both forms take the
        // bucket name from CacheSource.app.
        return if (projectId == null) newFirebaseUrl else oldFirebaseUrl
    }

    val DOUBLE_TAP_SUPPORTED: Boolean
        get() {
            // Recomputed on every read. A null anywhere along CacheSource.app makes the result
            // false.
            val listTabs =
                CacheSource.app?.tabs?.contains(TabType.DOUBLE.name)

            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    && CacheSource.app?.doubleEnabled == true && listTabs == true
        }

}
