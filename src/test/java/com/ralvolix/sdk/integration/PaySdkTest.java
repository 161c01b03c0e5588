/*
 * Drives the payment SDK end to end under Robolectric against the class-wide GATEWAY rule. It
 * covers payments, transaction, pay-method and member-token queries, refusals, resends after a GCM
 * tag failure, the encrypted FPS query URL, the device JSON and JWE response decryption. order
 * builds one fixed sandbox order per reference. ask wires a fresh PaySDK to an Answers collector,
 * starts a payment or a query and waits with await until the first callback lands. Tests that call
 * the lower-level requesters or decryptor directly first put an auth token or a private key into
 * the "prefdata" shared preferences.
 */
package com.ralvolix.sdk.integration;

import static com.norbelor.GatewayRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbelor.GatewayRule;
import com.ralvolix.sdk.PaySDK;
import com.ralvolix.sdk.R;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
    /**
     * One gateway serves every test in the class, so state it records in one test, such as a paid
     * order, can be seen by later calls in the same test.
     */
    @ClassRule
    public static final GatewayRule GATEWAY = new GatewayRule();

    /**
     * Robolectric's application, handed to every PaySDK, requester and decryptor here and used for
     * the shared-preferences reads and writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every field is fixed (a 12.00 HKD sandbox direct payment under merchant 77001 with a fixed
     * member name) except the order reference. Two orders with the same reference therefore name
     * the same transaction, which the query test relies on.
     */
    private static PayData order(String orderRef) {
        PayData data = new PayData();
        data.setChannel(EnvBase.PayChannel.DIRECT);
        data.setEnvType(EnvBase.EnvType.SANDBOX);
        data.setPayGate(EnvBase.PayGate.PAYDOLLAR);
        data.setAmount("12.00");
        data.setCurrCode(EnvBase.Currency.HKD);
        data.setPayType(EnvBase.PayType.NORMAL_PAYMENT);
        data.setPayMethod("VISA");
        data.setLang(EnvBase.Language.ENGLISH);
        data.setMerchantId("77001");
        data.setOrderRef(orderRef);
        data.setName("member-7");
        return data;
    }

    /**
     * Implements all three handler interfaces and appends results and errors alike to one list in
     * arrival order, so ask can return whatever comes first and the caller casts it to the type it
     * expects.
     */
    private static class Answers implements PaymentResponse, QueryResponse, PayMethodResponse {
        final List<Object> received = new ArrayList<>();

        @Override public void getResponse(PayResult payResult) { received.add(payResult); }
        @Override public void getResponse(TransactionStatus status) { received.add(status); }
        @Override public void getMemberPayToken(MemberResp memberResp) { received.add(memberResp); }
        @Override public void getResponse(PayMethodResult result) { received.add(result); }
        @Override public void onError(Data data) { received.add(data); }
    }

    /**
     * A null action runs process(), a payment, and any other action runs query(action). The same
     * Answers is registered as all three handlers, so a result of any kind, or onError, ends the
     * wait.
     */
    private Object ask(PayData data, EnvBase.Action action) throws Exception {
        Answers answers = new Answers();
        PaySDK sdk = new PaySDK(app);
        sdk.setRequestData(data);
        sdk.responseHandler(answers);
        sdk.queryResponseHandler(answers);
        sdk.payMethodResponseHandler(answers);
        if (action == null) {
            sdk.process();
        } else {
            sdk.query(action);
        }
        await(() -> !answers.received.isEmpty());
        // Only the first answer is returned; anything arriving later is ignored.
        return answers.received.get(0);
    }

    /**
     * Pays Q-1 and then queries the same reference. The query must report result code 0, the
     * payment's own pay reference and status Accepted, while a reference that was never paid gives
     * -1 and no details.
     */
    @Test
    public void queryReportsARecordedPaymentAndNotAnUnknownOne() throws Exception {
        PayResult paid = (PayResult) ask(order("Q-1"), null);
        assertEquals("0", paid.getSuccessCode());

        TransactionStatus status = (TransactionStatus) ask(order("Q-1"), EnvBase.Action.TX_QUERY);
        assertEquals("0", status.getResultCode());
        assertEquals(paid.getPayRef(), status.getDetail().get(0).getPayRef());
        assertEquals("Accepted", status.getDetail().get(0).getOrderStatus());

        TransactionStatus unknown = (TransactionStatus) ask(order("Q-404"), EnvBase.Action.TX_QUERY);
        assertEquals("-1", unknown.getResultCode());
        assertTrue(unknown.getDetail().isEmpty());
    }

    /**
     * Fetches the method lists and a member token, then bounds how many new Volley dispatcher
     * threads the two requests left running.
     */
    @Test
    public void payMethodsAndMemberTokenComeFromTheGateway() throws Exception {
        // Counted before either request. Dispatchers started by earlier tests are still alive and
        // already in this count, which is why the later check is a bound and not an equality.
        long dispatchers = networkDispatchers();
        PayMethodResult methods = (PayMethodResult) ask(order("M-1"), EnvBase.Action.PAYMETHOD_QUERY);
        // Reads the first entry of each list the gateway returned; an empty list throws
        // IndexOutOfBoundsException here rather than failing an assertion.
        assertEquals("VISA", methods.getMethods().getCard().get(0).getMth());
        assertEquals("ALIPAYHK", methods.getMethods().getOther().get(0).getMth());

        MemberResp member = (MemberResp) ask(order("M-1"), EnvBase.Action.MEMBER_PAY_TOKEN);
        assertEquals("0", member.getResponseCode());
        assertEquals(64, member.getToken().length());
        // The SDK's requests share one queue, whose four dispatcher threads start once.
        assertTrue(networkDispatchers() <= dispatchers + 4);
    }

    /**
     * Scans every live thread in the JVM, not only the SDK's, and counts those that are Volley
     * NetworkDispatchers.
     */
    private static long networkDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /**
     * Both refusals arrive as a Data through onError, and each message is compared word for word.
     */
    @Test
    public void gatewayRefusalsReachOnError() throws Exception {
        PayData noMerchant = order("E-1");
        noMerchant.setMerchantId(null);
        Data invalid = (Data) ask(noMerchant, null);
        assertEquals("Please add Merchant Id.", invalid.getMessage());

        PayData noMember = order("E-2");
        noMember.setName(null);
        Data refused = (Data) ask(noMember, EnvBase.Action.MEMBER_PAY_TOKEN);
        assertEquals("Member is required", refused.getMessage());
    }

    /**
     * Each send below uses a body that is not Base64. The running totals show three error
     * callbacks for each payment and for each query, one send plus two resends, and a single one
     * for the pay-method request.
     */
    @Test
    public void aTagMismatchIsSentAgainAtMostTwiceEachTimeAndEveryFailureIsReported() throws Exception {
        new AuthenticationAPICall(new AuthResponseCallback() {
            @Override public void setAuthResponse(boolean success, String msg) { }
            @Override public void setAuthResponseForQuery(boolean success, String msg) { }
        }).authenticate(app, "1-77001", null);
        // The requesters are used without PaySDK, so the test first authenticates and polls the
        // preferences until authToken is stored.
        await(() -> app.getSharedPreferences("prefdata", Context.MODE_PRIVATE).getString("authToken", null) != null);

        List<String> errors = new ArrayList<>();
        PaymentCallback callback = new PaymentCallback() {
            @Override public void setPaymentResp(String s, EnvBase.PayChannel payChannel, boolean error) { errors.add(s); }
            @Override public void setMemberPayToken(String memberPayToken) { }
            @Override public void setQueryResp(String s, boolean error) { errors.add(s); }
            @Override public void setPayMethodResp(String resp, boolean error) { errors.add(resp); }
        };
        PaymentRequester requester = new PaymentRequester(callback);
        requester.sendPayment(app, "not base64!", EnvBase.PayChannel.DIRECT, "/payment", true, null, "PAYMENT");
        await(() -> errors.size() == 3);
        // A second identical payment must add exactly three more errors, which shows the limit on
        // resends applies per call and is not used up by the first call.
        requester.sendPayment(app, "not base64!", EnvBase.PayChannel.DIRECT, "/payment", true, null, "PAYMENT");
        await(() -> errors.size() == 6);
        new PaymentQueryClient(callback).sendQuery(app, "not base64!", "/query", false, null);
        await(() -> errors.size() == 9);
        new PaymentQueryClient(callback).sendQuery(app, "not base64!", "/query", false, null);
        await(() -> errors.size() == 12);
        // Takes the total from 12 to 13: the pay-method request reports one failure.
        new PayMethodRequester(callback).requestPayMethod(app, "not base64!", "/paymethod", true, null, "PAYMETHOD");
        await(() -> errors.size() == 13);
        // Sleeps and then drains the main looper so that a late resend callback would land before
        // the count is checked; 13 is 3+3+3+3+1.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, errors.size());
        // Only the prefix of the first error is checked: the code 102 followed by a space. The
        // last error must carry the GCM failure text.
        assertTrue(errors.get(0).startsWith("102 "));
        assertTrue(errors.get(12).contains("Tag mismatch!"));
    }

    /**
     * Rebuilds the decryption from app resources: AES-CBC with PKCS5 padding, the Base64 key
     * resource and an IV taken from the seed string. Each URL from aesEncryption must be the base
     * query URL followed by Base64 ciphertext of a JSON object.
     */
    @Test
    public void fpsQueryUrlCarriesTheEncryptedReferences() throws Exception {
        PaySDK sdk = new PaySDK(app);
        sdk.setRequestData(order("F-1"));
        String base = app.getString(R.string.ralvolix_fps_query_url);
        byte[] iv = new byte[16];
        byte[] seed = app.getString(R.string.ralvolix_fps_iv_seed).getBytes(StandardCharsets.UTF_8);
        // Copies at most 16 seed bytes: a shorter seed leaves the rest of the IV zero, and a
        // longer one is cut at 16.
        System.arraycopy(seed, 0, iv, 0, Math.min(16, seed.length));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(app.getString(R.string.ralvolix_fps_aes_key), 0), "AES"), new IvParameterSpec(iv));
        // A short pay reference is left-padded with zeros to 12 digits, so "123" becomes
        // "000000000123", while a 12-digit reference passes unchanged.
        for (String[] reference : new String[][] {{"123", "000000000123"}, {"123456789012", "123456789012"}}) {
            String url = sdk.aesEncryption("F-1", reference[0]);
            assertTrue(url.startsWith(base));
            // Strips the base prefix and Base64-decodes the rest with default flags. One Cipher
            // serves both references, since doFinal returns it to its initialized state.
            JsonObject json = JsonParser.parseString(new String(aes.doFinal(Base64.decode(url.substring(base.length()), 0)), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reference[1], json.get("payDollarReference").getAsString());
            assertEquals("F-1", json.get("merchantReference").getAsString());
        }

        // encodeData and decodeData must round-trip non-ASCII text. The version checked here is
        // the same value the device JSON must put in param10.
        assertEquals("héllo", sdk.decodeData(sdk.encodeData("héllo")));
        assertEquals("2.6.09", sdk.getSDKVersion());
    }

    /**
     * Only four of the ten params are checked: param9 against a fixed string, param10 against the
     * SDK version, param8 against a digits-x-digits pattern such as "480x800", and param7 against
     * "0".
     */
    @Test
    public void deviceJsonFillsTheTenParams() {
        JsonObject params = JsonParser.parseString(new GenerateDeviceData(app).getDeviceJson()).getAsJsonObject().getAsJsonObject("params");
        assertEquals("com.norbelor", params.get("param9").getAsString());
        assertEquals("2.6.09", params.get("param10").getAsString());
        assertTrue(params.get("param8").getAsString().matches("\\d+x\\d+"));
        assertEquals("0", params.get("param7").getAsString());
    }

    /**
     * Builds a compact JWE by hand: an RSA-OAEP-256 wrapped 128-bit content key, a 96-bit random
     * IV, and AES-GCM over the JSON with the header as AAD. The tag is split off the end, and the
     * five parts are joined with dots.
     */
    @Test
    public void responsesDecryptFromJweAndATamperedOneDoesNot() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String privateKey = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP);
        // The static decrypt gets only the context, so the key is stored in prefdata as Base64
        // PKCS#8. commit writes synchronously, so the key is in place before decrypt runs.
        app.getSharedPreferences("prefdata", Context.MODE_PRIVATE).edit().putString("privateKey", privateKey).commit();

        // Every JWE part uses URL-safe Base64 with no padding and no line wraps.
        int urlSafe = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String header = Base64.encodeToString("{\"alg\":\"RSA-OAEP-256\",\"enc\":\"A128GCM\"}".getBytes(StandardCharsets.UTF_8), urlSafe);
        byte[] contentKey = new byte[16];
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(contentKey);
        new SecureRandom().nextBytes(iv);
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        rsa.init(Cipher.ENCRYPT_MODE, keys.getPublic(), new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, iv));
        // The AAD is the ASCII of the Base64url header text, not the decoded JSON, matching the
        // compact JWE form.
        aes.updateAAD(header.getBytes(StandardCharsets.US_ASCII));
        byte[] sealed = aes.doFinal("{\"successCode\":\"0\"}".getBytes(StandardCharsets.UTF_8));
        // Java's GCM appends the 128-bit tag to the ciphertext, so the last 16 bytes become the
        // fifth JWE part.
        byte[] cipherText = java.util.Arrays.copyOf(sealed, sealed.length - 16);
        byte[] tag = java.util.Arrays.copyOfRange(sealed, sealed.length - 16, sealed.length);
        String jwe = header + "." + Base64.encodeToString(rsa.doFinal(contentKey), urlSafe) + "." + Base64.encodeToString(iv, urlSafe)
                + "." + Base64.encodeToString(cipherText, urlSafe) + "." + Base64.encodeToString(tag, urlSafe);

        assertEquals("{\"successCode\":\"0\"}", ResponseDecryptor.decrypt(app, jwe));
        ResponseDecryptor decryptor = new ResponseDecryptor(privateKey);
        assertEquals("{\"successCode\":\"0\"}", decryptor.decryptResponse(jwe, false, app));
        // Flipping one bit of the tag makes GCM authentication fail. The tampered token keeps the
        // first four parts and replaces only the tag, and the decryptor must return null rather
        // than throw.
        tag[0] ^= 1;
        String tampered = jwe.substring(0, jwe.lastIndexOf('.') + 1) + Base64.encodeToString(tag, urlSafe);
        assertNull(decryptor.decryptResponse(tampered, true, app));
    }
}
