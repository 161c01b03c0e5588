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
    private String panFirst4;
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

    public String getSuccesscode() {
        return this.successCode;
    }

    public String getTxTime() {
        return this.txTime;
    }

    public void setAlertCode(String str) {
        this.alertCode = str;
    }

    public void setAmt(String str) {
        this.amt = str;
    }

    public void setAuthId(String str) {
        this.authId = str;
    }

    public void setCardIssuingCountry(String str) {
        this.cardIssuingCountry = str;
    }

    public void setChannelType(String str) {
        this.channelType = str;
    }

    public void setCur(String str) {
        this.cur = str;
    }

    public void setEci(String str) {
        this.eci = str;
    }

    public void setErrMsg(String str) {
        this.errMsg = str;
    }

    public void setHolder(String str) {
        this.holder = str;
    }

    public void setIpCountry(String str) {
        this.ipCountry = str;
    }

    public void setMerchantId(String str) {
        this.merchantId = str;
    }

    public void setOrd(String str) {
        this.ord = str;
    }

    public void setOrderStatus(String str) {
        this.orderStatus = str;
    }

    public void setPanFirst4(String str) {
        this.panFirst4 = str;
    }

    public void setPanLast4(String str) {
        this.panLast4 = str;
    }

    public void setPayMethod(String str) {
        this.payMethod = str;
    }

    public void setPayRef(String str) {
        this.payRef = str;
    }

    public void setPayerAuth(String str) {
        this.payerAuth = str;
    }

    public void setPrc(String str) {
        this.prc = str;
    }

    public void setRef(String str) {
        this.ref = str;
    }

    public void setRemark(String str) {
        this.remark = str;
    }

    public void setSourceIp(String str) {
        this.sourceIp = str;
    }

    public void setSrc(String str) {
        this.src = str;
    }

    public void setSuccesscode(String str) {
        this.successCode = str;
    }

    public void setTxTime(String str) {
        this.txTime = str;
    }
}
