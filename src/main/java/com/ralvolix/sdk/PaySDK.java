/*
 * Front end of the payment SDK: the caller hands it request data with setRequestData and a
 * PaymentResponse with responseHandler, then starts a payment with process or a lookup with query.
 * Each entry point first runs its validator, which rebuilds errorData and sets valid. On failure
 * the error goes to paymentResponse.onError; on success the superclass is asked for an
 * authentication token. Webview results come back through EventBus into onEvent, which forwards
 * them to the same PaymentResponse, so responseHandler must run before process, query or any
 * webview result. cleanMemory unregisters from EventBus and drops the request data.
 */
package com.ralvolix.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Base64;

import com.ralvolix.sdk.integration.Data;
import com.ralvolix.sdk.integration.EnvBase;
import com.ralvolix.sdk.integration.PayData;
import com.ralvolix.sdk.integration.PayMethodResponse;
import com.ralvolix.sdk.integration.PaySDKImplementation;
import com.ralvolix.sdk.integration.PaySdkUtility;
import com.ralvolix.sdk.integration.PaymentResponse;
import com.ralvolix.sdk.integration.QueryResponse;
import com.ralvolix.sdk.integration.WebviewPaymentData;
import com.ralvolix.sdk.integration.paymentoption.PaymentOptionActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class PaySDK extends PaySDKImplementation {
    public static final String FPS_ACTION = "hk.com.hkicl";
    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 42;

    /**
     * Used for the network check, the installed-package lookup and launching the store page.
     */
    private Context context;
    /**
     * Holds the failure from the most recent validation; each validator replaces it with a fresh
     * Data before checking.
     */
    private Data errorData = new Data();
    private PayData payData;
    private PaymentResponse paymentResponse;
    /**
     * Result of the most recent validator run, returned by it and read by process and query.
     */
    private boolean valid;

    /**
     * Registers with EventBus only when the superclass reports successful initialization, so an
     * uninitialized instance never receives webview results in onEvent. Any exception is printed
     * and swallowed, leaving a partly set-up object rather than failing construction.
     */
    public PaySDK(Context context) {
        try {
            this.context = context;
            initialize(context);
            if (!isPaySDKInitialized()) {
                return;
            }
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseResources() {
        // Reached only through cleanMemory.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks run in a fixed order and the first failure wins, with error and message set to the
     * same text. For example, payData with a merchant id but an empty amount yields "Please add
     * Amount." and false. The network is checked last, so it is tested only for otherwise complete
     * data. When the SDK is not initialized, the superclass's initialization error replaces
     * errorData.
     */
    private boolean validatePayData() {
        this.errorData = new Data();
        if (!isPaySDKInitialized()) {
            this.errorData = getPaySDKInitializationError();
        } else if (this.payData == null) {
            this.errorData.setError("PayData cannot be null");
            this.errorData.setMessage("PayData cannot be null");
            this.valid = false;
        } else if (this.payData.getMerchantId() == null) {
            this.errorData.setError("Please add Merchant Id.");
            this.errorData.setMessage("Please add Merchant Id.");
            this.valid = false;
        } else if (this.payData.getAmount().isEmpty()) {
            this.errorData.setError("Please add Amount.");
            this.errorData.setMessage("Please add Amount.");
            this.valid = false;
        } else if (PaySdkUtility.isNetworkAvlbl(this.context)) {
            this.valid = true;
        } else {
            this.errorData.setError("Internet Connection required!");
            this.errorData.setMessage("Internet Connection required!");
            this.valid = false;
        }
        return this.valid;
    }

    /**
     * Same chain as validatePayData but without the initialization and amount checks, since a
     * query needs only a merchant id and a connection.
     */
    private boolean validateQueryData() {
        this.errorData = new Data();
        if (this.payData == null) {
            this.errorData.setError("PayData cannot be null.");
            this.errorData.setMessage("PayData cannot be null.");
            this.valid = false;
        } else if (this.payData.getMerchantId() == null) {
            this.errorData.setError("Please add Merchant Id.");
            this.errorData.setMessage("Please add Merchant Id.");
            this.valid = false;
        } else if (PaySdkUtility.isNetworkAvlbl(this.context)) {
            this.valid = true;
        } else {
            this.errorData.setError("Internet Connection required!");
            this.errorData.setMessage("Internet Connection required!");
            this.valid = false;
        }
        return this.valid;
    }

    /**
     * Builds a JSON object from the merchant reference and the zero-padded PayDollar reference,
     * then encrypts its UTF-8 bytes with AES/CBC/PKCS5 using the Base64-decoded fpsAesKey. The
     * Base64 ciphertext, without line wraps, is appended to fpsQueryUrl. Padding example: "1234"
     * gives width 12 - 4 = 8, format "%08d%s", result "000000001234". If any crypto or JSON step
     * throws, encrypted is null and string concatenation appends the text "null".
     */
    public String aesEncryption(String merchantReference, String payDollarReference) {
        // Left-pads the PayDollar reference with zeros to 12 characters; a longer one is kept as is
        String paddedReference = payDollarReference.length() >= 12 ? payDollarReference : String.format("%0" + (12 - payDollarReference.length()) + "d%s", 0, payDollarReference);
        String encrypted;
        try {
            byte[] keyBytes = Base64.decode(this.fpsAesKey, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            byte[] iv = new byte[16];
            Charset charset = StandardCharsets.UTF_8;
            byte[] ivSeedBytes = this.fpsIvSeed.getBytes(charset);
            // The IV is the first 16 bytes of the UTF-8 seed. A longer seed is cut at 16 bytes,
            // and a shorter one leaves the remaining IV bytes zero.
            System.arraycopy(ivSeedBytes, 0, iv, 0, Math.min(ivSeedBytes.length, 16));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            JSONObject json = new JSONObject();
            json.put("merchantReference", merchantReference);
            json.put("payDollarReference", paddedReference);
            encrypted = Base64.encodeToString(cipher.doFinal(json.toString().getBytes(charset)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            encrypted = null;
        }
        // An "fpsqueryurl" entry in extraData overwrites the stored base URL, and the new value
        // stays in the field for later calls.
        if (this.payData.getExtraData() != null && this.payData.getExtraData().containsKey("fpsqueryurl")) {
            this.fpsQueryUrl = this.payData.getExtraData().get("fpsqueryurl").toString();
        }
        return this.fpsQueryUrl + encrypted;
    }

    @Override
    public void cleanMemory() {
        // Calls the superclass's requestAuthentication, then unregisters from EventBus and nulls
        // payData and errorData. setRequestData is needed again before another process or query.
        requestAuthentication();
        releaseResources();
        this.payData = null;
        this.errorData = null;
    }

    @Override
    public String decodeData(String data) {
        // Inverse of encodeData: Base64 text back to a UTF-8 string.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Override
    public String encodeData(String data) {
        // NO_WRAP keeps the output on one line, with no newline every 76 characters.
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public PayData getRequestData() {
        return this.payData;
    }

    public String getSDKVersion() {
        return "2.6.09";
    }

    @Override
    @Subscribe
    public void onEvent(WebviewPaymentData webviewPaymentData) {
        // Invoked by EventBus when a WebviewPaymentData is posted; paymentResponse must already be
        // set through responseHandler.
        this.paymentResponse.getResponse(webviewPaymentData.getPayResult());
    }

    public void payMethodResponseHandler(PayMethodResponse payMethodResponse) {
        setPayMethodResponse(payMethodResponse);
    }

    /**
     * After validation the pay method picks the route. PAYMENT_OPTION publishes this SDK and the
     * response handler through PaymentOptionActivity's static fields before requesting a token.
     * OCTOPUS first requires the Octopus app. Every other method requests a token directly. A
     * failed validation reports errorData through paymentResponse.onError.
     */
    public void process() {
        if (validatePayData()) {
            if (this.payData.getPayMethod().equalsIgnoreCase("PAYMENT_OPTION")) {
                // Static fields let PaymentOptionActivity reach this instance and its callback
                // once it is started.
                PaymentOptionActivity.paymentResponse = this.paymentResponse;
                PaymentOptionActivity.paySDK = this;
            } else {
                if (this.payData.getPayMethod().equalsIgnoreCase("OCTOPUS")) {
                    List<PackageInfo> installedPackages = this.context.getPackageManager().getInstalledPackages(0);
                    boolean installed = false;
                    for (int i = 0; i < installedPackages.size(); i++) {
                        PackageInfo info = installedPackages.get(i);
                        try {
                            // A substring match, so any installed package whose name contains this
                            // id counts as present.
                            if (info.packageName.contains("com.octopuscards.nfc_reader")) {
                                installed = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                    if (!installed) {
                        // Octopus app missing: send the user to the store page
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.octopuscards.nfc_reader"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                        // Returns without requesting a token or calling any PaymentResponse
                        // method; the flow ends at the store page.
                        return;
                    }
                }
                // The token is requested with the auth merchant id, not the merchant id checked in
                // validation.
                getAuthenticationToken(this.payData.getAuthMerchantId());
                return;
            }
            getAuthenticationToken(this.payData.getAuthMerchantId());
            return;
        }
        this.paymentResponse.onError(this.errorData);
    }

    public void query(EnvBase.Action action) {
        if (validateQueryData()) {
            if (action == null) {
                // A null action ends the call silently, with no error callback, even though
                // validation passed.
                return;
            }
            // The action's toString is passed along and reaches the authentication call, where
            // "TX_QUERY" selects the query callbacks on errors.
            getAuthenticationTokenForQuery(this.payData.getAuthMerchantId(), action.toString());
        } else {
            this.paymentResponse.onError(this.errorData);
        }
    }

    public void queryResponseHandler(QueryResponse queryResponse) {
        setQueryResponse(queryResponse);
    }

    public void responseHandler(PaymentResponse paymentResponse) {
        // Kept locally for onError and onEvent, and also passed to the superclass.
        this.paymentResponse = paymentResponse;
        setPaymentResponse(paymentResponse);
    }

    public void setRequestData(PayData payData) {
        this.payData = payData;
        // A null showToolbar flag defaults to true before the data is handed to the superclass.
        if (this.payData.isShowToolbar() == null) {
            this.payData.setShowToolbar(Boolean.TRUE);
        }
        setPayData(this.payData);
    }
}
