/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;

public class CustomSheet {
    private final List<SheetControl> controls = new ArrayList<>();

    public void addControl(SheetControl control) {
        controls.add(control);
    }

    public SheetControl getSheetControl(String controlId) {
        for (SheetControl control : controls) {
            if (control.getControlId().equals(controlId)) {
                return control;
            }
        }
        return null;
    }

    public void updateControl(SheetControl control) {
        for (int i = 0; i < controls.size(); i++) {
            if (controls.get(i).getControlId().equals(control.getControlId())) {
                controls.set(i, control);
                return;
            }
        }
        throw new IllegalArgumentException("no control " + control.getControlId());
    }
}
