/* Stand-in for the Adobe mobile SDK's Campaign extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class Campaign {
    public static final Class<?> EXTENSION = Campaign.class;

    private Campaign() {
    }
}
