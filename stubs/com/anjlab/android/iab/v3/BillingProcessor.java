// A plain stand-in for com.anjlab.android.iab.v3.BillingProcessor (Android In-App Billing v3 library),
// written from this app's call sites. No Play service: it answers UNPAID. A subscription ends with
// onBillingError(1 = user canceled) and nothing is owned, unless a test has called
// setTestPurchase(productId) (for tests only): then that subscription succeeds and the product is owned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);
        void onPurchaseHistoryRestored();
        void onBillingError(int errorCode, Throwable error);
        void onBillingInitialized();
    }

    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1; // Constants.* of the library
    private static final Set<String> testPurchases = new HashSet<>();
    private static final Set<String> owned = new HashSet<>();

    /** For tests only: the next subscription of productId succeeds, and it counts as owned. */
    public static synchronized void setTestPurchase(String productId) { testPurchases.add(productId); }

    /** For tests only: forgets every test purchase and every owned product. */
    public static synchronized void clearTestPurchases() {
        testPurchases.clear();
        owned.clear();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) { this.handler = handler; }

    /**
     * Always true in this stub; the library checks that the Play billing service is there.
     */
    public static boolean isIabServiceAvailable(Context context) { return true; }

    public void initialize() {
        main.post(() -> { if (handler != null) handler.onBillingInitialized(); });
    }

    public boolean loadOwnedPurchasesFromGoogle() { return handler != null; }

    public boolean subscribe(Activity activity, String productId, String developerPayload) {
        boolean paid;
        synchronized (BillingProcessor.class) {
            paid = testPurchases.remove(productId);
            if (paid) owned.add(productId);
        }
        main.post(() -> {
            if (handler == null) return;
            if (paid) handler.onProductPurchased(productId, details(productId));
            else handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        });
        return true;
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        return isOwned(productId) ? details(productId) : null;
    }

    /**
     * Always false here; the library returns true for results of its own purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }

    public void release() { handler = null; }

    private static synchronized boolean isOwned(String productId) { return owned.contains(productId); }

    /** A subscription's details: it renews automatically. */
    private static TransactionDetails details(String productId) {
        PurchaseData data = new PurchaseData();
        data.productId = productId;
        data.autoRenewing = true;
        return new TransactionDetails(new PurchaseInfo(data));
    }
}
