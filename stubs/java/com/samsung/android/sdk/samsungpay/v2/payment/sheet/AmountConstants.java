/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public final class AmountConstants {
    public static final String FORMAT_TOTAL_PRICE_ONLY = "FORMAT_TOTAL_PRICE_ONLY";

    private AmountConstants() {
    }
}
