// A plain stand-in for com.anjlab.android.iab.v3.PurchaseData, written from this app's call sites.
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public String productId;
    public boolean autoRenewing;
}
