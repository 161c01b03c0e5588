/*
 * Bean for one entry of the other list in PayMethods, holding the strings bnk and mth with plain
 * getters and setters.
 */
package com.ralvolix.sdk.integration;

public class PayMethodOther {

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
