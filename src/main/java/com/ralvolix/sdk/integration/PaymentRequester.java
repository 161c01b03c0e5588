/*
 * Sends payment-related POSTs to the gateway through the shared Volley queue and reports each
 * outcome to the PaymentCallback given at construction. sendPayment is the entry point for a
 * payment. On a "Tag mismatch!" error it hands the resend to sendPaymentWithRedirect, which also
 * opens the hosted web view for WEBVIEW payments. requestMemberPayToken fetches a member pay
 * token, and reportError pushes a local error through the same callback. Every request carries a
 * bearer token from the "prefdata" preferences, a 30-second timeout and no automatic Volley retry.
 */
package com.ralvolix.sdk.integration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PaymentRequester {

    /**
     * Static, so it is shared by every instance. sendPayment resets it, so a payment is resent at
     * most twice on "Tag mismatch!".
     */
    static int retryCount;
    /**
     * Receives every result and error, since no method here returns a value. It can be called more
     * than once for one payment when a resend happens.
     */
    PaymentCallback callback;
    /**
     * These fields hold the last request. Each new call on the same instance overwrites them, so the
     * error listeners resend from their own call's arguments.
     */
    Context context;
    String data;
    EnvBase.PayChannel channel;
    String path;

    PaymentRequester(PaymentCallback callback) {
        this.callback = callback;
    }

    /**
     * Posts the payment body to baseUrl + path. On success only DIRECT produces a callback. On
     * error the callback always fires first, and a resend may follow.
     */
    void sendPayment(final Context context, String payRequest, final EnvBase.PayChannel ch,
                     String path, boolean encrypt, String logPayload, String logType) {

        // When encrypt is false nothing is sent: logPayload is reported as an error, and the
        // method returns before it stores the request or resets retryCount.
        if (!encrypt) {
            callback.setPaymentResp(logPayload, ch, true);
            return;
        }

        this.context = context;
        this.data = payRequest;
        this.channel = ch;
        this.path = path;
        // Worked trace: the first "Tag mismatch!" failure makes the count 1 and resends, and the
        // second makes it 2 and resends. The third finds 2 < 2 false and stops, so the caller sees
        // three error callbacks for one payment.
        retryCount = 0;

        RequestQueue queue = PaySdkUtility.getRequestQueue(context);

        Map<String, String> paymentPayloadMap = new HashMap<>();
        paymentPayloadMap.put("data", payRequest);
        // The resend path in sendPaymentWithRedirect sends an empty string for ts instead of this
        // timestamp.
        paymentPayloadMap.put("ts", String.valueOf(System.currentTimeMillis()));
        JSONObject jsonObject = new JSONObject(paymentPayloadMap);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                ApiEndpoints.baseUrl +path,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PaymentResp payReq = new Gson().fromJson(response.toString(), PaymentResp.class);
                        // For any channel other than DIRECT, no callback is made on success here.
                        switch(ch) {
                            case DIRECT:
                                callback.setPaymentResp(payReq.getData(), ch, false);
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // If networkResponse is null, as on a timeout, the resulting exception lands
                    // in the catch. The callback then gets "102 " plus the exception message
                    // instead of a body.
                    String resp = new String(error.networkResponse.data, "utf-8");
                    callback.setPaymentResp(resp, ch, true);
                }catch (Exception e){
                    callback.setPaymentResp("102 " + e.getMessage(), ch, true);
                    e.printStackTrace();
                }

                // The error callback has already fired before this resend. The resend goes through
                // sendPaymentWithRedirect with this call's arguments, no close button, a toolbar and
                // an empty prompt.
                if(error.toString().contains("Tag mismatch!")&&retryCount < 2) {
                    retryCount++;
                    sendPaymentWithRedirect(context, payRequest, ch, path,
                            true, null, false, true,"");
                }
            }
        }) {
            @Override
            public Map getHeaders() {
                SharedPreferences prefs = context.getSharedPreferences("prefdata",
                        Context.MODE_PRIVATE);
                String token = prefs.getString("authToken", null);
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // With zero retries Volley does not resend the POST by itself after the 30000 ms timeout,
        // and the backoff multiplier has no effect. Caching is off, so each payment gets a fresh
        // response.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).setShouldCache(false);
        queue.add(req);
    }

    /**
     * Posts the payment and, for WEBVIEW, opens PaySdkWebView with the hosted response and the
     * three display options. It does not reset retryCount, so when called directly its resend
     * budget is whatever value the static count was left at.
     */
    void sendPaymentWithRedirect(final Context context, String payRequest, final EnvBase.PayChannel ch, String path, boolean encrypt,
                        String merchantReturnUrl, final boolean showCloseButton, final boolean showToolbar,
                        final String webViewClosePrompt) {
        this.context = context;
        this.data = payRequest;
        this.channel = ch;
        this.path = path;

        RequestQueue queue = PaySdkUtility.getRequestQueue(context);

        Map<String, String> postBody = new HashMap<>();
        postBody.put("data",payRequest);
        // The body carries empty hash and ts fields alongside data, unlike sendPayment, which
        // sends a timestamp.
        postBody.put("hash","");
        postBody.put("ts","");
        JSONObject jsonObject = new JSONObject(postBody);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                ApiEndpoints.baseUrl+path,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PaymentResp payReq = new Gson().fromJson(response.toString(), PaymentResp.class);
                        switch(ch) {
                            case DIRECT:
                                callback.setPaymentResp(payReq.getData(), ch, false);
                                break;
                            case WEBVIEW:
                                String hostedResp = payReq.getData();
                                Intent i = new Intent(context, PaySdkWebView.class);
                                // NEW_TASK is needed because context may be a non-Activity context
                                // such as the application's, and Android rejects starting an
                                // activity from one without this flag.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("hostedResponse", hostedResp);
                                i.putExtra("showCloseButton", showCloseButton);
                                i.putExtra("showToolbar", showToolbar);
                                i.putExtra("webViewClosePrompt", webViewClosePrompt);
                                context.startActivity(i);
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    String resp = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    callback.setPaymentResp(resp, ch, true);
                } catch (Exception e) {
                    // The fallback prefix 101 differs from the 102 and 103 used by the other two
                    // methods, so the message shows which request had no response body.
                    callback.setPaymentResp("101 " + e.getMessage(), ch, true);
                    e.printStackTrace();
                }

                // The resend keeps this call's display options, so a retried WEBVIEW payment opens
                // the web view with the same settings. The shared static count caps the chain.
                if (error.toString().contains("Tag mismatch!") && retryCount < 2) {
                    retryCount++;
                    sendPaymentWithRedirect(context, payRequest, ch, path,
                            true, null, showCloseButton, showToolbar, webViewClosePrompt);
                }
            }
        }) {
            @Override
            public Map getHeaders() {
                // The token is looked up each time Volley asks for headers, so a resend picks up a
                // token stored after the first attempt.
                SharedPreferences prefs = context.getSharedPreferences("prefdata", Context.MODE_PRIVATE);
                String token = prefs.getString("authToken", null);
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).setShouldCache(false);
        queue.add(req);
    }

    /**
     * Fetches a member pay token from the fixed /order/mempay path. Success goes to
     * setMemberPayToken, but errors go to setPaymentResp with ch, so a caller must watch both
     * callbacks. There is no "Tag mismatch!" resend here.
     */
    void requestMemberPayToken(final Context context, String inqRequest, String logType, final EnvBase.PayChannel ch,
                                      boolean encrypt, String logPayload) {

        if (!encrypt) {
            callback.setPaymentResp(logPayload, ch, true);
            return;
        }

        RequestQueue queue = PaySdkUtility.getRequestQueue(context);

        Map<String, String> postBody = new HashMap<>();
        postBody.put("data",inqRequest);
        postBody.put("hash","");
        postBody.put("ts","");
        JSONObject jsonObject = new JSONObject(postBody);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                ApiEndpoints.baseUrl +"/order/mempay", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PaymentResp payReq = new Gson().fromJson(response.toString(), PaymentResp.class);
                        callback.setMemberPayToken(payReq.getData());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    String resp = new String(error.networkResponse.data, "utf-8");
                    callback.setPaymentResp(resp, ch, true);
                } catch (Exception e) {
                    callback.setPaymentResp("103 " + e.getMessage(), ch, true);
                    e.printStackTrace();
                }
            } }) {
            @Override
            public Map getHeaders() {
                SharedPreferences prefs = context.getSharedPreferences("prefdata", Context.MODE_PRIVATE);
                String token = prefs.getString("authToken", null);
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).setShouldCache(false);
        queue.add(req);
    }

    /**
     * Reports a local failure through the same error path that network failures use, always with
     * error set to true.
     */
    void reportError(EnvBase.PayChannel channel, String error) {
        callback.setPaymentResp(error, channel, true);
    }
}
