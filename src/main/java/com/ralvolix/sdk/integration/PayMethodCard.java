/*
 * Bean for one card entry with the same two string fields, bnk and mth, as the other method types,
 * and plain accessors.
 */
package com.ralvolix.sdk.integration;

public class PayMethodCard {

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
