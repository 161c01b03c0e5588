/*
 * Mutable bean carrying a subset of the payment options, with currency, language and pay type held
 * as plain strings and no gateway or channel fields. Getters and setters store and return values
 * unchanged, with no validation and no derived fields. The Activity, ConfigParameters and
 * UiCustomization fields are transient and are left out of Java serialization and Gson's default
 * output. Card details, the secure method, ThreeDSParams and the extra-data map are kept.
 */
package com.ralvolix.sdk.integration;

import android.app.Activity;

import com.ralvolix.sdk.integration.EnvBase.EWallet;
import com.ralvolix.sdk.integration.EnvBase.SecureMethod;
import com.ralvolix.sdk.integration.xecure3ds.ThreeDSParams;
import com.ralvolix.sdk.integration.xecure3ds.spec.ConfigParameters;
import com.ralvolix.sdk.integration.xecure3ds.spec.UiCustomization;

import java.util.Map;

public class PayDataSubModel {
    private String amount;
    /**
     * Stored as given; unlike PayData, no enum limits the currency text.
     */
    private String currCode;
    /**
     * Named orderRef here, while PayData stores the value behind the same accessors in a field
     * called ord.
     */
    private String orderRef;
    private String merchantId;
    private String operatorId;
    /**
     * getLang calls toString on this String, so it returns the same text and throws a
     * NullPointerException if lang was never set.
     */
    private String lang;
    /**
     * Held as given; this class computes no hash from it.
     */
    private String secureHashSecret;
    private String name;
    private String email;
    private String remark;
    /**
     * Together with secureMethod, one of only two EnvBase enums kept in this model.
     */
    private EWallet eWalletBrand;
    private String resultPage;

    private String eWalletService;
    private String payMethod;
    /**
     * A string here, while PayData keeps a PayType enum and converts it in its getter.
     */
    private String payType;
    /**
     * The four result URLs are independent strings with no format check.
     */
    private String successUrl;
    private String cancelUrl;
    private String failUrl;
    private String errorUrl;
    /**
     * Raw Map, returned as the same instance that was set.
     */
    private Map extraData;

    /**
     * Transient: kept only in memory, not serialized.
     */
    private transient Activity activity;
    /**
     * Not transient, so card details are part of any serialized form of this object.
     */
    private CardDetails cardDetails;
    private SecureMethod secureMethod;
    private ThreeDSParams threeDSParams;
    /**
     * configParameters and uiCustomization are transient while threeDSParams is not, so only
     * threeDSParams survives serialization.
     */
    private transient ConfigParameters configParameters;
    private transient UiCustomization uiCustomization;
    /**
     * Passed through unchanged; no encoding or parsing happens here.
     */
    private String eWalletPaymentData;

    public String getAmount() {
        return amount;
    }

    public String getCurrCode() {
        return currCode;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String geteWalletPaymentData() {
        return eWalletPaymentData;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public ConfigParameters getConfigParameters() {
        return configParameters;
    }

    public EWallet geteWalletBrand() {
        return this.eWalletBrand;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getLang() {
        return lang.toString();
    }

    public String getPayType() {
        return payType;
    }

    public Map getExtraData() {
        return extraData;
    }

    public SecureMethod getSecureMethod() {
        return secureMethod;
    }

    public String getSecureHashSecret() {
        return secureHashSecret;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String geteWalletService() {
        return eWalletService;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public String getRemark() {
        return remark;
    }

    public ThreeDSParams getThreeDSParams() {
        return threeDSParams;
    }

    public String getResultPage() {
        return resultPage;
    }

    public UiCustomization getUiCustomization() {
        return uiCustomization;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void seteWalletPaymentData(String eWalletPaymentData) {
        this.eWalletPaymentData = eWalletPaymentData;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setConfigParameters(ConfigParameters configParameters) {
        this.configParameters = configParameters;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setExtraData(Map extraData) {
        this.extraData = extraData;
    }

    public void setSecureMethod(SecureMethod secureMethod) {
        this.secureMethod = secureMethod;
    }

    public void setSecureHashSecret(String secureHashSecret) {
        this.secureHashSecret = secureHashSecret;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void seteWalletService(String eWalletService) {
        this.eWalletService = eWalletService;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setThreeDSParams(ThreeDSParams threeDSParams) {
        this.threeDSParams = threeDSParams;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setUiCustomization(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }

    public void seteWalletBrand(EWallet eWalletBrand) {
        this.eWalletBrand = eWalletBrand;
    }

    public void setCardDetails(CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setResultPage(String resultPage) {
        this.resultPage = resultPage;
    }
}
