package com.ralvolix.sdk.integration;

/** Receives the Samsung Pay payment credential. */
public interface ISamsungResp {
    void setResp(String credential);
}
