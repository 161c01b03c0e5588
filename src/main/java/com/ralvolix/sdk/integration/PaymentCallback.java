package com.ralvolix.sdk.integration;

/**
 * <p><strong>Payment response interface with setter methods</strong></p>
 */
interface PaymentCallback {

    /**
     * <p>Payment response as String</p>
     * @param s String message response
     */
    void setPaymentResp(String s, EnvBase.PayChannel payChannel, boolean error);

    /**
     * <p>Member pay token</p>
     * @param memberPayToken obtained
     */
    void setMemberPayToken(String memberPayToken);

    /**
     * <p>Query response for a payment transaction</p>
     * @param s
     * @param error
     */
    void setQueryResp(String s, boolean error);

    /**
     * <p>Pay method response.</p>
     * @param resp response body
     */
    void setPayMethodResp(String resp, boolean error);
}
