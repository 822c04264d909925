package com.evronix.base.extensions

import android.content.Context
import android.net.Uri
import java.net.URLEncoder
import timber.log.Timber

/**
 * Returns null on any failure, for example a missing asset, after logging a warning.
 */
fun Context.loadJSONFromAssets(fileName: String): String? =
    try {
        applicationContext.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        Timber.w(e)
        null
    }


/**
 * @method utm eklemesini kolaylaştırır
 * @param baseUrl utm eklenecek adres
 * @param source kullandığınız medyanın adı vb utm_source
 * @param medium kullandığınız network türü örnek: organic, banner utm_medium
 * @param content utm_content
 * @param term utm_term
 * @param campaign utm_campaign
 */

fun appendUtmParameters(
    baseUrl: String,
    source: String,
    medium: String? = null,
    content: String? = null,
    term: String? = null,
    campaign: String? = null
): String {
    // All UTM pairs go into one string that becomes the value of a single referrer parameter.
    val stringBuilder = StringBuilder()
    stringBuilder.append("utm_source=$source")
    medium?.let { stringBuilder.append("&utm_medium=$medium") }
    term?.let { stringBuilder.append("&utm_term=$term") }
    content?.let {
        // URLEncoder turns spaces into '+', so they are changed to %20; only content is encoded at
        // this stage.
        val encoded = URLEncoder.encode(content, "UTF-8");
        val content = encoded.replace("+", "%20");
        stringBuilder.append("&utm_content=$content")
    }

    campaign?.let { stringBuilder.append("&utm_campaign=$campaign") }

    // appendQueryParameter encodes the whole string once more, so "&" becomes %26 inside referrer.
    val urlParsed = Uri.parse(baseUrl).buildUpon().appendQueryParameter("referrer", stringBuilder.toString()).build()
    return urlParsed.toString()
}

/**
 * This url with the UTM parameters, as [appendUtmParameters] builds them.
 */
fun String.appendUtmParameters(utmSource: String, utmMedium: String? = null, utmCampaign: String? = null) =
    appendUtmParameters(this, utmSource, utmMedium, campaign = utmCampaign)
