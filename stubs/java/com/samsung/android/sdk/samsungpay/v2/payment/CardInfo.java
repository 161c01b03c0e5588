/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

public class CardInfo {
    private final SpaySdk.Brand brand;
    private final Bundle cardMetaData;

    public CardInfo(SpaySdk.Brand brand, Bundle cardMetaData) {
        this.brand = brand;
        this.cardMetaData = cardMetaData;
    }

    public SpaySdk.Brand getBrand() {
        return brand;
    }

    public Bundle getCardMetaData() {
        return cardMetaData;
    }
}
