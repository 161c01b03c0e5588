/*
 * Each of the four entry points fetches the web view's delegate at call time, turns the page's
 * JSON text into a flat string map and forwards it; with no delegate set the call is dropped.
 * Methods marked @JavascriptInterface run on a WebView background thread, so the delegate is
 * reached off the main thread.
 */
package com.ralvolix.sdk.utils.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "jbridge" object that payment pages call with a transaction's outcome as a JSON object; each
 * call reaches the web view's delegate as a map. Text that is not a JSON object arrives as errMsg.
 */
public class JBridgeInterface {
    private final Context context;
    private final JBridgeWebView webView;

    public JBridgeInterface(Context context, JBridgeWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void txSuccess(String json) {
        JBridgeWebView.JBridgeWebViewDelegate delegate = webView.getJBridgeWebViewDelegate();
        if (delegate != null) {
            delegate.JBridgeWebView_txSuccess(toMap(json));
        }
    }

    @JavascriptInterface
    public void txFail(String json) {
        JBridgeWebView.JBridgeWebViewDelegate delegate = webView.getJBridgeWebViewDelegate();
        if (delegate != null) {
            delegate.JBridgeWebView_txFail(toMap(json));
        }
    }

    @JavascriptInterface
    public void txCancel(String json) {
        JBridgeWebView.JBridgeWebViewDelegate delegate = webView.getJBridgeWebViewDelegate();
        if (delegate != null) {
            delegate.JBridgeWebView_txCancel(toMap(json));
        }
    }

    @JavascriptInterface
    public void txError(String json) {
        JBridgeWebView.JBridgeWebViewDelegate delegate = webView.getJBridgeWebViewDelegate();
        if (delegate != null) {
            delegate.JBridgeWebView_txError(toMap(json));
        }
    }

    /**
     * The JSONObject constructor parses everything before the loop, so the map holds either all
     * top-level keys or only errMsg; nested objects, arrays and numbers come back as text via
     * optString, and input "oops" gives {errMsg=oops}.
     */
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            map.put("errMsg", String.valueOf(json));
        }
        return map;
    }
}
