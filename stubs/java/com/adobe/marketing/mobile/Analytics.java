/* Stand-in for the Adobe mobile SDK's Analytics extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class Analytics {
    public static final Class<?> EXTENSION = Analytics.class;

    private Analytics() {
    }
}
