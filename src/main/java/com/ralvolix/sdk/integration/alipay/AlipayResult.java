/*
 * Copies the three entries into fixed strings at construction, so later changes to the map don't
 * reach the object, and a null map gives three empty strings.
 */
package com.ralvolix.sdk.integration.alipay;

import java.util.Map;

/** The map that Alipay's PayTask.payV2 answers with; a missing entry reads as "". */
public class AlipayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    static String valueOf(Map<String, String> rawResult, String key) {
        // A null map, a missing key and a key mapped to null all end in the same empty string.
        String value = rawResult == null ? null : rawResult.get(key);
        return value == null ? "" : value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
