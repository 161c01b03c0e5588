package com.ralvolix.sdk.integration;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountConstants;

/** Order settings of a Samsung Pay payment sheet. */
public class OrderDetails {
    private String amountDisplayOption = AmountConstants.FORMAT_TOTAL_PRICE_ONLY;

    public String getAmountDisplayOption() {
        return amountDisplayOption;
    }
}
