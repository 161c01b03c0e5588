/*
 * Plain bean of seven strings holding the inputs of a member payment request: action type, amount,
 * currency code, member and merchant ids, order reference and token. No checks are made; every
 * field starts null, and any value, including null, is stored as given.
 */
package com.ralvolix.sdk.integration;

public class MemberPayData {

    private String actionType;
    /**
     * Amount is kept as a String, so no numeric parsing or rounding happens here.
     */
    private String amount;
    private String currCode;
    private String memberId;
    private String merchantId;
    private String orderRef;
    private String token;

    public String getActionType() {
        return actionType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrCode() {
        return currCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getToken() {
        return token;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
