/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the Samsung Pay sheet with the first allowed card brand: the card is shown to the app
 * (onCardInfoUpdated), and the user approves userApprovalMs later on the calling thread's looper;
 * the app then gets a credential made from the sheet's merchant, order, card and total as the sheet
 * shows them then. No allowed brand fails with ERROR_NOT_SUPPORTED.
 */
public class PaymentManager {
    public static final int ERROR_NOT_SUPPORTED = SpaySdk.ERROR_NOT_SUPPORTED;
    public static final int ERROR_USER_CANCELED = -7;
    public static final int ERROR_PAYMENT_FAILED = -203;
    public static long userApprovalMs = 2000;

    private final PartnerInfo partnerInfo;
    private CustomSheet currentSheet;

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo info, CustomSheetTransactionInfoListener listener) {
        if (info.getAllowedCardBrands().isEmpty()) {
            listener.onFailure(ERROR_NOT_SUPPORTED, new Bundle());
            return;
        }
        currentSheet = info.getCustomSheet();
        Bundle metaData = new Bundle();
        metaData.putString("last4Dpan", "0000");
        metaData.putString("last4Fpan", "0000");
        CardInfo card = new CardInfo(info.getAllowedCardBrands().get(0), metaData);
        info.setCardInfo(card);
        listener.onCardInfoUpdated(card, currentSheet);
        new Handler(Looper.myLooper()).postDelayed(() -> approve(info, card, listener), userApprovalMs);
    }

    private void approve(CustomSheetPaymentInfo info, CardInfo card, CustomSheetTransactionInfoListener listener) {
        AmountBoxControl amount = (AmountBoxControl) currentSheet.getSheetControl("amountControlId");
        try {
            JSONObject credential = new JSONObject()
                    .put("serviceId", partnerInfo.getServiceId())
                    .put("merchantId", info.getMerchantId())
                    .put("orderNumber", info.getOrderNumber())
                    .put("brand", card.getBrand().name())
                    .put("amount", amount == null ? 0 : amount.getAmountTotal());
            listener.onSuccess(info, credential.toString(), new Bundle());
        } catch (JSONException e) {
            listener.onFailure(ERROR_PAYMENT_FAILED, new Bundle());
        }
    }

    public void updateSheet(CustomSheet sheet) {
        if (currentSheet == null) {
            throw new IllegalStateException("no payment sheet is shown");
        }
        currentSheet = sheet;
    }
}
