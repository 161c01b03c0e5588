/*
 * Bean for one netbanking entry with two string fields, bnk and mth, each stored and returned
 * unchanged.
 */
package com.ralvolix.sdk.integration;

public class PayMethoNetbanking {

    private String bnk;
    private String mth;

    public String getBnk() {
        return bnk;
    }

    public String getMth() {
        return mth;
    }

    public void setBnk(String bnk) {
        this.bnk = bnk;
    }

    public void setMth(String mth) {
        this.mth = mth;
    }

}
