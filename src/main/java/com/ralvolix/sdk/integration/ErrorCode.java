/*
 * Reverse lookup from Samsung Pay SDK integer constants to their field names, for turning a
 * numeric status or error into readable text. A lazily created singleton builds the map once by
 * reflecting over SpaySdk, PaymentManager and CardManager. Lookups then cost one HashMap get.
 */
package com.ralvolix.sdk.integration;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.card.CardManager;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ErrorCode {
    /**
     * Created on first getInstance and never replaced afterwards.
     */
    protected static ErrorCode instance;
    /**
     * Keyed by constant value. When two classes declare the same value, the class scanned later
     * overwrites the earlier name.
     */
    HashMap<Integer, String> errorNames = new HashMap<>();

    private ErrorCode() {
        // Scan order matters: a value shared between classes ends up named after its CardManager
        // field, then PaymentManager, then SpaySdk.
        collectErrorCodes(SpaySdk.class);
        collectErrorCodes(PaymentManager.class);
        collectErrorCodes(CardManager.class);
    }

    // Maps the int constants of the given class to their field names
    private void collectErrorCodes(Class cls) {
        for (Field field : cls.getDeclaredFields()) {
            // Only primitive int fields qualify; Integer, long and String constants are ignored.
            if (field.getType() == Integer.TYPE) {
                try {
                    // getInt(null) throws for instance fields and for fields this class cannot
                    // access; the catch prints the exception and the loop goes on to the next
                    // field.
                    int code = field.getInt(null);
                    String name = field.getName();
                    // ERROR_ constants equal to 0 are skipped, but SPAY_ constants are kept at any
                    // value, including 0.
                    if (name.startsWith("ERROR_") && code != 0) {
                        this.errorNames.put(code, name);
                    } else if (name.startsWith("SPAY_")) {
                        this.errorNames.put(code, name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * synchronized so concurrent first calls build only one map.
     */
    public static synchronized ErrorCode getInstance() {
        if (instance == null) {
            instance = new ErrorCode();
        }
        return instance;
    }

    public String getErrorCodeName(int code) {
        // Returns null for a code that no scanned constant defines.
        return this.errorNames.get(code);
    }
}
