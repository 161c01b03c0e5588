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
     * Raw List returned unchecked as List<Detail>. It stays null until setDetail is called.
     */
    private List detail = null;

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
