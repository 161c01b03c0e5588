/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.ArrayList;

public class CustomSheetPaymentInfo {
    public enum AddressInPaymentSheet { DO_NOT_SHOW, NEED_BILLING, NEED_SHIPPING, NEED_BILLING_AND_SHIPPING }

    private String merchantId;
    private String merchantName;
    private String orderNumber;
    private ArrayList<SpaySdk.Brand> allowedCardBrands = new ArrayList<>();
    private AddressInPaymentSheet addressInPaymentSheet = AddressInPaymentSheet.DO_NOT_SHOW;
    private CustomSheet customSheet;
    private CardInfo cardInfo;

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ArrayList<SpaySdk.Brand> getAllowedCardBrands() {
        return allowedCardBrands;
    }

    public CustomSheet getCustomSheet() {
        return customSheet;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public static class Builder {
        private final CustomSheetPaymentInfo info = new CustomSheetPaymentInfo();

        public Builder setMerchantId(String merchantId) { info.merchantId = merchantId; return this; }
        public Builder setMerchantName(String merchantName) { info.merchantName = merchantName; return this; }
        public Builder setOrderNumber(String orderNumber) { info.orderNumber = orderNumber; return this; }
        public Builder setAllowedCardBrands(ArrayList<SpaySdk.Brand> brands) { info.allowedCardBrands = brands; return this; }
        /**
         * The argument is ignored in this stub, unlike the Samsung Pay SDK, where it turns the
         * card holder name field of the sheet on or off.
         */
        public Builder setCardHolderNameEnabled(boolean enabled) { return this; }
        /**
         * The argument is ignored in this stub, unlike the Samsung Pay SDK, which keeps it as the
         * payment info's recurring flag.
         */
        public Builder setRecurringEnabled(boolean enabled) { return this; }
        public Builder setAddressInPaymentSheet(AddressInPaymentSheet address) { info.addressInPaymentSheet = address; return this; }
        public Builder setCustomSheet(CustomSheet sheet) { info.customSheet = sheet; return this; }

        public CustomSheetPaymentInfo build() {
            return info;
        }
    }

    public static class Address {
        private String addressee;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String state;
        private String countryCode;
        private String postalCode;
        private String phoneNumber;
        private String email;

        public static class Builder {
            private final Address address = new Address();

            public Builder setAddressee(String v) { address.addressee = v; return this; }
            public Builder setAddressLine1(String v) { address.addressLine1 = v; return this; }
            public Builder setAddressLine2(String v) { address.addressLine2 = v; return this; }
            public Builder setCity(String v) { address.city = v; return this; }
            public Builder setState(String v) { address.state = v; return this; }
            public Builder setCountryCode(String v) { address.countryCode = v; return this; }
            public Builder setPostalCode(String v) { address.postalCode = v; return this; }
            public Builder setPhoneNumber(String v) { address.phoneNumber = v; return this; }
            public Builder setEmail(String v) { address.email = v; return this; }

            public Address build() {
                return address;
            }
        }
    }
}
