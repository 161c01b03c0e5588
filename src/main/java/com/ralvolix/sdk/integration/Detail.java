/*
 * Mutable holder of transaction detail values, every one a nullable String with a plain getter and
 * setter. Nothing is parsed or validated, so number-like or time-like values stay text exactly as
 * set, and unset fields read as null. Since no other code is shown touching it, the class imposes
 * no rules between fields; for example merchantId and payMethod are independent of ord or ref.
 */
package com.ralvolix.sdk.integration;

public class Detail {
    private String alertCode;
    private String amt;
    private String authId;
    private String cardIssuingCountry;
    private String channelType;
    private String cur;
    private String eci;
    private String errMsg;
    private String holder;
    private String ipCountry;
    private String merchantId;
    private String ord;
    private String orderStatus;
    /**
     * Accepts any string; no length or digit check is made, so callers must not assume exactly
     * four characters.
     */
    private String panFirst4;
    /**
     * Same as panFirst4: no length or digit check is made.
     */
    private String panLast4;
    private String payMethod;
    private String payRef;
    private String payerAuth;
    private String prc;
    private String ref;
    private String remark;
    private String sourceIp;
    private String src;
    private String successCode;
    /**
     * Kept as text with no time parsing, so its format is whatever the setter was given.
     */
    private String txTime;

    public String getAlertCode() {
        return this.alertCode;
    }

    public String getAmt() {
        return this.amt;
    }

    public String getAuthId() {
        return this.authId;
    }

    public String getCardIssuingCountry() {
        return this.cardIssuingCountry;
    }

    public String getChannelType() {
        return this.channelType;
    }

    public String getCur() {
        return this.cur;
    }

    public String getEci() {
        return this.eci;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getHolder() {
        return this.holder;
    }

    public String getIpCountry() {
        return this.ipCountry;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getOrd() {
        return this.ord;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getPanFirst4() {
        return this.panFirst4;
    }

    public String getPanLast4() {
        return this.panLast4;
    }

    public String getPayMethod() {
        return this.payMethod;
    }

    public String getPayRef() {
        return this.payRef;
    }

    public String getPayerAuth() {
        return this.payerAuth;
    }

    public String getPrc() {
        return this.prc;
    }

    public String getRef() {
        return this.ref;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSourceIp() {
        return this.sourceIp;
    }

    public String getSrc() {
        return this.src;
    }

    /**
     * The accessors are spelled getSuccesscode and setSuccesscode with a lowercase c, unlike the
     * field successCode, so callers must use that spelling.
     */
    public String getSuccesscode() {
        return this.successCode;
    }

    public String getTxTime() {
        return this.txTime;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setCardIssuingCountry(String cardIssuingCountry) {
        this.cardIssuingCountry = cardIssuingCountry;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setEci(String eci) {
        this.eci = eci;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setIpCountry(String ipCountry) {
        this.ipCountry = ipCountry;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPanFirst4(String panFirst4) {
        this.panFirst4 = panFirst4;
    }

    public void setPanLast4(String panLast4) {
        this.panLast4 = panLast4;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayRef(String payRef) {
        this.payRef = payRef;
    }

    public void setPayerAuth(String payerAuth) {
        this.payerAuth = payerAuth;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Stores into successCode despite the lowercase spelling of the method name.
     */
    public void setSuccesscode(String successCode) {
        this.successCode = successCode;
    }

    public void setTxTime(String txTime) {
        this.txTime = txTime;
    }
}
