/*
 * Receives the gateway's page description in the extra, decodes it and POSTs its parameters as a
 * form to the page URL in a bridging web view. The page's four outcome callbacks all end in
 * finishWith: txSuccess reports success, and fail, cancel and error report failure. The load
 * callbacks do nothing.
 */
package com.ralvolix.sdk.integration;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;
import com.ralvolix.sdk.utils.webview.JBridgeWebView;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the gateway's hosted payment page (the "hostedResponse" extra: a WebviewResponse, base64
 * JSON) and posts the page's outcome as WebviewPaymentData over EventBus, then closes.
 */
public class PaySdkWebView extends Activity implements JBridgeWebView.JBridgeWebViewDelegate {
    JBridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new JBridgeWebView(this);
        webView.setJBridgeWebViewDelegate(this);
        setContentView(webView);
        String hosted = getIntent().getStringExtra("hostedResponse");
        WebviewResponse response = new Gson().fromJson(
                new String(Base64.decode(hosted, Base64.DEFAULT), StandardCharsets.UTF_8), WebviewResponse.class);
        // Each key and value is percent-encoded into one form body. Example: a single entry ref =
        // "A B" gives "ref=A%20B". Entries follow the order of the map.
        Uri.Builder form = new Uri.Builder();
        if (response.getParam() != null) {
            for (Map.Entry<String, String> entry : response.getParam().entrySet()) {
                form.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String body = form.build().getEncodedQuery();
        // With no parameters the encoded query is null, so an empty body is posted.
        webView.postUrl(response.getUrl(), body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
    }

    private void finishWith(boolean success, Map res) {
        Gson gson = new Gson();
        // Goes through a JSON tree so that map keys matching PayResult's fields fill them; other
        // keys are ignored.
        PayResult result = gson.fromJson(gson.toJsonTree(res), PayResult.class);
        // The outcome flag comes from which callback fired and overrides any success value in the
        // map.
        result.setSuccess(success);
        if (result.getSuccessCode() == null) {
            // The web view's own errors carry no successCode: the SDK's code for the outcome, as
            // PayTrans gives it.
            result.setSuccessCode(success ? "0" : "1");
        }
        // The result is posted before the activity closes, so a listener receives it even though
        // the screen goes away.
        EventBus.getDefault().post(new WebviewPaymentData(result));
        finish();
    }

    @Override
    public void webViewDidStartLoad(JBridgeWebView webView) {
    }

    @Override
    public void webViewDidFinishLoad(JBridgeWebView webView) {
    }

    @Override
    public void JBridgeWebView_txSuccess(Map res) {
        finishWith(true, res);
    }

    @Override
    public void JBridgeWebView_txFail(Map res) {
        finishWith(false, res);
    }

    @Override
    public void JBridgeWebView_txCancel(Map res) {
        finishWith(false, res);
    }

    @Override
    public void JBridgeWebView_txError(Map res) {
        finishWith(false, res);
    }
}
