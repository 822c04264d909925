package com.evronix.base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evronix.base.R
import com.evronix.base.extensions.appendUtmParameters

class SocialUtil {

    /**
     * This is a method to call any other apps to share some text.
     */
    fun shareText(context: Context, subject: CharSequence, body: CharSequence) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        val chooserIntent = Intent.createChooser(intent, context.getString(R.string.share))
        // Needed so that a non-Activity context can start the chooser.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooserIntent)
    }

    /**
     * Open play store from within an app.
     *
     * @param context Context needed to open Intent
     */
    fun openPlayStore(context: Context, packageName: String) {
        // Tries the market scheme first, which needs an app that handles it.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Falls back to the web listing. This call is not guarded, so it still throws if no
            // browser is present.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                )
            )
        }
    }

    /**
     * Open google play store. Shows records for some other apps on Google Play. The url include
     * the UTM parameters.
     *
     * @param context Context needed to open Intent
     */
    fun openPlayStoreWithSource(
        context: Context, packageName: String, source: String, medium: String? = null,
        campaign: String? = null, term: String? = null, content: String? = null) {
        // The same UTM values go into both the market link and the web fallback link.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(
                    appendUtmParameters("market://details?id=$packageName",
                    source, medium, campaign = campaign, term = term, content = content)
                )
            ))
        }
        catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        appendUtmParameters("https://play.google.com/store/apps/details?id=$packageName",
                            source, medium, campaign = campaign, term = term, content = content)
                    )
                )
            )
        }
    }
}
