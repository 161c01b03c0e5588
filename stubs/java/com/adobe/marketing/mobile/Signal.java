/* Stand-in for the Adobe mobile SDK's Signal extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class Signal {
    public static final Class<?> EXTENSION = Signal.class;

    private Signal() {
    }
}
