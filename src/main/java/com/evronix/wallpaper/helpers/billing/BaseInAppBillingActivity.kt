/*
 * Base activity that ties the in-app billing library to a subscription flag: onCreate builds and
 * initializes a BillingProcessor, the billing callbacks report the state through setSubscribed,
 * and onDestroy releases the processor. If the billing service is unavailable, billingProcessor
 * stays null, so subscribe does nothing and the callbacks return early. Subclasses override
 * setSubscribed to react to the state.
 */
package com.evronix.wallpaper.helpers.billing

import android.content.Intent
import android.os.Bundle
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.evronix.base.base.BaseActivity
import com.evronix.base.extensions.showToast
import com.evronix.cartoon.wallpapers.R

abstract class BaseInAppBillingActivity: BaseActivity(), BillingProcessor.IBillingHandler {

    /**
     * Lazy so the string resource is read only once the activity can supply a Context.
     */
    val subscribeKey: String by lazy {
        getString(R.string.subscribe_key)
    }

    val playConsoleLicenceKey: String by lazy {
        getString(R.string.play_console_licence_key)
    }

    val payload: String by lazy {
        "${getString(R.string.app_name)} Payload"
    }

    var billingProcessor: BillingProcessor? = null

    /**
     * Hook for subclasses: gets true after a purchase, and on billing init gets whether the
     * subscription auto-renews.
     */
    open fun setSubscribed(value: Boolean){

    }

    open fun subscribe(productId: String = subscribeKey){
        billingProcessor?.subscribe(this, productId, payload)
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        if(billingProcessor == null) return
        setSubscribed(true)
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {}

    override fun onPurchaseHistoryRestored() {

    }

    override fun onBillingInitialized() {
        if(billingProcessor == null) return
        billingProcessor?.loadOwnedPurchasesFromGoogle()

        // True only when subscription details exist and autoRenewing is true; missing details at
        // any level give false.
        setSubscribed(billingProcessor?.getSubscriptionTransactionDetails(subscribeKey)?.purchaseInfo?.purchaseData?.autoRenewing == true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing processor gets the first chance at the result, and only results it does not
        // handle reach super.
        if (billingProcessor == null || !billingProcessor!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            return
        }

        // setup billing handler
        billingProcessor = BillingProcessor(this, playConsoleLicenceKey, this)
        billingProcessor?.initialize()
    }

    override fun onDestroy() {
        billingProcessor?.release()
        super.onDestroy()
    }

}
