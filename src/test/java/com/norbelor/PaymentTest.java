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
    @ClassRule
    public static final GatewayRule GATEWAY = new GatewayRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private RalvoLixModule module;

    @Before
    public void createModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsSideContext reactContext = new JsSideContext(app);
        reactContext.onHostResume(activity);
        module = (RalvoLixModule) new MyAppPackage().createNativeModules(reactContext).get(0);
    }

    private TestPromise pay(String amount, String channel, String currency, String payType, String method, String lang) {
        TestPromise promise = new TestPromise();
        module.pay(amount, "88001", "ORD-" + amount + channel, channel, null, null, null, currency, payType, method, lang, promise);
        return promise;
    }

    @Test
    public void directPaymentResolvesAndARefusedOneRejectsWithItsCodes() throws Exception {
        TestPromise paid = pay("10.50", "DIRECT", "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH");
        await(() -> paid.settled);
        assertTrue(paid.resolved);

        TestPromise refused = pay("0", "DIRECT", "HKD", "NORMAL_PAYMENT", "MASTER", "ENGLISH");
        await(() -> refused.settled);
        assertFalse(refused.resolved);
        assertEquals("Invalid amount", refused.code);
        assertEquals("1,1003", refused.message);
    }

    @Test
    public void webViewPaymentResolvesWhenThePageReportsSuccess() throws Exception {
        TestPromise promise = pay("20", "WEBVIEW", "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PaySdkWebView.class.getName(), started[0].getComponent().getClassName());

        PaySdkWebView page = Robolectric.buildActivity(PaySdkWebView.class, started[0]).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        JBridgeInterface bridge = (JBridgeInterface) shadowOf(webView).getJavascriptInterface("jbridge");
        bridge.txSuccess("{\"successCode\":\"0\",\"ord\":\"ORD-20WEBVIEW\"}");
        await(() -> promise.settled);
        assertTrue(promise.resolved);
        assertTrue(page.isFinishing());
    }

    @Test
    public void badInputIsRejectedBeforeAnythingIsSent() {
        TestPromise missing = new TestPromise();
        module.pay("", "88001", "ORD-X", "DIRECT", null, null, null, "HKD", "NORMAL_PAYMENT", "VISA", "ENGLISH", missing);
        assertEquals("Invalid parameters", missing.message);
        assertEquals("unknownCurrCode", pay("1", "DIRECT", "XXX", "NORMAL_PAYMENT", "VISA", "ENGLISH").message);
        assertEquals("unknownLang", pay("1", "DIRECT", "HKD", "NORMAL_PAYMENT", "VISA", "KLINGON").message);
        assertEquals("unknownPayType", pay("1", "DIRECT", "HKD", "LATER", "VISA", "ENGLISH").message);
        assertEquals("unknownPayMethod", pay("1", "DIRECT", "HKD", "NORMAL_PAYMENT", "CASH", "ENGLISH").message);
    }
}
