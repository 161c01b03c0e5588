/*
 * Runs an app payment through the Alipay SDK and turns its outcome into a PayResult. pay takes the
 * order string from the errMsg field of its JSON input, sets the sandbox or online environment
 * from the order's EnvType, and reads out_trade_no from a decoded copy. It then passes the string
 * as received to PayTask.payV2. On failure, the message comes from the SDK's result JSON when that
 * parses, otherwise from the memo, and last from a fixed text for the status. Each path stores its
 * result in the inherited payResult before returning it.
 */
package com.ralvolix.sdk.integration.alipaycn;

import android.app.Activity;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.ralvolix.sdk.integration.EnvBase;
import com.ralvolix.sdk.integration.PayData;
import com.ralvolix.sdk.integration.PayResult;
import com.ralvolix.sdk.integration.PayTrans;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayTransAlipayCN extends PayTrans {
    private String merchantCode = "";
    private String orderNo = "";
    private HashMap<String, String> bizParams = null;

    /**
     * Keeps only pieces that split into exactly two parts, and a repeated key keeps its last
     * value. For example, a=1&b=&c=x=y gives {a=1}, since b= splits to one part and c=x=y to
     * three.
     */
    private static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> params = new HashMap<>();
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] pair = pairs[i].split("=");
            for (int j = 0; j < pair.length; j++) {
                if (pair.length == 2) {
                    params.put(pair[0], pair[1]);
                }
            }
        }
        return params;
    }

    public PayTransAlipayCN() {
        super("ALIPAYCNAPP");
    }

    private String encodedParams = "";

    @Override
    public PayResult pay(final Activity activity, final PayData orderDetails, String reqUrl) {
        try {
            payResult = null;
            Boolean success = true;
            // The errMsg field carries the order string; input that is not JSON, or JSON without
            // errMsg, throws and gets the 0001 result.
            reqUrl = new JSONObject(reqUrl).get("errMsg").toString();
            if (!reqUrl.equals("")) {
                if (orderDetails.getEnvType() == EnvBase.EnvType.SANDBOX) {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                } else {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
                }
                // This URL-decoded, line-break-free copy only feeds the out_trade_no lookup; payV2
                // below receives reqUrl unchanged.
                encodedParams = reqUrl;
                encodedParams = URLDecoder.decode(encodedParams, "UTF-8");
                encodedParams = encodedParams.replace("\r", "");
                encodedParams = encodedParams.replace("\n", "");
                bizParams = parseQuery(encodedParams);
                String bizContent = bizParams.get("biz_content");
                // A missing biz_content or out_trade_no leaves orderNo empty rather than aborting
                // the payment.
                try {
                    orderNo = new JSONObject(bizContent).get("out_trade_no").toString();
                } catch (Exception ex) {
                    ex.getMessage();
                    orderNo = "";
                }
                boolean rawResult = false;
                // The call returns only after payV2 produces its result map, so pay waits for the
                // SDK.
                Map<String, String> result = new PayTask(activity).payV2(reqUrl, rawResult);
                AlipayCnResult alipayResult = new AlipayCnResult(result);
                // Status 9000 is the only success case; the memo is used as the message, or a
                // default if empty.
                if (alipayResult.getResultStatus().equals("9000")) {
                    success = true;
                    String msg = alipayResult.getMemo();
                    if (msg.equals("")) {
                        msg = "Payment Success";
                    }
                    payResult = buildResult(success, alipayResult.getResultStatus(), msg, orderNo, merchantCode);
                    return payResult;
                }
                success = false;
                String msg = alipayResult.getMemo();
                // A non-empty result string takes priority over the memo. Its
                // alipay_trade_app_pay_response value is parsed again as JSON, and its msg becomes
                // the message.
                if (alipayResult.getResult() != null && !alipayResult.getResult().equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(alipayResult.getResult());
                        JSONObject payResponse = new JSONObject(jsonObject.getString("alipay_trade_app_pay_response"));
                        msg = payResponse.getString("msg");
                    } catch (Exception ex) {
                        msg = alipayResult.getMemo();
                    }
                }
                // The fixed texts are used only when neither source gave a message; a status not
                // listed leaves it empty.
                if (msg.equals("")) {
                    switch (alipayResult.getResultStatus()) {
                        case "8000":
                            msg = "Processing is in progress, payment result is unknown (it may have been paid successfully), please check the payment status of the order in the merchant order list";
                            break;
                        case "4000":
                            msg = "Payment Failed";
                            break;
                        case "5000":
                            msg = "Repeat Request";
                            break;
                        case "6001":
                            msg = "User canceled halfway";
                            break;
                        case "6002":
                            msg = "Network connection error";
                            break;
                        case "6004":
                            msg = "The payment result is unknown (it may have been paid successfully), please check the payment status of the order in the merchant order list";
                            break;
                        default:
                            break;
                    }
                }
                payResult = buildResult(success, alipayResult.getResultStatus(), msg, orderNo, merchantCode);
                return payResult;
            } else {
                // An empty errMsg yields 0003 without calling the SDK. orderNo is not reset here,
                // so it may hold an earlier call's order number.
                payResult = buildResult(false, "0003", "This merchant is not valid to our system!", orderNo, merchantCode);
                return payResult;
            }

        } catch (Exception ex) {
            // Any exception, including one from the SDK or from a null memo, maps to code 0001
            // with a generic message.
            ex.getMessage();
            payResult = buildResult(false, "0001", "Something went wrong!", orderNo, merchantCode);
            return payResult;
        }
    }
}
