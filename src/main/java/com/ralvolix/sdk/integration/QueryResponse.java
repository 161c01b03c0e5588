package com.ralvolix.sdk.integration;

/** Receives what PaySDK.query asked for: a transaction's status or a member pay token. */
public interface QueryResponse {
    void getResponse(TransactionStatus transactionStatus);

    void getMemberPayToken(MemberResp memberResp);

    void onError(Data data);
}
