/*
 * Acts as the launch screen: it loads the app configuration through the view model, caches it in
 * CacheSource, and then either holds the user on an update dialog or moves on to AWActivity.
 * Control runs from onCreate to loadApp, then to the appLiveData observer, which calls
 * showUpdatePopup or startApp. startApp may first sign in to Firebase so the ID token can build
 * the storage URL and cache key. Meanwhile a background thread reads the Play install referrer,
 * turns its query string into tags and an analytics event, and stores a flag so later launches
 * skip this step.
 */
package com.evronix.wallpaper.views.opener

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseActivity
import com.evronix.base.extensions.addPositiveButton
import com.evronix.base.extensions.observe
import com.evronix.base.extensions.showDialog
import com.evronix.base.util.BaseUtils
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.settings.Settings
import com.evronix.wallpaper.views.pages.AWActivity
import com.google.firebase.auth.FirebaseAuth
import com.onesignal.OneSignal
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.concurrent.thread

@SetLayout(R.layout.opener_activity)
class OpenerActivity : BaseActivity() {

    /**
     * Set from each loaded App; onResume reads it to bring the dialog back after the user returns,
     * for example from the Play Store.
     */
    var updateRequired = false
    /**
     * Limits the extra reload after an update is reported to one, so the observer cannot keep
     * calling loadApp.
     */
    var refreshed = false
    var updatePopup: AlertDialog? = null

    private val viewModel: OpenerViewModel by viewModel()

    /**
     * Key in this activity's own private preferences (getPreferences), not in the app-wide
     * defaults.
     */
    private val referrerCheckedKey = "checkedInstallReferrer"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkInstallReferrer()
        viewModel.loadApp()

        observe(viewModel.appLiveData) {
            CacheSource.app = it

            // A null App or a null updateAvailable both count as no update.
            updateRequired = CacheSource.app?.updateAvailable ?: false

            if (updateRequired) {
                showUpdatePopup()
                // On the first update report the app is loaded once more. If the second result
                // still needs an update, the dialog stays and nothing else runs; otherwise
                // startApp proceeds.
                if (!refreshed) {
                    refreshed = true
                    viewModel.loadApp()
                }
            } else startApp()
        }
    }

    override fun onResume() {
        super.onResume()

        // Only re-shows a dialog that was created earlier and then dismissed; if none was created
        // yet, nothing happens.
        if (updateRequired && (updatePopup != null && !updatePopup!!.isShowing))
            showUpdatePopup()
    }

    private fun checkInstallReferrer() {
        try {
            // The flag is written only after an OK response, so a failed connection leaves it
            // unset and the next launch tries again.
            if (getPreferences(Context.MODE_PRIVATE).getBoolean(referrerCheckedKey, false))
                return

            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            // The connection is started off the main thread; the result arrives in the listener
            // set up in readInstallReferrer.
            thread { readInstallReferrer(referrerClient) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun showUpdatePopup() {

        // Prevents stacking a second dialog, since both the observer and onResume can call this.
        if (updatePopup != null && updatePopup!!.isShowing)
            return

        updatePopup = showDialog {
            setTitle("Update Available!")
            setMessage("Check out the latest version of ${getString(R.string.app_name)}")
            addPositiveButton("Update") {
                val targetPackage = CacheSource.app?.updateToTargetApp
                        ?: "com.evronix.cartoon.wallpapers"
                BaseUtils.socialUtil.openPlayStore(this@OpenerActivity, targetPackage)
            }
        }
    }

    private fun startApp() {
        // A token is fetched first only when the flag is exactly true; a null App or flag goes
        // straight to AWActivity.
        if (CacheSource.app?.imageSecurityEnabled == true)
            getFirebaseToken {
                AWActivity.start(this)
                finish()
            }
        else {
            AWActivity.start(this)
            finish()
        }
    }

    /**
     * Both branches store the token in Settings.storageUrl and CacheSource.cacheKey before running
     * function, so the next screen already has them.
     */
    private fun getFirebaseToken(function: () -> Unit) {
        val mAuth = FirebaseAuth.getInstance()

        if (mAuth.currentUser == null) {
            mAuth.signInAnonymously().addOnCompleteListener {
                val token = it.result?.user?.getIdToken(false)?.result?.token

                Settings.storageUrl = Settings.buildStorageUrl(token)
                CacheSource.cacheKey = token

                function()
            }
        } else {
            // For an existing user the token is force-refreshed (true) rather than taken from the
            // cache.
            mAuth.currentUser?.getIdToken(true)?.addOnCompleteListener {
                val token1 = it.result?.token

                Settings.storageUrl = Settings.buildStorageUrl(token1)
                CacheSource.cacheKey = token1

                function()
            }
        }
    }

    private fun readInstallReferrer(referrerClient: InstallReferrerClient) {
        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerResponse.OK) {
                    try {
                        val params = HashMap<String, String>()
                        val response = referrerClient.installReferrer
                        // Splits the referrer as a query string, so "utm_source=x&utm_medium=y"
                        // gives {utm_source=x, utm_medium=y}. Pieces without exactly one '=', such
                        // as "a" or "a=b=c", are dropped.
                        response?.installReferrer?.split("&")?.forEach {
                            val paramData = it.split("=")
                            if (paramData.size == 2) {
                                params[paramData[0]] = paramData[1]
                            }
                        }

                        // Tags and the event are sent only when at least one pair was parsed.
                        if (params.isNotEmpty()) {
                            OneSignal.sendTags(JSONObject(params))
                            AnalyticsHelper.analyticsManager.logEvent(
                                    "install_referrer",
                                    HashMap(params)
                            )
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    // Written even if parsing threw, because the catch above swallows the error,
                    // so a bad referrer is not retried.
                    getPreferences(Context.MODE_PRIVATE).edit().putBoolean(referrerCheckedKey,
                            true).apply()

                    // On an OK response the connection is closed once the referrer is read.
                    referrerClient.endConnection()
                }
                // Non-OK codes also close the connection but leave the flag unset.
                if (responseCode != InstallReferrerResponse.OK) referrerClient.endConnection()
            }

            // A disconnect is ignored, with no attempt to reconnect.
            override fun onInstallReferrerServiceDisconnected() {}
        })
    }
}
