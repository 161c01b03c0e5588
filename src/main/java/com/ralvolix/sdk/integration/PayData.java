/*
 * Mutable bean holding the full set of options for one payment: amount, order and merchant data,
 * gateway, channel, currency, language, security settings, card or e-wallet details, result URLs
 * and UI options. Many fields are EnvBase enums that getters turn into strings through toString or
 * name. setPayGate also derives masterMerId, and getAuthMerchantId combines the gateway with
 * merchantId, so the gateway must be set before either is used. Transient fields, such as the
 * Activity and UI customization, are left out of Java serialization and out of Gson output under
 * its default settings.
 */
package com.ralvolix.sdk.integration;

import android.app.Activity;

import com.ralvolix.sdk.integration.EnvBase.Brand;
import com.ralvolix.sdk.integration.EnvBase.Currency;
import com.ralvolix.sdk.integration.EnvBase.EWallet;
import com.ralvolix.sdk.integration.EnvBase.EnvType;
import com.ralvolix.sdk.integration.EnvBase.GooglePayAuth;
import com.ralvolix.sdk.integration.EnvBase.Language;
import com.ralvolix.sdk.integration.EnvBase.PayChannel;
import com.ralvolix.sdk.integration.EnvBase.PayGate;
import com.ralvolix.sdk.integration.EnvBase.PayType;
import com.ralvolix.sdk.integration.EnvBase.SecureMethod;
import com.ralvolix.sdk.integration.xecure3ds.ThreeDSParams;
import com.ralvolix.sdk.integration.xecure3ds.spec.ConfigParameters;
import com.ralvolix.sdk.integration.xecure3ds.spec.UiCustomization;

import java.util.ArrayList;
import java.util.Map;

public class PayData {
    private String amount;
    private PayChannel channel;
    private Currency currCode;
    /**
     * Read and written through getOrderRef and setOrderRef; no accessor uses the name ord.
     */
    private String ord;
    private PayGate payGate;
    private PayType payType;
    /**
     * getEnvType returns this enum itself, unlike most enum getters here, which return strings.
     */
    private EnvType envType;
    private String merchantId;
    private String operatorId;
    private Language lang;
    /**
     * Stored and returned as given; this class does no hashing with it.
     */
    private String secureHashSecret;
    private SecureMethod secureMethod;
    private AddressData addressData;
    private String name;
    private String email;
    private String remark;
    /**
     * Set as a side effect of setPayGate, which overwrites any earlier value; call setMasterMerId
     * after setPayGate to keep a custom value.
     */
    private String masterMerId;
    /**
     * Transient, so it is not written when the object is serialized; as a primitive it defaults to
     * false.
     */
    private transient boolean showCloseButton;
    /**
     * Unlike configParameters and uiCustomization, this is not transient and stays in any
     * serialized form.
     */
    private ThreeDSParams threeDSParams;
    /**
     * Transient like showCloseButton; null until setWebViewClosePrompt is called.
     */
    private transient String webViewClosePrompt;

    private CardDetails cardDetails;

    private String payRef;
    /**
     * setBrands stores the list reference as passed, so later changes to that list show up here.
     */
    private ArrayList<Brand> brands;
    private GooglePayAuth googlePayAuth;

    /**
     * Shared by getPayMethod/setPayMethod and getpMethod/setpMethod, which all read and write this
     * one field.
     */
    private String payMethod;
    private String appName;
    private String merchantName;
    private String eWalletService;
    /**
     * eWallet and eWalletBrand share the EWallet type but are set and read separately.
     */
    private EWallet eWallet;
    private EWallet eWalletBrand;
    private String eWalletPaymentData;
    private String serviceId;

    /**
     * The four result URLs are independent strings with no format check.
     */
    private String cancelUrl;
    private String errorUrl;
    private String failUrl;
    private String successUrl;
    private String resultPage;
    /**
     * Raw Map, so key and value types are unchecked; getExtraData returns this same instance, not
     * a copy.
     */
    private Map extraData;
    private transient UiCustomization uiCustomization;
    private transient ConfigParameters configParameters;
    /**
     * Transient: the Activity stays with the object in memory only.
     */
    private transient Activity activity;
    /**
     * Boxed Boolean, so it is null until set; getShowToolbar and isShowToolbar both return it, and
     * unboxing a null would throw.
     */
    private transient Boolean showToolbar;

    public Activity getActivity() {
        return activity;
    }

    public AddressData getAddressData() {
        return addressData;
    }

    public String getAmount() {
        return amount;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Prefixes merchantId with a gateway code, so merchantId "1234" under the first case yields
     * "1-1234". Any other gateway returns null, and an unset payGate makes the switch throw a
     * NullPointerException.
     */
    public String getAuthMerchantId() {
        switch (payGate) {
            case PAYDOLLAR:
                return "1-" + merchantId;
            case SIAMPAY:
                return "11-" + merchantId;
            case PESOPAY:
                return "12-" + merchantId;
        }
        return null;
    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }


    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public PayChannel getChannel() {
        return channel;
    }

    public ConfigParameters getConfigParameters() {
        return configParameters;
    }

    /**
     * Uses the enum's toString, while getCurrCodeName uses name(); the two differ only if the enum
     * overrides toString, and both throw when currCode is unset.
     */
    public String getCurrCode() {
        return currCode.toString();
    }

    public String getCurrCodeName() {
        return currCode.name();
    }

    public String getEmail() {
        return email;
    }

    public EnvType getEnvType() {
        return envType;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public Map getExtraData() {
        return extraData;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public GooglePayAuth getGooglePayAuth() {
        return googlePayAuth;
    }

    /**
     * Throws a NullPointerException if lang was never set.
     */
    public String getLang() {
        return lang.toString();
    }

    public String getMasterMerId() {
        return masterMerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getName() {
        return name;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOrderRef() {
        return ord;
    }

    public String getPayRef() {
        return payRef;
    }

    /**
     * payType must be set first; a null value makes toString throw.
     */
    public String getPayType() {
        return payType.toString();
    }

    public String getpMethod() {
        return payMethod;
    }

    public String getPayGate() {
        return payGate.toString();
    }

    public String getRemark() {
        return remark;
    }

    public String getResultPage() {
        return resultPage;
    }

    public String getSecureHashSecret() {
        return secureHashSecret;
    }

    public SecureMethod getSecureMethod() {
        return secureMethod;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Boolean getShowToolbar() {
        return showToolbar;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public ThreeDSParams getThreeDSParams() {
        return threeDSParams;
    }

    public UiCustomization getUiCustomization() {
        return uiCustomization;
    }

    public String getWebViewClosePrompt() {
        return webViewClosePrompt;
    }

    public EWallet geteWallet() {
        return eWallet;
    }

    public EWallet geteWalletBrand() {
        return eWalletBrand;
    }

    public String geteWalletPaymentData() {
        return eWalletPaymentData;
    }

    public String geteWalletService() {
        return eWalletService;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public Boolean isShowToolbar() {
        return showToolbar;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAddressData(AddressData addressData) {
        this.addressData = addressData;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setCardDetails(CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setChannel(PayChannel channel) {
        this.channel = channel;
    }

    public void setConfigParameters(ConfigParameters configParameters) {
        this.configParameters = configParameters;
    }

    public void setCurrCode(Currency currCode) {
        this.currCode = currCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setExtraData(Map extraData) {
        this.extraData = extraData;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }

    public void setGooglePayAuth(GooglePayAuth googlePayAuth) {
        this.googlePayAuth = googlePayAuth;
    }

    public void setLang(Language lang) {
        this.lang = lang;
    }

    public void setMasterMerId(String masterMerId) {
        this.masterMerId = masterMerId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOrderRef(String ord) {
        this.ord = ord;
    }

    public void setPayRef(String payRef) {
        this.payRef = payRef;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public void setpMethod(String pMethod) {
        this.payMethod = pMethod;
    }

    /**
     * Sets masterMerId to the same code that getAuthMerchantId prefixes for that gateway, e.g.
     * "11" for the second case. Other constants leave masterMerId unchanged, and a null argument
     * throws before the field is assigned.
     */
    public void setPayGate(PayGate payGate) {
        switch (payGate) {
            case PAYDOLLAR:
                setMasterMerId("1");
                break;
            case SIAMPAY:
                setMasterMerId("11");
                break;
            case PESOPAY:
                setMasterMerId("12");
                break;
        }
        this.payGate = payGate;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResultPage(String resultPage) {
        this.resultPage = resultPage;
    }

    public void setSecureHashSecret(String secureHashSecret) {
        this.secureHashSecret = secureHashSecret;
    }

    public void setSecureMethod(SecureMethod secureMethod) {
        this.secureMethod = secureMethod;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public void setShowToolbar(Boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setThreeDSParams(ThreeDSParams threeDSParams) {
        this.threeDSParams = threeDSParams;
    }

    public void setUiCustomization(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }


    public void setWebViewClosePrompt(String webViewClosePrompt) {
        this.webViewClosePrompt = webViewClosePrompt;
    }

    public void seteWallet(EWallet eWallet) {
        this.eWallet = eWallet;
    }

    public void seteWalletBrand(EWallet eWalletBrand) {
        this.eWalletBrand = eWalletBrand;
    }

    public void seteWalletPaymentData(String eWalletPaymentData) {
        this.eWalletPaymentData = eWalletPaymentData;
    }

    public void seteWalletService(String eWalletService) {
        this.eWalletService = eWalletService;
    }

}
