package com.norbelor;

/** The payment SDK's result codes, as PayResult.getSuccessCode() gives them. */
public enum ResultStatus {
    SUCCESS("0"),
    FAIL("1"),
    ERROR("-1");

    private final String code;

    ResultStatus(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
