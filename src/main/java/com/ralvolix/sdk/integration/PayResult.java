/*
 * Mutable bean holding the outcome of one payment: amounts, currency, card and holder text,
 * several order and payment references, result and success codes, messages and a success flag.
 * Every string starts null and success starts false. Setters store values unchanged and no field
 * is derived from another, so success is not computed from resultCode or successCode.
 */
package com.ralvolix.sdk.integration;

public class PayResult {
    private String outTradeNo;
    private String amt;
    private String authId;
    private String cur;
    /**
     * Kept as the text given; this class does no masking of its own.
     */
    private String maskedCardNo;
    /**
     * ord, orderRefNo and orderId are three separate fields; setting one leaves the others
     * untouched.
     */
    private String ord;
    /**
     * ref and payRef are likewise independent of each other.
     */
    private String ref;
    private String payRef;
    private String prc;
    private String src;
    /**
     * Time is a plain string, so no parsing or time zone handling happens here.
     */
    private String txTime;
    private String holder;
    /**
     * errMsg and successMsg are independent, so both may be set, or neither.
     */
    private String errMsg;
    private String successCode;
    private String successMsg;
    private String sdkTransactionID;
    private String orderRefNo;
    private String orderId;
    private String payMethod;
    private String resultCode;
    /**
     * Primitive boolean, so it is never null and reports false until setSuccess(true) is called.
     */
    private boolean success;

    public String getAmt() {return amt;}

    public String getAuthId() {return authId;}

    public String getCur() {return cur;}

    public String getErrMsg() {return errMsg;}

    public String getHolder() {return holder;}

    public String getMaskedCardNo() {return maskedCardNo;}

    public String getOrd() {return ord;}

    public String getOrderId() {return orderId;}

    public String getOrderRefNo() {return orderRefNo;}

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayMethod() {return payMethod;}

    public String getPayRef() {return payRef;}

    public String getPrc() {return prc;}

    public String getRef() {return ref;}

    public String getResultCode() {return resultCode;}

    public String getSdkTransactionID() {
        return sdkTransactionID;
    }

    public String getSrc() {
        return src;
    }

    public String getSuccessCode() {return successCode;}

    public String getSuccessMsg() {return successMsg;}

    public String getTxTime() {return txTime;}

    public boolean isSuccess() {return success;}

    public void setAmt(String amt) {this.amt = amt;}

    public void setAuthId(String authId) {this.authId = authId;}

    public void setCur(String cur) {this.cur = cur;}

    public void setErrMsg(String errMsg) {this.errMsg = errMsg;}

    public void setHolder(String holder) {this.holder = holder;}

    public void setMaskedCardNo(String maskedCardNo) {this.maskedCardNo = maskedCardNo;}

    public void setOrd(String ord) {this.ord = ord;}

    public void setOrderId(String orderId) {this.orderId = orderId;}

    public void setOrderRefNo(String orderRefNo) {this.orderRefNo = orderRefNo;}

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayMethod(String payMethod) {this.payMethod = payMethod;}

    public void setPayRef(String payRef) {this.payRef = payRef;}

    public void setPrc(String prc) {this.prc = prc;}

    public void setRef(String ref) {this.ref = ref;}

    public void setResultCode(String resultCode) {this.resultCode = resultCode;}

    public void setSdkTransactionID(String sdkTransactionID) {
        this.sdkTransactionID = sdkTransactionID;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSuccess(boolean success) {this.success = success;}

    public void setSuccessCode(String successCode) {this.successCode = successCode;}

    public void setSuccessMsg(String successMsg) {this.successMsg = successMsg;}

    public void setTxTime(String txTime) {this.txTime = txTime;}
}
