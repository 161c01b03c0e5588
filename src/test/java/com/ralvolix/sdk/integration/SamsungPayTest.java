/*
 * Runs wallet payments through PaySDK under Robolectric with the GATEWAY rule, steering each
 * outcome through SamsungPay's static device fields, which its getSamsungPayStatus reports to the
 * listener. pay builds a fixed 30.5 HKD order for a given service id and brand list, records each
 * PayResult or error message in answers, and waits until that list grows. resetDevice puts the
 * changed statics back after each test, because static fields outlive the test instance. The class
 * also checks loading the gateway list from PG_Info.json in external storage and the naming of
 * status and error codes.
 */
package com.ralvolix.sdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norbelor.GatewayRule.await;

import android.app.Application;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbelor.GatewayRule;
import com.ralvolix.sdk.PaySDK;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SamsungPayTest {
    @ClassRule
    public static final GatewayRule GATEWAY = new GatewayRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /** The payment handler's answers: PayResults, and the messages of errors. */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Restores the not-supported status, the empty error reason and the 2000 ms userApprovalMs
     * that tests change. updatePageOpened is not reset here.
     */
    @After
    public void resetDevice() {
        SamsungPay.deviceStatus = SpaySdk.SPAY_NOT_SUPPORTED;
        SamsungPay.deviceErrorReason = SpaySdk.ERROR_NONE;
        PaymentManager.userApprovalMs = 2000;
    }

    /** A Samsung Pay payment through PaySDK, as the app makes it; waits for its answer. */
    private PaySDK pay(String serviceId, EnvBase.Brand... brands) throws InterruptedException {
        PayData data = new PayData();
        data.seteWallet(EnvBase.EWallet.SAMSUNGPAY);
        data.setPayGate(EnvBase.PayGate.PAYDOLLAR);
        data.setPayMethod("SAMSUNGPAY");
        data.setCurrCode(EnvBase.Currency.HKD);
        data.setServiceId(serviceId);
        data.setMerchantId("55001");
        data.setAppName("NorbeLor");
        data.setOrderRef("S-1");
        data.setAmount("30.5");
        // Brands keep the order given; the ready-device test passes JCB and then VISA and expects
        // VISA in the credential.
        data.setBrands(new ArrayList<>(Arrays.asList(brands)));
        AddressData address = new AddressData();
        address.setAddressLine1("1 Harbour Road");
        address.setAddressLine2("Wan Chai");
        data.setAddressData(address);
        PaySDK sdk = new PaySDK(app);
        sdk.setRequestData(data);
        sdk.responseHandler(new PaymentResponse() {
            @Override public void getResponse(PayResult payResult) { answers.add(payResult); }
            @Override public void onError(Data data) { answers.add(data.getMessage()); }
        });
        // The size is taken before process because answers keeps earlier entries from the same
        // test, so each call waits only for its own new answer.
        int answered = answers.size();
        sdk.process();
        await(() -> answers.size() > answered);
        return sdk;
    }

    @Test
    public void readyDevicePaysDirectWithTheCredentialOfTheCustomSheet() throws Exception {
        // With the device ready, the payment goes out on the direct channel. The wallet credential
        // the SDK stored on the request data must carry the brand, the merchant id and the amount
        // 30.5.
        SamsungPay.deviceStatus = SpaySdk.SPAY_READY;
        PaySDK sdk = pay("svc-1", EnvBase.Brand.JCB, EnvBase.Brand.VISA);
        JsonObject credential = JsonParser.parseString(sdk.getRequestData().geteWalletPaymentData()).getAsJsonObject();
        assertEquals("VISA", credential.get("brand").getAsString());
        assertEquals("55001", credential.get("merchantId").getAsString());
        assertEquals(30.5, credential.get("amount").getAsDouble(), 0.0);
        assertEquals(EnvBase.PayChannel.DIRECT, sdk.getRequestData().getChannel());
        PayResult paid = (PayResult) answers.get(0);
        assertEquals("0", paid.getSuccessCode());
        assertEquals("S-1", paid.getOrd());

        // Approved before the sheet's delayed update, the sheet shows the total that the card update set.
        PaymentManager.userApprovalMs = 500;
        sdk = pay("svc-1", EnvBase.Brand.VISA);
        credential = JsonParser.parseString(sdk.getRequestData().geteWalletPaymentData()).getAsJsonObject();
        assertEquals(30.5, credential.get("amount").getAsDouble(), 0.0);
    }

    /**
     * Each pay call adds one message, in order: the default not-supported status, not ready with
     * the update-needed reason, temporarily not allowed, an empty service id and finally a ready
     * device offered only JCB.
     */
    @Test
    public void otherStatusesReportThroughOnError() throws Exception {
        pay("svc-1", EnvBase.Brand.VISA);
        SamsungPay.deviceStatus = SpaySdk.SPAY_NOT_READY;
        SamsungPay.deviceErrorReason = SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE;
        // updatePageOpened is never reset, so its value is read just before the not-ready payment,
        // and only the one page opening that payment causes is asserted.
        int updates = SamsungPay.updatePageOpened;
        pay("svc-1", EnvBase.Brand.VISA);
        SamsungPay.deviceStatus = SpaySdk.SPAY_NOT_ALLOWED_TEMPORALLY;
        pay("svc-1", EnvBase.Brand.VISA);
        // An empty service id makes getSamsungPayStatus call onFail with ERROR_INVALID_PARAMETER
        // before it looks at the device status.
        pay("", EnvBase.Brand.VISA);
        SamsungPay.deviceStatus = SpaySdk.SPAY_READY;
        pay("svc-1", EnvBase.Brand.JCB);
        assertEquals(Arrays.asList("Samsung Pay is not supported", "Spay not Ready", "Spay not allowed temporally",
                "Spay status onFail " + SpaySdk.ERROR_INVALID_PARAMETER, "ERROR_NOT_SUPPORTED"), answers);
        assertEquals(updates + 1, SamsungPay.updatePageOpened);
    }

    /**
     * An entry with a name, a merchant-id description and a service id loads. An entry lacking
     * fields, or a file that does not exist, gives an empty list instead of an exception.
     */
    @Test
    public void pgListLoadsOnlyWhenEveryFieldIsThere() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "PG_Info.json");
        // The external storage directory may not exist yet in the test sandbox, so the write would
        // fail without mkdirs.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{\"pgList\":[{\"pgName\":\"siampay\",\"descOfMerchantId\":\"SP\",\"serviceId\":\"s2\"}]}".getBytes(StandardCharsets.UTF_8));
        // The project's JsonParser is written out in full because Gson's JsonParser is imported
        // under the same simple name.
        assertEquals("siampay", new com.ralvolix.sdk.integration.JsonParser().makePgData("PG_Info.json").getPgList().get(0).getPgName());
        // ConfigPg given service svc selects a gateway other than the listed entry, whose service
        // id is s2.
        assertEquals("paydollar", new ConfigPg(app, "svc").selectedPg.getPgName());

        Files.write(file.toPath(), "{\"pgList\":[{\"pgName\":\"siampay\"}]}".getBytes(StandardCharsets.UTF_8));
        assertTrue(new com.ralvolix.sdk.integration.JsonParser().makePgData("PG_Info.json").getPgList().isEmpty());
        assertTrue(new com.ralvolix.sdk.integration.JsonParser().makePgData("missing.json").getPgList().isEmpty());
    }

    @Test
    public void errorCodesAreNamed() {
        // Both an error code and a status code must map back to the names of their constants.
        assertEquals("ERROR_SPAY_APP_NEED_TO_UPDATE", ErrorCode.getInstance().getErrorCodeName(SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE));
        assertEquals("SPAY_READY", ErrorCode.getInstance().getErrorCodeName(SpaySdk.SPAY_READY));
    }
}
