/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

/**
 * This machine has no Samsung Pay app, so the status is SPAY_NOT_SUPPORTED unless a test sets
 * another device state. A partner without a service id fails with ERROR_INVALID_PARAMETER.
 */
public class SamsungPay extends SpaySdk {
    public static int deviceStatus = SPAY_NOT_SUPPORTED;
    public static int deviceErrorReason = ERROR_NONE;
    public static int updatePageOpened;
    public static int activationOpened;

    private final PartnerInfo partnerInfo;

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public void getSamsungPayStatus(StatusListener listener) {
        if (partnerInfo.getServiceId() == null || partnerInfo.getServiceId().isEmpty()) {
            listener.onFail(ERROR_INVALID_PARAMETER, new Bundle());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("errorReason", deviceErrorReason);
        listener.onSuccess(deviceStatus, bundle);
    }

    public void goToUpdatePage() {
        updatePageOpened++;
    }

    public void activateSamsungPay() {
        activationOpened++;
    }
}
