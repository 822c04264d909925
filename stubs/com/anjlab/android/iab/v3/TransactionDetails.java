// A plain stand-in for com.anjlab.android.iab.v3.TransactionDetails, written from this app's call sites.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final String productId;
    public final PurchaseInfo purchaseInfo;

    TransactionDetails(PurchaseInfo info) {
        purchaseInfo = info;
        productId = info.purchaseData.productId;
    }
}
