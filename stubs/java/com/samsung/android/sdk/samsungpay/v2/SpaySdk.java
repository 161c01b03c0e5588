/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2;

/** Status values and error codes of Samsung Pay. */
public class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;
    public static final int SPAY_NOT_ALLOWED_TEMPORALLY = 3;

    public static final int ERROR_NONE = 0;
    public static final int ERROR_SPAY_APP_NEED_TO_UPDATE = -357;
    public static final int ERROR_SPAY_SETUP_NOT_COMPLETED = -356;
    public static final int ERROR_NOT_SUPPORTED = -105;
    public static final int ERROR_INVALID_PARAMETER = -107;

    public enum Brand { VISA, MASTERCARD, AMERICANEXPRESS, DISCOVER, UNKNOWN_CARD, CHINAUNIONPAY, OCTOPUS }
}
