package com.ralvolix.sdk.integration.alipaycn;

import com.ralvolix.sdk.integration.alipay.AlipayResult;

import java.util.Map;

/** Alipay CN's PayTask.payV2 answer: the same map as Alipay HK's. */
public class AlipayCnResult extends AlipayResult {
    public AlipayCnResult(Map<String, String> rawResult) {
        super(rawResult);
    }
}
