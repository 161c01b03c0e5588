package com.ralvolix.sdk.integration;

/** Receives the pay methods that the gateway offers a merchant. */
public interface PayMethodResponse {
    void getResponse(PayMethodResult payMethodResult);

    void onError(Data data);
}
