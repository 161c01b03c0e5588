package com.ralvolix.sdk.integration;

/**
 * <h1>Model for request parameters</h1>
 *
 */
class RequestParams {

    /**
     * All fields, including expiry month and year, are strings, so any formatting such as leading
     * zeros is kept exactly as given. The class has setters only.
     */
    private String payMethod;
    private String bankName;
    private String customerName;
    private String bankCode;
    private String expiryMonth;
    private String expiryYear;
    private String cardNumber;
    private String countryCode;
    private String walletRef;
    private String token;

    public void setWalletRef(String walletRef) {
        this.walletRef = walletRef;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
