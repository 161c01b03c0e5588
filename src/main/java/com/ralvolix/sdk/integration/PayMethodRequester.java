/*
 * Fetches the available pay methods with one POST to baseUrl + path and reports the result to the
 * PaymentCallback passed at construction, through setPayMethodResp. The body wraps the request
 * string together with a timestamp in epoch milliseconds. The bearer token comes from the
 * "prefdata" preferences. Success and failure both end in the same callback, and its boolean flag
 * tells them apart.
 */
package com.ralvolix.sdk.integration;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PayMethodRequester {

    PaymentCallback callback;

    PayMethodRequester(PaymentCallback callback) {
        this.callback = callback;
    }

    /**
     * Success passes the data field of the parsed PaymentResp with error false. Any failure passes
     * text with error true: the error body when there is one, otherwise the error's string form.
     */
    void requestPayMethod(final Context context, String payMethodRequest, String path, boolean encrypt, String logPayload,
                          String logType) {

        RequestQueue queue = PaySdkUtility.getRequestQueue(context);

        Map<String, String> payMethodRequestMap = new HashMap<>();
        payMethodRequestMap.put("data", payMethodRequest);
        payMethodRequestMap.put("ts", String.valueOf(System.currentTimeMillis()));

        JSONObject jsonObject = new JSONObject(payMethodRequestMap);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                ApiEndpoints.baseUrl+path, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PaymentResp payResp = new Gson().fromJson(response.toString(), PaymentResp.class);
                       callback.setPayMethodResp(payResp.getData(), false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // networkResponse is null on timeouts or when there is no connection. The
                    // callback then gets the error itself.
                    String resp = new String(error.networkResponse.data, "utf-8");
                    callback.setPayMethodResp(resp, true);
                }catch (Exception e){
                    callback.setPayMethodResp(error.toString(), true);
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            public Map getHeaders() {
                // The token is read each time Volley asks for headers, not when requestPayMethod
                // runs, so it reflects what is stored at send time.
                SharedPreferences prefs = context.getSharedPreferences("prefdata",
                        Context.MODE_PRIVATE);
                String token = prefs.getString("authToken", null);
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Unlike the payment requests in PaymentRequester, this keeps Volley's default retry
        // count, so a timed-out lookup may be sent again after the 30000 ms timeout. Caching is
        // off, so each call gets a fresh answer.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).setShouldCache(false);
        queue.add(req);
    }
}
