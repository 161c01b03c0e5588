package com.ralvolix.sdk.integration;

import java.util.List;

/**
 * <h1>TRANSACTION STATUS</h1>
 *
 */
public class TransactionStatus {

    /**
     * <p>Result code</p>
     */
    private String resultCode ;
    /**
     * <p>Error message bearing errors if existent</p>
     */
    private String errMsg;
    /**
     * Typed, so that Gson reads the gateway's entries as Detail. It stays null until set.
     */
    private List<Detail> detail = null;

    public List<Detail> getDetail() {
        return detail;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
