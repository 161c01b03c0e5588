/*
 * Exposes a single promise-based payment call to React Native JavaScript and runs it through the
 * ralvolix PaySDK. pay rejects missing required strings and fills defaults for optional ones.
 * Private helpers turn caller strings into SDK values, and pay fills a PayData bound to the
 * current activity. The environment comes from a string resource, not from the caller. The SDK
 * callback then settles the promise: true on success, otherwise a rejection carrying the error
 * message and the prc and src codes. Each call builds its own PaySDK, so calls share no state.
 */
package com.norbelor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralvolix.sdk.PaySDK;
import com.ralvolix.sdk.integration.Data;
import com.ralvolix.sdk.integration.EnvBase;
import com.ralvolix.sdk.integration.PayData;
import com.ralvolix.sdk.integration.PayResult;
import com.ralvolix.sdk.integration.PaymentResponse;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;

public class RalvoLixModule extends ReactContextBaseJavaModule {

    RalvoLixModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript finds this module in NativeModules under this exact name, so renaming it
        // breaks callers.
        return "RalvoLixModule";
    }

    /**
     * Matching is exact and case-sensitive. Any other text throws, and pay turns that into a
     * rejection with message "unknownEnvType".
     */
    private EnvBase.EnvType getEnvType(String envType) throws Exception {
        if (envType.equals("sandbox")) {
            return EnvBase.EnvType.SANDBOX;
        } else if (envType.equals("production")) {
            return EnvBase.EnvType.PRODUCTION;
        } else {
            throw new Exception("unknownEnvType");
        }
    }

    private EnvBase.Language getLang(String lang) throws Exception {
        // The name-to-constant map is rebuilt from every Language value's toString on each call.
        // The key must match that text exactly, and an unmatched or null key leads to
        // "unknownLang".
        HashMap<String, EnvBase.Language> values = new HashMap<>();
        for (EnvBase.Language e:EnvBase.Language.values()) {
            values.put(e.toString(), e);
        }

        EnvBase.Language ret = values.get(lang);
        if (ret != null)
            return ret;
        else
            throw new Exception("unknownLang");
    }

    private EnvBase.Currency getCurrCode(String currCode) throws Exception {
        // Same lookup as getLang but over Currency values. A code with no matching constant text
        // throws "unknownCurrCode".
        HashMap<String, EnvBase.Currency> values = new HashMap<>();
        for (EnvBase.Currency e:EnvBase.Currency.values()) {
            values.put(e.toString(), e);
        }

        EnvBase.Currency ret = values.get(currCode);
        if (ret != null)
            return ret;
        else
            throw new Exception("unknownCurrCode");
    }

    private EnvBase.PayType getPayType(String payType) throws Exception {
        if (payType.equals("NORMAL_PAYMENT")) {
            return EnvBase.PayType.NORMAL_PAYMENT;
        } else if (payType.equals("HOLD_PAYMENT")) {
            return EnvBase.PayType.HOLD_PAYMENT;
        } else {
            throw new Exception("unknownPayType");
        }
    }

    /**
     * Translates the caller's short names into the strings stored in PayData. For example "MASTER"
     * becomes "MASTER_CARD" and "ALIPAYHK" becomes "ALIPAYHKAPP", while "VISA" and "GOOGLE" pass
     * through unchanged.
     */
    private String getPayMethod(String payMethod) throws Exception {
        if (payMethod.equals("VISA")) {
            return "VISA";
        } else if (payMethod.equals("MASTER")) {
            return "MASTER_CARD";
        } else if (payMethod.equals("ALIPAYHK")) {
            return "ALIPAYHKAPP";
        } else if (payMethod.equals("GOOGLE")) {
            return "GOOGLE";
        } else {
            throw new Exception("unknownPayMethod");
        }
    }

    /**
     * Unlike the other helpers, unknown text does not throw here but falls back to ALL, so a
     * misspelled channel still proceeds.
     */
    private EnvBase.PayChannel getPayChannel(String channel) {
        if (channel.equals("WEBVIEW")) {
            return EnvBase.PayChannel.WEBVIEW;
        } else if (channel.equals("DIRECT")) {
            return EnvBase.PayChannel.DIRECT;
        } else if (channel.equals("EASYPAYMENTFORM")) {
            return EnvBase.PayChannel.EASYPAYMENTFORM;
        } else {
            return EnvBase.PayChannel.ALL;
        }
    }

    /**
     * JavaScript passes arguments in this order, and the promise comes last.
     */
    @ReactMethod
    public void pay(
            final String amount,
            final String merchantId,
            final String orderRef,
            final String channel,
            String remark,
            String payRef,
            String resultPage,
            final String currCode,
            final String payType,
            final String payMethod,
            final String lang,
            final Promise promise) {

        // Check mandatory parameters
        if (amount == null ||
                amount.isEmpty() ||
                merchantId == null ||
                merchantId.isEmpty() ||
                orderRef == null ||
                orderRef.isEmpty()
        ) {
            // Empty strings count as missing. The call rejects before any activity or SDK object
            // is touched.
            promise.reject(new Error("Invalid parameters"));
            return;
        }

        // Handle optional parameters
        final EnvBase.PayGate payGate = EnvBase.PayGate.PAYDOLLAR;
        // Defaults: remark and payRef become empty strings, and resultPage becomes "F".
        if (remark == null) {
            remark = "";
        }
        if (payRef == null) {
            payRef = "";
        }
        if (resultPage == null) {
            resultPage = "F";
        }

        // Prepare process data. Without an attached activity, nothing can show the payment.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new Error("Activity doesn't exist"));
            return;
        }
        // The application context builds the SDK and reads resources, while the activity itself is
        // stored in data separately.
        final Context context = activity.getApplicationContext();
        final PaySDK request = new PaySDK(context);
        final PayData data = new PayData();
        data.setActivity(activity);

        try {
            data.setChannel(getPayChannel(channel));
            // The resource text must be "sandbox" or "production". Every call in a build therefore
            // targets the same environment.
            data.setEnvType(getEnvType(context.getResources().getString(R.string.ralvolix_sdk_env)));

            // Dynamic
            data.setAmount(amount);
            data.setPayGate(payGate);
            data.setCurrCode(getCurrCode(currCode));
            data.setPayType(getPayType(payType));
            data.setOrderRef(orderRef);
            data.setPayMethod(getPayMethod(payMethod));
            data.setLang(getLang(lang));
            data.setMerchantId(merchantId);

            // Optional
            data.setRemark(remark);
            data.setPayRef(payRef);
            data.setResultPage(resultPage);
        } catch (Exception e) {
            // Any conversion failure in the block above rejects here with messages such as
            // "unknownPayType". The return skips the SDK entirely.
            promise.reject(e);
            return;
        }

        // Send pay request
        request.setRequestData(data);
        // The handler is attached before process() starts the request, so a response always finds
        // it.
        request.responseHandler(new PaymentResponse() {
            @Override
            public void getResponse(PayResult payResult) {
                String successCode = payResult.getSuccessCode();
                final String prc = payResult.getPrc();
                final String src = payResult.getSrc();
                String errMsg = payResult.getErrMsg();
                // A null error message becomes "" so the rejection always gets a non-null code.
                if (errMsg == null) {
                    errMsg = "";
                }

                if (successCode.equals(ResultStatus.SUCCESS.toString())) {
                    promise.resolve(true);
                } else {
                    // The message joins the two codes with a comma. For example, prc "1" and src
                    // "2" give "1,2".
                    promise.reject(errMsg, String.format("%s,%s", prc, src));
                }
            }

            @Override
            public void onError(Data data) {
                // Errors raised by the SDK itself go straight to the promise, using whatever
                // getError returns.
                promise.reject(data.getError());
            }

        });
        request.process();
    }
}
