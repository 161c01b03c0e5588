package com.ralvolix.sdk.integration;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;

import java.util.ArrayList;

/**
 * <h1>SAMSUNG PAY OPERATIONS</h1>
 * <h1>Class operations:</h1>
 * <ul>
 *     <li>Sheet content management</li>
 *     <li>Status Listener Implementation</li>
 * </ul>
 *
 */
public abstract class SamsungPayImpl {

    /**
     * Set by init from the pay data's service id. checkSamsungPayStatus reads its partner info, so
     * init must run before any status check.
     */
    private ConfigPg config;
    /**
     * Created on the first SPAY_READY status and then reused for later payments and for the
     * delayed sheet updates.
     */
    private PaymentManager paymentManager;
    private BillingAddress billingAddress;
    private OrderDetails orderDetails;
    Context context;
    PayData payData;
    /**
     * Never reassigned in this class, so every payment sheet is built with DO_NOT_SHOW.
     */
    private CustomSheetPaymentInfo.AddressInPaymentSheet addressInPaymentSheet = CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW;
    ISamsungResp samsungResp;
    PaymentResponse paymentResponse;

    /**
     * <p>Creates the implementation with its response callbacks</p>
     * @param samsungResp receives the Samsung Pay payment credential
     * @param paymentResponse receives errors
     */
    protected SamsungPayImpl(ISamsungResp samsungResp, PaymentResponse paymentResponse){
        this.paymentResponse = paymentResponse;
        this.samsungResp = samsungResp;
    }

    /** Create  sheet controls
     * @return amount Box control
     */
    private AmountBoxControl buildAmountControl() {
        // "amountControlId" is the key that updateSheetValues and onCardInfoUpdated use to find
        // this control again, so the ids must match. The currency is always HKD.
        AmountBoxControl amountBoxControl = new AmountBoxControl("amountControlId", EnvBase.Currency.HKD.toString());
        //Add item to AmountBoxControl
        amountBoxControl.addItem("productItemId", "Item [ex]", Double.parseDouble(payData.getAmount()),"");
        amountBoxControl.addItem("productTaxId", "Tax [ex]", 0.00, "");
        amountBoxControl.addItem("productShippingId", "Shipping [ex]", 0.00, "");
        amountBoxControl.addItem("productTotalInterestId", "Interest [ex]", 0.00, "");
        // Set total amount
        amountBoxControl.setAmountTotal(Double.parseDouble(payData.getAmount()), orderDetails.getAmountDisplayOption());
        return amountBoxControl;
    }

    private AddressControl buildAddressControl() {
        AddressControl addressControl = new AddressControl("shippingAddressControlId", SheetItemType.SHIPPING_ADDRESS);
        AddressData addressData = payData.getAddressData();
        addressControl.setAddressTitle(addressData.getAddressLine1() + "," + addressData.getAddressLine2());
        // The address is the buyer's, from payData.
        CustomSheetPaymentInfo.Address address = new CustomSheetPaymentInfo.Address.Builder()
                .setAddressee(addressData.getFirstname() + " " + addressData.getLastname())
                .setAddressLine1(addressData.getAddressLine1())
                .setAddressLine2(addressData.getAddressLine2())
                .setCity(addressData.getCity())
                .setState(addressData.getState())
                .setCountryCode(addressData.getCountryCode())
                .setPostalCode(addressData.getPostalCode())
                .setPhoneNumber(addressData.getPhoneNumber())
                .setEmail(payData.getEmail())
                .build();

        addressControl.setAddress(address);
        addressControl.setDisplayOption(15);
        return addressControl;
    }

    /**
     * <p>Builds the payment info with the allowed card brands and the custom sheet</p>
     * @return CustomSheetPaymentInfo built
     */
    private CustomSheetPaymentInfo buildPaymentInfo() {

        CustomSheetPaymentInfo.Builder customSheetPaymentinfoBuilder = new CustomSheetPaymentInfo.Builder();
        Bundle customData = new Bundle();

        String cryptogramType = EnvBase.Cryptogram.NONE.toString();
        // customData gets a cryptogramType only when the type is something other than NONE.
        if (!TextUtils.equals(cryptogramType, "NONE")) {
            customData.putString("cryptogramType", cryptogramType);
        }
        ArrayList<SpaySdk.Brand> allowedBrands = new ArrayList<SpaySdk.Brand>();

        ArrayList<EnvBase.Brand> payDataBrands = payData.getBrands();

        // Brands map one to one. A brand not listed below is dropped, duplicates are added twice,
        // and an empty list gives an empty allowed list. payData.getBrands() must not be null.
        for (int i = 0; i < payDataBrands.size(); i++) {

            switch (payDataBrands.get(i)) {
                case VISA:
                    allowedBrands.add(SpaySdk.Brand.VISA);
                    break;
                case AMERICANEXPRESS:
                    allowedBrands.add(SpaySdk.Brand.AMERICANEXPRESS);
                    break;
                case DISCOVER:
                    allowedBrands.add(SpaySdk.Brand.DISCOVER);
                    break;
                case MASTERCARD:
                    allowedBrands.add(SpaySdk.Brand.MASTERCARD);
                    break;
                case UNKNOWN_CARD:
                    allowedBrands.add(SpaySdk.Brand.UNKNOWN_CARD);
                    break;
                case CHINAUNIONPAY:
                    allowedBrands.add(SpaySdk.Brand.CHINAUNIONPAY);
                    break;
                case OCTOPUS:
                    allowedBrands.add(SpaySdk.Brand.OCTOPUS);
                    break;
            }
        }
        customSheetPaymentinfoBuilder.setAddressInPaymentSheet(addressInPaymentSheet);

        // buildCustomSheet runs here, so payData and orderDetails must already have been set by
        // init.
        return customSheetPaymentinfoBuilder
                .setMerchantId(payData.getMerchantId())/*Merchant ID*/
                .setMerchantName(payData.getAppName())/*Merchant Name*/
                .setOrderNumber(payData.getOrderRef())/*Order Number*/
                .setAllowedCardBrands(allowedBrands)/*Card Brands allowed*/
                .setCardHolderNameEnabled(true)/*Get the card holder name*/
                .setRecurringEnabled(false)/*Don't Allow recurring*/
                .setCustomSheet(buildCustomSheet())/*Set Custom Sheet*/
                .build();
    }

    /**
     * Build the  custom sheet to be added to the pay info
     * @return CustomSheet built
     */
    private CustomSheet buildCustomSheet() {
        CustomSheet customSheet = new CustomSheet();
        customSheet.addControl(buildAddressControl());
        customSheet.addControl(buildAmountControl());
        return customSheet;
    }

    /**
     * <p>Update the Amount control</p>
     * @param customSheet to be updated
     * @return Successfully updated sheet
     */
    protected CustomSheet updateSheetValues(CustomSheet customSheet) {
        // Looked up by the id given in buildAmountControl. If the control is absent, the sheet is
        // returned unchanged.
        AmountBoxControl amountControl = (AmountBoxControl) customSheet.getSheetControl("amountControlId");

        if( amountControl == null ) return customSheet;

        // Update the value of the "productItemId" item
        amountControl.updateValue("productItemId", Double.parseDouble(payData.getAmount()));

        // Update the value (price) of the "Tax" item
        amountControl.updateValue("productTaxId", 0.00);

        // Update the value (price) of the "productShippingId" item
        amountControl.updateValue("productShippingId", 0.00);

        // The fuel item is inserted only once, at position 3, which is after item, tax and
        // shipping. Later calls only update it, so repeated updates never duplicate it.
        if (!amountControl.existItem("productFuelId")) { // Checking if existing item
            // Add a "FUEL" item to the AmountBoxControl
            amountControl.addItem(3, "productFuelId", "FUEL [ex]", 0.00, "Pending");

        } else {
            // Update the value of the "FUEL" item
            amountControl.updateValue("productFuelId", 0.00, "Pending");
        }

        // Update the total if one of the item's value(price) is changed
        amountControl.setAmountTotal(Double.parseDouble(payData.getAmount()), orderDetails.getAmountDisplayOption());

        // Update the AmountBoxControl to the current custom sheet
        customSheet.updateControl(amountControl);
        return customSheet;
    }

    /**
     * <p>Get PayData and Config models ready, then check the Samsung Pay status</p>
     * @param context Context
     * @param payData payment data
     */
    protected void init(Context context, PayData payData) {
        // context and payData are assigned first because ConfigPg, the status check and the sheet
        // builders all read them.
        this.context = context;
        this.payData = payData;
        config = new ConfigPg(context, payData.getServiceId());
        billingAddress  = new BillingAddress();
        orderDetails = new OrderDetails();
        checkSamsungPayStatus();
    }

    /**
     * <p>Listener for the sheet transaction info</p>
     */
    private final PaymentManager.CustomSheetTransactionInfoListener mCustomSheetTransactionInfoListener = new PaymentManager.CustomSheetTransactionInfoListener() {

        /**
         * <p>Update the card info</p>
         * @param cardInfo
         * @param customSheet
         */
        @Override
        public void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet) {

            // Add or updates the value (price) of the "productItemId" item
            AmountBoxControl amountBoxControl = (AmountBoxControl) customSheet.getSheetControl("amountControlId");

            amountBoxControl.updateValue("productItemId", Double.parseDouble(payData.getAmount()));
            amountBoxControl.updateValue("productTaxId", 0.00);
            amountBoxControl.updateValue("productShippingId", 0.00);

            // The fuel item exists only after updateSheetValues has run at least once.
            if (amountBoxControl.existItem("productFuelId")) {
                amountBoxControl.updateValue("productFuelId", 0.00, "Pending");
            }

            // Update the total if one of the item's price is changed
            amountBoxControl.setAmountTotal(Double.parseDouble(payData.getAmount()), orderDetails.getAmountDisplayOption());

            // Update the AmountBoxControl in the sheet
            customSheet.updateControl(amountBoxControl);

            // Queues a second update one second later. That update goes through updateSheetValues
            // and adds the fuel item if it is missing.
            scheduleSheetUpdate(customSheet);
        }

        /**
         * <p>Fail conditions</p>
         * @param errorCode
         * @param bundle
         */
        @Override
        public void onFailure(int errorCode, Bundle bundle) {
            try {
                Data result = new Data();
                result.setMessage(ErrorCode.getInstance().getErrorCodeName(errorCode));
                paymentResponse.onError(result);
            }catch(NullPointerException npe){
                npe.printStackTrace();
            }
        }

        /**
         * <p>Success condition</p>
         * @param customSheetPaymentInfo
         * @param paymentCredential
         * @param bundle
         */
        @Override
        public void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String paymentCredential, Bundle bundle) {
            // The payment credential is delivered only through this callback.
            samsungResp.setResp(paymentCredential);
            customSheetPaymentInfo.getCardInfo().getCardMetaData().getString("last4Dpan", "Null");
            customSheetPaymentInfo.getCardInfo().getCardMetaData().getString("last4Fpan", "Null");
        }
    };

    /**Update a sheet after a delay of one second
     *
     * @param sheet
     */
    protected void scheduleSheetUpdate(final CustomSheet sheet){
        // A Handler built with no arguments binds to the calling thread's Looper, so this method
        // must be called on a thread that has one.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // IllegalStateException and NullPointerException are only logged here, for
                    // example when paymentManager has not been created yet. A failed update leaves
                    // the sheet as it was.
                    paymentManager.updateSheet(updateSheetValues(sheet));
                }catch(IllegalStateException ise){
                    ise.printStackTrace();
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                }
            }
        };
        // The delay is 1000 ms, which is one second.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * <p>Validate Samsung Pay status</p>
     */
    protected void checkSamsungPayStatus(){
        // Uses the partner info from config, so init must have run.
        final SamsungPay spay = new SamsungPay(context, config.getPartnerInfo());
        try {
            spay.getSamsungPayStatus(new StatusListener() {
                Data result;

                @Override
                public void onSuccess(int status, Bundle bundle) {
                    // Any status not listed below produces no callback at all.
                    switch (status) {
                        case SpaySdk.SPAY_NOT_SUPPORTED:
                            result = new Data();
                            result.setMessage("Samsung Pay is not supported");
                            paymentResponse.onError(result);
                            break;
                        case SpaySdk.SPAY_READY:
                            if (paymentManager == null) {
                                paymentManager = new PaymentManager(context, config.getPartnerInfo());
                            }
                            paymentManager.startInAppPayWithCustomSheet(buildPaymentInfo(), mCustomSheetTransactionInfoListener);
                            break;
                        case SpaySdk.SPAY_NOT_READY:
                            // After opening the update page or activation, the error is still
                            // reported to paymentResponse.
                            int errorReasonFromBundle = bundle.getInt("errorReason");
                            if (errorReasonFromBundle == SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE) {
                                spay.goToUpdatePage();
                            } else if (errorReasonFromBundle == SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED) {
                                spay.activateSamsungPay();
                            }
                            result = new Data();
                            result.setMessage("Spay not Ready");
                            paymentResponse.onError(result);
                            break;
                        case SpaySdk.SPAY_NOT_ALLOWED_TEMPORALLY:
                            result = new Data();
                            result.setMessage("Spay not allowed temporally");
                            paymentResponse.onError(result);
                            break;
                    }
                }

                @Override
                public void onFail(int errorCode, Bundle bundle) {
                    result = new Data();
                    // The error code is appended to the message, for example errorCode 5 gives
                    // "Spay status onFail 5".
                    result.setMessage("Spay status onFail "+ errorCode);
                    paymentResponse.onError(result);
                }
            });
        }catch (NullPointerException npe){
            // This is only logged, so paymentResponse receives no callback on this path.
            npe.printStackTrace();
        }
    }
}
