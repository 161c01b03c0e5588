package com.ralvolix.sdk.integration;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.card.CardManager;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ErrorCode {
    protected static ErrorCode instance;
    HashMap errorNames = new HashMap();

    private ErrorCode() {
        collectErrorCodes(SpaySdk.class);
        collectErrorCodes(PaymentManager.class);
        collectErrorCodes(CardManager.class);
    }

    // Maps the int constants of the given class to their field names
    private void collectErrorCodes(Class cls) {
        for (Field field : cls.getDeclaredFields()) {
            if (field.getType() == Integer.TYPE) {
                try {
                    int i = field.getInt(null);
                    String name = field.getName();
                    if (name.startsWith("ERROR_") && i != 0) {
                        this.errorNames.put(Integer.valueOf(i), name);
                    } else if (name.startsWith("SPAY_")) {
                        this.errorNames.put(Integer.valueOf(i), name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static synchronized ErrorCode getInstance() {
        ErrorCode errorCode;
        synchronized (ErrorCode.class) {
            if (instance == null) {
                instance = new ErrorCode();
            }
            errorCode = instance;
        }
        return errorCode;
    }

    public String getErrorCodeName(int i) {
        return (String) this.errorNames.get(Integer.valueOf(i));
    }
}
