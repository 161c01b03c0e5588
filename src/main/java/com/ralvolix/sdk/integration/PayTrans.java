package com.ralvolix.sdk.integration;

import android.app.Activity;

/** An app-to-app payment (such as Alipay) that answers with a PayResult. */
public abstract class PayTrans {
    protected PayResult payResult;
    private final String payMethod;

    protected PayTrans(String payMethod) {
        this.payMethod = payMethod;
    }

    public abstract PayResult pay(Activity activity, PayData orderDetails, String reqUrl);

    /** Success carries msg as its success message, failure as its error message. */
    protected PayResult buildResult(boolean success, String resultCode, String msg, String orderNo, String merchantCode) {
        PayResult result = new PayResult();
        result.setSuccess(success);
        result.setResultCode(resultCode);
        result.setSuccessCode(success ? "0" : "1");
        if (success) {
            result.setSuccessMsg(msg);
        } else {
            result.setErrMsg(msg);
        }
        result.setOutTradeNo(orderNo);
        result.setOrd(orderNo);
        result.setRef(merchantCode);
        result.setPayMethod(payMethod);
        return result;
    }
}
