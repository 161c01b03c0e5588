/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

public class AddressControl extends SheetControl {
    private final SheetItemType itemType;
    private String addressTitle;
    private CustomSheetPaymentInfo.Address address;
    private int displayOption;

    public AddressControl(String controlId, SheetItemType itemType) {
        super(controlId);
        this.itemType = itemType;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setAddress(CustomSheetPaymentInfo.Address address) {
        this.address = address;
    }

    public void setDisplayOption(int displayOption) {
        this.displayOption = displayOption;
    }
}
