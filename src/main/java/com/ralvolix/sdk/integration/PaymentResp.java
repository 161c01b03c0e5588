package com.ralvolix.sdk.integration;

/** The gateway's answer: its payload sits in "data". */
class PaymentResp {
    private String data;

    String getData() {
        return data;
    }
}
