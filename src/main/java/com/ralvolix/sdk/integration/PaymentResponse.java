package com.ralvolix.sdk.integration;

/** Receives a payment's result, or the error that stopped it. */
public interface PaymentResponse {
    void getResponse(PayResult payResult);

    void onError(Data data);
}
