/*
 * Callers must run initialize first: until it stores a context and a non-empty base URL,
 * isPaySDKInitialized stays false. Before asking for a token, callers store the request data and
 * the handler for the expected answer. The token callback, setAuthResponse or
 * setAuthResponseForQuery, then builds and sends the request. The gateway's answer comes back
 * through the set*Resp callbacks to that handler. requestData, queryAction and the handlers are
 * single fields, so each new request replaces the previous one's.
 */
package com.ralvolix.sdk.integration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvolix.sdk.R;
import com.ralvolix.sdk.integration.alipay.PayTransAlipay;
import com.ralvolix.sdk.integration.alipaycn.PayTransAlipayCN;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's engine behind PaySDK: it reads the gateway settings, gets an authentication token,
 * sends the request that the token was asked for and turns the gateway's answers into the
 * handlers' calls. Requests and answers carry their JSON base64-encoded in "data". A Samsung Pay
 * request gets its credential from the Samsung Pay sheet first; an Alipay app payment goes on in
 * Alipay with the order that the gateway answers.
 */
public abstract class PaySDKImplementation implements PaymentCallback, AuthResponseCallback, ISamsungResp {
    static final String PAYMENT_PATH = "/payment";
    static final String QUERY_PATH = "/query";
    static final String PAY_METHOD_PATH = "/paymethod";

    /**
     * Filled by initialize from string resources and left for subclasses to use.
     */
    protected String fpsAesKey;
    protected String fpsIvSeed;
    protected String fpsQueryUrl;

    private final Gson gson = new Gson();
    /**
     * Both helpers get this object as their callback, so their results return through the
     * overrides below.
     */
    private final AuthenticationAPICall authenticationAPICall = new AuthenticationAPICall(this);
    private final PaymentRequester paymentRequester = new PaymentRequester(this);
    private Context appContext;
    private PayData requestData;
    private PaymentResponse paymentHandler;
    private QueryResponse queryHandler;
    private PayMethodResponse payMethodHandler;
    /**
     * The name of an EnvBase.Action constant. setAuthResponseForQuery turns it back with valueOf,
     * which throws on a name that is not a constant.
     */
    private String queryAction;

    public abstract void cleanMemory();

    public abstract String decodeData(String data);

    public abstract String encodeData(String data);

    public abstract void onEvent(WebviewPaymentData webviewPaymentData);

    /** Reads the gateway address and the FPS settings from the app's resources. */
    protected void initialize(Context context) {
        // Prefers the application context so the SDK does not keep an Activity alive, and falls
        // back to the given context when there is none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // baseUrl is static, so every instance shares the last value read.
        ApiEndpoints.baseUrl = appContext.getString(R.string.ralvolix_sdk_base_url);
        fpsQueryUrl = appContext.getString(R.string.ralvolix_fps_query_url);
        fpsAesKey = appContext.getString(R.string.ralvolix_fps_aes_key);
        fpsIvSeed = appContext.getString(R.string.ralvolix_fps_iv_seed);
    }

    protected boolean isPaySDKInitialized() {
        return appContext != null && ApiEndpoints.baseUrl != null && !ApiEndpoints.baseUrl.isEmpty();
    }

    protected Data getPaySDKInitializationError() {
        return toData("PaySDK is not initialized");
    }

    protected void setPayData(PayData payData) {
        this.requestData = payData;
    }

    protected void setPaymentResponse(PaymentResponse paymentResponse) {
        this.paymentHandler = paymentResponse;
    }

    protected void setQueryResponse(QueryResponse queryResponse) {
        this.queryHandler = queryResponse;
    }

    protected void setPayMethodResponse(PayMethodResponse payMethodResponse) {
        this.payMethodHandler = payMethodResponse;
    }

    protected void getAuthenticationToken(String authMerchantId) {
        authenticationAPICall.authenticate(appContext, authMerchantId, null);
    }

    protected void getAuthenticationTokenForQuery(String authMerchantId, String action) {
        // Stored before authenticating so that the query callback can tell which request to build.
        queryAction = action;
        authenticationAPICall.authenticate(appContext, authMerchantId, action);
    }

    /** Drops the gateway's token for this app. */
    protected void requestAuthentication() {
        if (appContext != null) {
            authenticationAPICall.clearAuthToken(appContext);
        }
    }

    @Override
    public void setAuthResponse(boolean success, String msg) {
        if (!success) {
            // Uses paymentHandler, so setPaymentResponse must have been called before the token
            // request.
            paymentHandler.onError(toData(msg));
            return;
        }
        // A Samsung Pay payment waits for its sheet, which hands its credential back through
        // setResp; any other payment is sent now.
        if (requestData.geteWallet() == EnvBase.EWallet.SAMSUNGPAY) {
            new SamsungPayIntegration(appContext, this, paymentHandler).init(requestData);
            return;
        }
        sendPayment();
    }

    /** The Samsung Pay credential: the payment goes to the gateway with it, as a DIRECT one. */
    @Override
    public void setResp(String credential) {
        requestData.seteWalletPaymentData(credential);
        // Forcing DIRECT makes sendPayment take the branch that expects the result itself, not a
        // page.
        requestData.setChannel(EnvBase.PayChannel.DIRECT);
        sendPayment();
    }

    /** Sends the request to the gateway: a DIRECT one for its result, any other for the page to show. */
    private void sendPayment() {
        String request = encodeData(gson.toJson(requestData));
        // A request with no channel is treated as ALL and therefore goes down the page branch.
        EnvBase.PayChannel channel = requestData.getChannel() == null ? EnvBase.PayChannel.ALL : requestData.getChannel();
        if (channel == EnvBase.PayChannel.DIRECT) {
            paymentRequester.sendPayment(appContext, request, channel, PAYMENT_PATH, true, null, "PAYMENT");
        } else {
            paymentRequester.sendPaymentWithRedirect(appContext, request, channel, PAYMENT_PATH, true,
                    requestData.getSuccessUrl(), requestData.isShowCloseButton(),
                    Boolean.TRUE.equals(requestData.isShowToolbar()), requestData.getWebViewClosePrompt());
        }
    }

    @Override
    public void setAuthResponseForQuery(boolean success, String msg) {
        if (!success) {
            queryHandler.onError(toData(msg));
            return;
        }
        switch (EnvBase.Action.valueOf(queryAction)) {
            case TX_QUERY:
                TransactionStatusReq statusReq = new TransactionStatusReq();
                statusReq.setMerchantId(requestData.getMerchantId());
                statusReq.setOrderRef(requestData.getOrderRef());
                statusReq.setPayRef(requestData.getPayRef());
                // The transaction is identified by the merchant id, the order reference and the
                // payment reference from the stored request data.
                new PaymentQueryClient(this).sendQuery(appContext, encodeData(gson.toJson(statusReq)), QUERY_PATH, false, null);
                break;
            case PAYMETHOD_QUERY:
                // Gson writes this map as a two-field JSON object before it is encoded.
                Map<String, String> methodReq = new HashMap<>();
                methodReq.put("merchantId", requestData.getMerchantId());
                methodReq.put("currCode", requestData.getCurrCodeName());
                new PayMethodRequester(this).requestPayMethod(appContext, encodeData(gson.toJson(methodReq)), PAY_METHOD_PATH, true, null, "PAYMETHOD");
                break;
            case MEMBER_PAY_TOKEN:
                MemberPayData memberReq = new MemberPayData();
                // The action type sent is the action's own name, and the member id comes from the
                // request data's name.
                memberReq.setActionType(queryAction);
                memberReq.setMerchantId(requestData.getMerchantId());
                memberReq.setOrderRef(requestData.getOrderRef());
                memberReq.setAmount(requestData.getAmount());
                memberReq.setCurrCode(requestData.getCurrCodeName());
                memberReq.setMemberId(requestData.getName());
                paymentRequester.requestMemberPayToken(appContext, encodeData(gson.toJson(memberReq)), "MEMBER", requestData.getChannel(), true, null);
                break;
        }
    }

    @Override
    public void setPaymentResp(String s, EnvBase.PayChannel payChannel, boolean error) {
        if (error) {
            paymentHandler.onError(toData(s));
            return;
        }
        // The pay method is checked only for DIRECT answers. Example: a DIRECT answer with method
        // "alipaycnapp" matches "ALIPAYCNAPP" regardless of case and takes the app branch. Every
        // other answer is parsed as a PayResult directly.
        String method = payChannel == EnvBase.PayChannel.DIRECT ? requestData.getPayMethod() : null;
        PayTrans alipay = "ALIPAYHKAPP".equalsIgnoreCase(method) ? new PayTransAlipay()
                : "ALIPAYCNAPP".equalsIgnoreCase(method) ? new PayTransAlipayCN() : null;
        if (alipay == null) {
            paymentHandler.getResponse(gson.fromJson(decodeData(s), PayResult.class));
            return;
        }
        // Alipay's payV2 blocks until its flow ends: it runs off the main thread, and its result
        // comes back on it.
        String answer = decodeData(s);
        // Copied into locals so that the thread keeps this call's data and handler even if
        // setPayData or setPaymentResponse replace the fields meanwhile.
        PayData payData = requestData;
        PaymentResponse handler = paymentHandler;
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PayResult result = alipay.pay(payData.getActivity(), payData, answer);
            mainThread.post(() -> handler.getResponse(result));
        }).start();
    }

    @Override
    public void setMemberPayToken(String memberPayToken) {
        // The token answer is decoded from its data form before Gson parses it.
        queryHandler.getMemberPayToken(gson.fromJson(decodeData(memberPayToken), MemberResp.class));
    }

    @Override
    public void setQueryResp(String s, boolean error) {
        if (error) {
            queryHandler.onError(toData(s));
        } else {
            // A successful answer is decoded and parsed as a TransactionStatus for the query
            // handler.
            queryHandler.getResponse(gson.fromJson(decodeData(s), TransactionStatus.class));
        }
    }

    @Override
    public void setPayMethodResp(String resp, boolean error) {
        if (error) {
            payMethodHandler.onError(toData(resp));
        } else {
            // The pay-method list is decoded and parsed the same way as the other answers.
            payMethodHandler.getResponse(gson.fromJson(decodeData(resp), PayMethodResult.class));
        }
    }

    /** The gateway's error body when it is one, else the text itself as error and message. */
    private Data toData(String text) {
        Data data = null;
        try {
            // Text that is not JSON throws one of the caught exceptions and leaves data null. A
            // null text also gives null.
            data = gson.fromJson(text, Data.class);
        } catch (JsonSyntaxException | IllegalStateException e) {
            // Not a JSON error body.
        }
        // Example: "timeout" is not JSON, so it becomes a Data whose error and message are both
        // "timeout". An object with no error value, such as "{}", is replaced in the same way.
        if (data == null || data.getError() == null) {
            data = new Data();
            data.setError(text);
            data.setMessage(text);
        }
        return data;
    }
}
