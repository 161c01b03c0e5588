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
    Context appContext;

    /**
     * <p>Constructor</p>
     * @param appContext the application's context
     * @param samsungResp Samsung response
     * @param paymentResponse Payment response
     */
    SamsungPayIntegration(Context appContext, ISamsungResp samsungResp, PaymentResponse paymentResponse) {
        super(samsungResp, paymentResponse);
        this.appContext = appContext;
    }

    /**
     * <p>Initialize Samsung Pay with pay data</p>
     * @param payData
     */
    void init(PayData payData) {
        init(appContext, payData);
    }

}
