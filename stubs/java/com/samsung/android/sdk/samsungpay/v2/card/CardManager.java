/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.card;

public class CardManager {
    public static final int ERROR_CARD_NOT_SUPPORTED = -505;
    public static final int ERROR_MAX_CARD_NUM_REACHED = -514;
}
