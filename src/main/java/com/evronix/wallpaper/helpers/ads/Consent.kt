/*
 * Asks Google's consent SDK for the user's ad-consent status and records whether ads must be
 * non-personalized. requestConsent runs first. For EEA or unknown-location users it sets
 * nonPersonalized from a known status, or calls showConsentForm when the status is UNKNOWN.
 * showConsentForm builds, loads and shows the form, then sets the flag from the user's choice.
 */
package com.evronix.wallpaper.helpers.ads

import android.app.Activity
import com.evronix.wallpaper.application.AWApp
import com.evronix.wallpaper.datasource.CacheSource
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import timber.log.Timber
import java.net.URL

class Consent {
  var nonPersonalized = false

  fun requestConsent(act: Activity) {
    val consentInformation = ConsentInformation.getInstance(AWApp.getContext())
    consentInformation.requestConsentInfoUpdate(arrayOf(CacheSource.app?.publisherId), object : ConsentInfoUpdateListener {
      override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
        try {
          // Outside the EEA the flag keeps its prior value, which is false unless it was set
          // earlier.
          if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            when (consentStatus) {
              ConsentStatus.UNKNOWN -> showConsentForm(act)
              ConsentStatus.NON_PERSONALIZED -> nonPersonalized = true
              ConsentStatus.PERSONALIZED -> nonPersonalized = false
            }
          }
        } catch (e: Exception) {
          Timber.e(e)
        }
      }

      override fun onFailedToUpdateConsentInfo(errorDescription: String) {}
    })
  }

  fun showConsentForm(act: Activity) {
    @Suppress("DEPRECATION")
    val url = try {
      URL(Settings.PRIVACY_POLICIY_URL)
    } catch (e: Exception) {
      Timber.e(e)
      null
    }

    val builder = ConsentForm.Builder(AWApp.getContext(), url)

    var form: ConsentForm? = null
    builder.withListener(object : ConsentFormListener() {
      override fun onConsentFormLoaded() {
        try {
          // Skips showing once the activity is finishing, since its window is going away.
          if (!act.isFinishing) {
            form?.show()
          }
        } catch (e: Exception) {
          Timber.e(e)
        }
      }

      override fun onConsentFormClosed(status: ConsentStatus, value: Boolean?) {
        when (status) {
          // Only a non-personalized choice changes the flag; any other status leaves it as it was.
          ConsentStatus.NON_PERSONALIZED -> nonPersonalized = true
          else -> {}
        }
      }

      override fun onConsentFormError(message: String) {}

      override fun onConsentFormOpened() {}
    })

    builder.withPersonalizedAdsOption()
    builder.withNonPersonalizedAdsOption()

    // form is assigned before load(), so the loaded callback sees the built form rather than null.
    form = builder.build()
    form!!.load()
  }
}
