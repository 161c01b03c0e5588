package com.ralvolix.sdk.integration;

import android.content.Context;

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

/** Sends transaction queries to the gateway and hands their answers to the callback. */
class PaymentQueryClient {

    /**
     * These fields hold the last request's context, data and path. The error listener resends the
     * query from its own call's arguments, so a later query can't change what is resent.
     */
    Context context;
    String data;
    String path;
    /**
     * This counter is static, so all instances share it. Each new query (one that is not a retry)
     * resets it, so the cap of two retries covers each query.
     */
    static int retryCount = 0;
    PaymentCallback callback;

    /** @param callback the payment callback */
    PaymentQueryClient(PaymentCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends a query request.
     * @param context current activity context
     * @param data data to send
     * @param path the API path
     * @param isRetry whether this is a retry
     * @param authToken the current auth token
     */
    void sendQuery(final Context context, String data, String path, boolean isRetry, String authToken) {
        this.context = context;
        this.data = data;
        this.path = path;
        if (!isRetry) {
            retryCount = 0;
        }
        RequestQueue requestQueue = PaySdkUtility.getRequestQueue(context);
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("data", data);
        jsonParams.put("hash", "");
        jsonParams.put("ts", "");

        JSONObject requestObject = new JSONObject(jsonParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.baseUrl + path, requestObject,
                new Response.Listener() {
                    public void parseResponse(JSONObject response) {
                        Gson gson = new Gson();
                        PaymentResp paymentResp = gson.fromJson(response.toString(), PaymentResp.class);
                        callback.setQueryResp(paymentResp.getData(),false);
                    }

                    @Override
                    public void onResponse(Object response) {
                        parseResponse((JSONObject) response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley leaves networkResponse null when no HTTP response arrived. The exception
                // is then caught, the callback gets the error itself, and the retry check below
                // still runs.
                try {
                    String resp = new String(error.networkResponse.data, "utf-8");
                    callback.setQueryResp(resp,true);
                } catch (Exception e) {
                    callback.setQueryResp(error.toString(), true);
                    e.printStackTrace();
                }
                // A retry starts after the callback has already received the error, so one
                // query can reach the callback more than once.
                if (error.toString().contains("Tag mismatch!"))//if the errorResponse is mismatch,then retry up to 2 times in total.
                {
                    if (retryCount < 2) {
                        retryCount += 1;
                        // The token argument is not used on retry because getHeaders reads the
                        // token from preferences each time.
                        sendQuery(context, data, path, true, null);
                    }
                }
            }
        }) {
            @Override
            public Map getHeaders() {
                // The token is read when headers are built. If none is stored, the header carries
                // the text "Bearer null".
                String authToken = context.getSharedPreferences("prefdata", Context.MODE_PRIVATE).getString("authToken",null);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Authorization", "Bearer " + authToken);
                return headers;
            }
        };
        // The timeout is 30 s and Volley makes no retries of its own. The only resend is the
        // tag-mismatch path, and caching is off so every query reaches the server.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }
}
