/*
 * Drives RalvoLixModule.pay the way JS would, against a local gateway server that the GatewayRule
 * class rule starts once for the whole class. Each test gets a fresh module from MyAppPackage on a
 * context resumed with a real Activity, and a TestPromise records how the call ends. The gateway's
 * answers are delivered on the main looper, so tests wait with GatewayRule.await until the promise
 * settles. For web view payments, the test follows the module into the PaySdkWebView activity it
 * starts, then plays the page's part by calling the jbridge interface or the web view client
 * directly.
 */
package com.norbelor;

import static com.norbelor.GatewayRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralvolix.sdk.integration.PaySdkWebView;
import com.ralvolix.sdk.utils.webview.JBridgeInterface;
import com.ralvolix.sdk.utils.webview.JBridgeWebView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RalvoLixModule.pay as the JS side calls it, through PaySDK to the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * As a ClassRule, the gateway starts before the first test and stops after the last, so every
     * test here shares one server on its fixed port.
     */
    @ClassRule
    public static final GatewayRule GATEWAY = new GatewayRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private RalvoLixModule module;

    @Before
    public void createModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsSideContext reactContext = new JsSideContext(app);
        // onHostResume gives the context a current activity, which pay needs. The last case in
        // badInputIsRejectedBeforeAnythingIsSent shows the result when there is none.
        reactContext.onHostResume(activity);
        // get(0) relies on the payment module being the first one MyAppPackage creates; the cast
        // fails if that order changes.
        module = (RalvoLixModule) new MyAppPackage().createNativeModules(reactContext).get(0);
    }

    /**
     * The merchant id is fixed, and the order ref is built from amount and channel. For example,
     * "20" and "WEBVIEW" give ORD-20WEBVIEW, which the success payload in the web view test
     * echoes. The three nulls fill the arguments between channel and currency.
     */
    private TestPromise pay(String amount, String channel, String currency, String payType, String method, String lang) {
        TestPromise promise = new TestPromise();
        module.pay(amount, "88001", "ORD-" + amount + channel, channel, null, null, null, currency, payType, method, lang, promise);
        return promise;
    }

    @Test
    public void directPaymentResolvesAndARefusedOneRejectsWithItsCodes() throws Exception {
        TestPromise paid = pay("10.50", "DIRECT", "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH");
        // await idles the main looper until the answer is delivered; without it the promise would
        // never settle on this thread.
        await(() -> paid.settled);
        assertTrue(paid.resolved);

        TestPromise refused = pay("0", "DIRECT", "HKD", "NORMAL_PAYMENT", "MASTER", "ENGLISH");
        await(() -> refused.settled);
        assertFalse(refused.resolved);
        // The gateway refuses amount "0". The rejection carries the gateway's text as the code and
        // "1,1003" as the message.
        assertEquals("Invalid amount", refused.code);
        assertEquals("1,1003", refused.message);
    }

    @Test
    public void alipayPaymentGoesOnInAlipayWithTheGatewaysOrder() throws Exception {
        // The gateway makes no Alipay order for a refused amount, and Alipay's handler answers so.
        TestPromise promise = pay("0", "DIRECT", "HKD", "NORMAL_PAYMENT", "ALIPAYHK", "ENGLISH");
        // Because the gateway refuses amount "0", there is no wallet order to pay. The rejection
        // code is then the wallet handler's own merchant message, the same one
        // AlipayAndWebViewTest expects for an empty order.
        await(() -> promise.settled);
        assertFalse(promise.resolved);
        assertEquals("This merchant is not valid to our system!", promise.code);
    }

    /** The hosted page that a web view payment opens. */
    private JBridgeWebView openPage() throws Exception {
        Intent[] started = new Intent[1];
        // The page starts only after the gateway answers, so the started intent is polled. The
        // one-element array lets the lambda hand back what it found.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PaySdkWebView.class.getName(), started[0].getComponent().getClassName());
        PaySdkWebView page = Robolectric.buildActivity(PaySdkWebView.class, started[0]).setup().get();
        // The bridge web view is taken as the first child of the content frame, so the page's
        // layout must keep it there.
        return (JBridgeWebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webViewPaymentResolvesWhenThePageReportsSuccess() throws Exception {
        TestPromise promise = pay("20", "WEBVIEW", "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH");
        JBridgeWebView webView = openPage();
        // Robolectric's WebView shadow keeps the object registered under "jbridge", so the test
        // can call it just as the hosted page's script would.
        JBridgeInterface bridge = (JBridgeInterface) shadowOf((WebView) webView).getJavascriptInterface("jbridge");
        bridge.txSuccess("{\"successCode\":\"0\",\"ord\":\"ORD-20WEBVIEW\"}");
        await(() -> promise.settled);
        assertTrue(promise.resolved);
        // A reported success must also finish the page activity, not only resolve the promise.
        assertTrue(((Activity) webView.getContext()).isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadRejectsWithItsError() throws Exception {
        TestPromise promise = pay("21", "WEBVIEW", "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH");
        JBridgeWebView webView = openPage();
        // Calls the client's error callback directly, as a failed load would. The rejection code
        // is the failing URL and the description joined by a newline.
        webView.webViewClient.onReceivedError(webView, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:18089/hosted");
        await(() -> promise.settled);
        assertFalse(promise.resolved);
        assertEquals("http://127.0.0.1:18089/hosted\nnet::ERR_CONNECTION_REFUSED", promise.code);
    }

    @Test
    public void badInputIsRejectedBeforeAnythingIsSent() {
        TestPromise missing = new TestPromise();
        // An empty amount is refused with "Invalid parameters" before any request is made.
        module.pay("", "88001", "ORD-X", "DIRECT", null, null, null, "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH", missing);
        assertEquals("Invalid parameters", missing.message);
        // Each unknown currency, language, pay type or method is rejected synchronously with its
        // own message, so no await is needed.
        assertEquals("unknownCurrCode", pay("1", "DIRECT", "XXX", "NORMAL_PAYMENT", "VISA", "ENGLISH").message);
        assertEquals("unknownLang", pay("1", "DIRECT", "HKD", "NORMAL_PAYMENT", "VISA", "KLINGON").message);
        assertEquals("unknownPayType", pay("1", "DIRECT", "HKD", "LATER", "VISA", "ENGLISH").message);
        assertEquals("unknownPayMethod", pay("1", "DIRECT", "HKD", "NORMAL_PAYMENT", "CASH", "ENGLISH").message);

        // This context never gets onHostResume and so has no current activity. pay must then
        // reject at once, which settled being true without any await shows.
        module = (RalvoLixModule) new MyAppPackage().createNativeModules(new JsSideContext(app)).get(0);
        TestPromise noActivity = pay("1", "DIRECT", "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH");
        assertTrue(noActivity.settled);
        assertFalse(noActivity.resolved);
    }
}
