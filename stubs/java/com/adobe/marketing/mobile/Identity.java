/* Stand-in for the Adobe mobile SDK's Identity extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class Identity {
    public static final Class<?> EXTENSION = Identity.class;

    private Identity() {
    }
}
