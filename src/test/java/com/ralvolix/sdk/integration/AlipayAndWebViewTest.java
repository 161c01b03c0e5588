/*
 * Tests the SDK's wallet payment handlers and its bridge web view directly on an Activity, without
 * the gateway. The two Alipay handlers get order strings and must turn empty or unreadable input
 * into failed PayResults. The web view tests call the jbridge interface and the web view client's
 * callbacks as a page and the WebView engine would. They check what reaches a recording delegate,
 * what script is loaded after a page finishes, and which SSL errors are allowed to proceed.
 */
package com.ralvolix.sdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.ralvolix.sdk.R;
import com.ralvolix.sdk.integration.alipay.PayTransAlipay;
import com.ralvolix.sdk.integration.alipaycn.PayTransAlipayCN;
import com.ralvolix.sdk.utils.webview.JBridgeInterface;
import com.ralvolix.sdk.utils.webview.JBridgeWebView;

import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayAndWebViewTest {
    /**
     * JUnit creates a new test object for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void alipayRejectsAnEmptyOrderAndBadInputAsPayResults() {
        PayData data = new PayData();
        data.setEnvType(EnvBase.EnvType.SANDBOX);
        // Both handlers must give the same codes and messages for the same input.
        for (PayTrans trans : new PayTrans[] {new PayTransAlipay(), new PayTransAlipayCN()}) {
            // An order whose errMsg is empty yields code "0003" and the merchant message without
            // attempting payment. Input that is not JSON yields "0001".
            PayResult empty = trans.pay(activity, data, "{\"errMsg\":\"\"}");
            assertEquals("0003", empty.getResultCode());
            assertFalse(empty.isSuccess());
            assertEquals("This merchant is not valid to our system!", empty.getErrMsg());
            PayResult bad = trans.pay(activity, data, "not json");
            assertEquals("0001", bad.getResultCode());
            assertEquals("Something went wrong!", bad.getErrMsg());
        }
    }

    /**
     * Records each callback name in order, and the map each tx callback received. Start and finish
     * add only to calls, so results indexes count tx callbacks alone.
     */
    private static class Delegate implements JBridgeWebView.JBridgeWebViewDelegate {
        final List<String> calls = new ArrayList<>();
        final List<Map> results = new ArrayList<>();

        @Override public void webViewDidStartLoad(JBridgeWebView webView) { calls.add("start"); }
        @Override public void webViewDidFinishLoad(JBridgeWebView webView) { calls.add("finish"); }
        @Override public void JBridgeWebView_txSuccess(Map res) { calls.add("success"); results.add(res); }
        @Override public void JBridgeWebView_txFail(Map res) { calls.add("fail"); results.add(res); }
        @Override public void JBridgeWebView_txCancel(Map res) { calls.add("cancel"); results.add(res); }
        @Override public void JBridgeWebView_txError(Map res) { calls.add("error"); results.add(res); }
    }

    @Test
    public void pagesReportThroughJbridgeAndGetInjectJs() {
        JBridgeWebView webView = new JBridgeWebView(activity);
        Delegate delegate = new Delegate();
        webView.setJBridgeWebViewDelegate(delegate);
        JBridgeInterface bridge = (JBridgeInterface) shadowOf((WebView) webView).getJavascriptInterface("jbridge");
        // Each bridge method parses its string as JSON and passes on the map. txError with text
        // that isn't JSON, like "oops", passes that raw text under errMsg.
        bridge.txSuccess("{\"successCode\":\"0\"}");
        bridge.txFail("{\"errMsg\":\"declined\"}");
        bridge.txCancel("{}");
        bridge.txError("oops");
        assertEquals(List.of("success", "fail", "cancel", "error"), delegate.calls);
        assertEquals("0", delegate.results.get(0).get("successCode"));
        assertEquals("oops", delegate.results.get(3).get("errMsg"));

        // On page finish, the client loads a javascript: URL that mentions jbridge, so the page
        // gets its side of the bridge.
        webView.webViewClient.onPageFinished(webView, "https://pay.example/");
        assertTrue(shadowOf((WebView) webView).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf((WebView) webView).getLastLoadedUrl().contains("jbridge"));

        // A URL whose scheme nothing handles is taken over, returning true, and reported as a
        // txError naming the scheme. It is the fifth map, at index 4.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, "nowallet://pay"));
        assertEquals("No app installed to handle the request. request= nowallet://", delegate.results.get(4).get("errMsg"));
    }

    @Test
    public void sslErrorProceedsOnlyForAKnownCertificate() throws Exception {
        JBridgeWebView webView = new JBridgeWebView(activity);
        // Loads the certificate bundled as a raw resource. Wrapping it in SslCertificate makes the
        // first error carry exactly that certificate.
        X509Certificate known = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(activity.getResources().openRawResource(R.raw.test_paydollar));
        final int[] proceeded = new int[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void proceed() { proceeded[0]++; }
            @Override public void cancel() { proceeded[1]++; }
        };
        // The error carrying the bundled certificate must proceed, while the one with a made-up
        // certificate must be cancelled.
        webView.webViewClient.onReceivedSslError(webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(known), "https://test.paydollar.com/"));
        webView.webViewClient.onReceivedSslError(webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("evil.example", "Nobody", "", ""), "https://evil.example/"));
        // Idling lets any handler decision posted to the main looper run before counting, which
        // should give exactly one proceed and one cancel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, proceeded[0]);
        assertEquals(1, proceeded[1]);
    }
}
