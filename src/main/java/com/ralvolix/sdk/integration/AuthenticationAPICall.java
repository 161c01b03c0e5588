/*
 * Calls the "/auth" endpoint under ApiEndpoints.baseUrl through the shared Volley queue from
 * PaySdkUtility. authenticate POSTs the user and the token set through setToken. The returned
 * token is stored in the private SharedPreferences file "prefdata" under "authToken". Success or
 * failure goes back through AuthResponseCallback, using its query variant or its payment variant
 * depending on the action. clearAuthToken sends DELETE with that stored token as a Bearer header
 * and blanks the stored value on success.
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

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationAPICall {
    /**
     * Receives every outcome; both requests report only through it, asynchronously on Volley's
     * response delivery.
     */
    AuthResponseCallback callback;
    /**
     * Set through setToken and sent as the "auth" field, so it must be set before authenticate or
     * the field is null.
     */
    private String token;

    AuthenticationAPICall(AuthResponseCallback authResponseCallback) {
        this.callback = authResponseCallback;
    }

    String getToken() {
        return this.token;
    }

    /**
     * On success "authToken" is overwritten with an empty string rather than removed. Errors
     * always use the payment variant setAuthResponse, carrying the server's body text, or
     * "Something Went Wrong!" when there is no network response at all.
     */
    void clearAuthToken(final Context context) {
        RequestQueue requestQueue = PaySdkUtility.getRequestQueue(context);
        String url = ApiEndpoints.baseUrl + "/auth";
        requestQueue.add(new JsonObjectRequest(Request.Method.DELETE, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SharedPreferences.Editor edit = context.getSharedPreferences("prefdata", Context.MODE_PRIVATE).edit();
                edit.putString("authToken", "");
                edit.apply();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError.networkResponse == null) {
                    AuthenticationAPICall.this.callback.setAuthResponse(false, "Something Went Wrong!");
                    return;
                }
                try {
                    AuthenticationAPICall.this.callback.setAuthResponse(false, new String(volleyError.networkResponse.data, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    AuthenticationAPICall.this.callback.setAuthResponse(false, "1007 " + e.getMessage());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Read when the request is sent. If nothing is stored, the header becomes "Bearer
                // null".
                String authToken = context.getSharedPreferences("prefdata", Context.MODE_PRIVATE).getString("authToken", null);
                HashMap headers = new HashMap();
                headers.put("Content-Type", "application/json;charset=utf-8");
                headers.put("Authorization", "Bearer " + authToken);
                return headers;
            }
        });
    }

    /**
     * Routing differs by path. On success and on a parse error, any non-null action selects
     * setAuthResponseForQuery. On a network or server error, only the action "TX_QUERY" does, and
     * every other action falls back to setAuthResponse.
     */
    void authenticate(final Context context, final String user, final String action) {
        RequestQueue requestQueue = PaySdkUtility.getRequestQueue(context);
        String url = ApiEndpoints.baseUrl + "/auth";
        HashMap params = new HashMap();
        params.put("user", user);
        params.put("auth", getToken());
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    SharedPreferences.Editor edit = context.getSharedPreferences("prefdata", Context.MODE_PRIVATE).edit();
                    // get throws JSONException when the response has no "token" key, which leads
                    // to the "1008" failure below.
                    edit.putString("authToken", response.get("token").toString());
                    edit.apply();
                    if (action != null) {
                        AuthenticationAPICall.this.callback.setAuthResponseForQuery(true, null);
                    } else {
                        AuthenticationAPICall.this.callback.setAuthResponse(true, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (action != null) {
                        AuthenticationAPICall.this.callback.setAuthResponseForQuery(false, "1008 " + e.getMessage());
                    } else {
                        AuthenticationAPICall.this.callback.setAuthResponse(false, "1008 " + e.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError.networkResponse == null) {
                    if (action == null || !action.equals("TX_QUERY")) {
                        AuthenticationAPICall.this.callback.setAuthResponse(false, "Something Went Wrong!");
                        return;
                    } else {
                        AuthenticationAPICall.this.callback.setAuthResponseForQuery(false, "Something Went Wrong!");
                        return;
                    }
                }
                if (action != null && action.equals("TX_QUERY")) {
                    AuthenticationAPICall.this.callback.setAuthResponseForQuery(false, new String(volleyError.networkResponse.data, StandardCharsets.UTF_8));
                    return;
                }
                AuthenticationAPICall.this.callback.setAuthResponse(false, new String(volleyError.networkResponse.data, StandardCharsets.UTF_8));
            }
        });
        // 30000 ms timeout with one retry; with the default backoff multiplier of 1, the retry's
        // timeout is 60000 ms, so a failure may take up to about 90 s to report.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    void setToken(String token) {
        this.token = token;
    }
}
