// A plain stand-in for com.anjlab.android.iab.v3.PurchaseInfo, written from this app's call sites.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public final PurchaseData purchaseData;

    PurchaseInfo(PurchaseData purchaseData) { this.purchaseData = purchaseData; }
}
