package com.ralvolix.sdk.integration.paymentoption;

import android.app.Activity;

import com.ralvolix.sdk.PaySDK;
import com.ralvolix.sdk.integration.PaymentResponse;

/** The pay-method picker of a PAYMENT_OPTION payment; PaySDK hands it the request and its handler. */
public class PaymentOptionActivity extends Activity {
    public static PaymentResponse paymentResponse;
    public static PaySDK paySDK;
}
