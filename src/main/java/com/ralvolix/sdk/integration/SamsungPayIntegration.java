package com.ralvolix.sdk.integration;

import android.content.Context;

/**
 * <h1>Samsung Pay Integration Class</h1>
 *
 */
public class SamsungPayIntegration extends SamsungPayImpl {

    /**
     * Kept so that init(PayData) can pass it to the base init and callers supply only the pay
     * data.
     */
    Context context3;

    /**
     * <p>Constructor</p>
     * @param context3 Context
     * @param samsungResp Samsung response
     * @param paymentResponse Payment response
     */
    SamsungPayIntegration(Context context3, ISamsungResp samsungResp, PaymentResponse paymentResponse) {
        super(samsungResp, paymentResponse);
        this.context3 = context3;
    }

    /**
     * <p>Initialize Samsung Pay with pay data</p>
     * @param payData
     */
    void init(PayData payData) {
        init(context3, payData);
    }

}
