/*
 * A model for payment request parameters that holds card, bank, wallet, country and token values
 * plus ten device data slots. Every field has a setter but no getter in this class. Each setter
 * replaces its field without checking it, and a field that is never set stays null.
 */
package com.ralvolix.sdk.integration;

/**
 * <h1>Model for request parameters</h1>
 *
 */
class RequestParams {

    private String payMethod;
    private String bankName;
    private String customerName;
    private String bankCode;
    /**
     * Expiry values are strings, so a month such as "05" keeps its leading zero.
     */
    private String expiryMonth;
    private String expiryYear;
    /**
     * The card number is kept as a string, so leading zeros and long digit runs survive unchanged.
     */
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

    /** The device data slots that GenerateDeviceData fills, param1 to param10. */
    private String param1, param2, param3, param4, param5, param6, param7, param8, param9, param10;

    /**
     * Each slot setter overwrites only its own slot. Passing null clears it.
     */
    public void setParam1(String param1) { this.param1 = param1; }
    public void setParam2(String param2) { this.param2 = param2; }
    public void setParam3(String param3) { this.param3 = param3; }
    public void setParam4(String param4) { this.param4 = param4; }
    public void setParam5(String param5) { this.param5 = param5; }
    public void setParam6(String param6) { this.param6 = param6; }
    public void setParam7(String param7) { this.param7 = param7; }
    public void setParam8(String param8) { this.param8 = param8; }
    public void setParam9(String param9) { this.param9 = param9; }
    public void setParam10(String param10) { this.param10 = param10; }
}
