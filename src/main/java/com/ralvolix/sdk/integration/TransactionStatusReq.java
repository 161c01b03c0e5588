/*
 * A plain holder for the merchant ID, order reference and payment reference that identify the
 * payment whose status is queried.
 */
package com.ralvolix.sdk.integration;

/**
 * <h1>Payment status request class for fields</h1>
 *
 */
public class TransactionStatusReq {

    /**
     * <p>Merchant ID</p>
     */
    private String merchantId;
    /**
     * <p>Order reference</p>
     */
    private String orderRef;
    /**
     * <p>Payment reference</p>
     */
    private String payRef;

    /**
     * Each getter returns null for a field that has not been set.
     */
    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getPayRef() {
        return payRef;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setPayRef(String payRef) {
        this.payRef = payRef;
    }
}
