/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public abstract class SheetControl {
    private final String controlId;

    protected SheetControl(String controlId) {
        this.controlId = controlId;
    }

    public String getControlId() {
        return controlId;
    }
}
