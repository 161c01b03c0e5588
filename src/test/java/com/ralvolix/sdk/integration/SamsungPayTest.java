package com.ralvolix.sdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SamsungPayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> credentials = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @After
    public void resetDevice() {
        SamsungPay.deviceStatus = SpaySdk.SPAY_NOT_SUPPORTED;
        SamsungPay.deviceErrorReason = SpaySdk.ERROR_NONE;
    }

    private void pay(String serviceId, EnvBase.Brand... brands) {
        PayData data = new PayData();
        data.setServiceId(serviceId);
        data.setMerchantId("55001");
        data.setAppName("NorbeLor");
        data.setOrderRef("S-1");
        data.setAmount("30.5");
        data.setBrands(new ArrayList<>(Arrays.asList(brands)));
        AddressData address = new AddressData();
        address.setAddressLine1("1 Harbour Road");
        address.setAddressLine2("Wan Chai");
        data.setAddressData(address);
        new SamsungPayIntegration(app, credentials::add, new PaymentResponse() {
            @Override public void getResponse(PayResult payResult) { }
            @Override public void onError(Data data) { errors.add(data.getMessage()); }
        }).init(data);
    }

    @Test
    public void readyDeviceHandsTheCredentialOfTheCustomSheet() {
        SamsungPay.deviceStatus = SpaySdk.SPAY_READY;
        pay("svc-1", EnvBase.Brand.JCB, EnvBase.Brand.VISA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        JsonObject credential = JsonParser.parseString(credentials.get(0)).getAsJsonObject();
        assertEquals("VISA", credential.get("brand").getAsString());
        assertEquals("55001", credential.get("merchantId").getAsString());
        assertEquals(30.5, credential.get("amount").getAsDouble(), 0.0);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void otherStatusesReportThroughOnError() {
        pay("svc-1", EnvBase.Brand.VISA);
        SamsungPay.deviceStatus = SpaySdk.SPAY_NOT_READY;
        SamsungPay.deviceErrorReason = SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE;
        int updates = SamsungPay.updatePageOpened;
        pay("svc-1", EnvBase.Brand.VISA);
        SamsungPay.deviceStatus = SpaySdk.SPAY_NOT_ALLOWED_TEMPORALLY;
        pay("svc-1", EnvBase.Brand.VISA);
        pay("", EnvBase.Brand.VISA);
        assertEquals(Arrays.asList("Samsung Pay is not supported", "Spay not Ready", "Spay not allowed temporally",
                "Spay status onFail " + SpaySdk.ERROR_INVALID_PARAMETER), errors);
        assertEquals(updates + 1, SamsungPay.updatePageOpened);
        assertTrue(credentials.isEmpty());
    }

    @Test
    public void pgListLoadsOnlyWhenEveryFieldIsThere() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "PG_Info.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{\"pgList\":[{\"pgName\":\"siampay\",\"descOfMerchantId\":\"SP\",\"serviceId\":\"s2\"}]}".getBytes(StandardCharsets.UTF_8));
        assertEquals("siampay", new com.ralvolix.sdk.integration.JsonParser().makePgData("PG_Info.json").getPgList().get(0).getPgName());
        assertEquals("paydollar", new ConfigPg(app, "svc").selectedPg.getPgName());

        Files.write(file.toPath(), "{\"pgList\":[{\"pgName\":\"siampay\"}]}".getBytes(StandardCharsets.UTF_8));
        assertTrue(new com.ralvolix.sdk.integration.JsonParser().makePgData("PG_Info.json").getPgList().isEmpty());
        assertTrue(new com.ralvolix.sdk.integration.JsonParser().makePgData("missing.json").getPgList().isEmpty());
    }

    @Test
    public void errorCodesAreNamed() {
        assertEquals("ERROR_SPAY_APP_NEED_TO_UPDATE", ErrorCode.getInstance().getErrorCodeName(SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE));
        assertEquals("SPAY_READY", ErrorCode.getInstance().getErrorCodeName(SpaySdk.SPAY_READY));
    }
}
