package com.ralvolix.sdk.integration;

/** Carries a web view payment's result over EventBus to the PaySDK that started it. */
public class WebviewPaymentData {
    private final PayResult payResult;

    public WebviewPaymentData(PayResult payResult) {
        this.payResult = payResult;
    }

    public PayResult getPayResult() {
        return payResult;
    }
}
