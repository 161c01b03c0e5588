/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public enum SheetItemType { SHIPPING_ADDRESS, BILLING_ADDRESS, AMOUNT_ITEM, AMOUNT_TOTAL }
