/* Stand-in for the Adobe mobile SDK's Lifecycle extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class Lifecycle {
    public static final Class<?> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
